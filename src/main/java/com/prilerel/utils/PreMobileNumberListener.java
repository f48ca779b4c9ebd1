/*
 * Quick-login listener for the phone-number prefetch step. On success it shows a toast and
 * continues with PermissionUtils.doLogin. On failure it shows a hint, logs the token and message,
 * and opens KLRegisterActivity with argument 0.
 */
package com.prilerel.utils;

import android.app.Activity;
import android.util.Log;

import com.prilerel.ui.activity.KLRegisterActivity;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;

class PreMobileNumberListener extends QuickLoginPreMobileListener {
    final PermissionUtils permissionUtils;
    final Activity activity;

    PreMobileNumberListener(PermissionUtils permissionUtils, Activity activity) {
        this.permissionUtils = permissionUtils;
        this.activity = activity;
    }

    //预取号成功监听
    @Override
    public void onGetMobileNumberSuccess(String YDToken, final String msg) {
        // The callback thread is not assumed, so the toast and the next login step are posted to
        // the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(activity, "预取号成功,可一键登录!");
                PermissionUtils.doLogin(permissionUtils, activity);
            }
        });

    }

    //预取号失败监听
    @Override
    public void onGetMobileNumberError(final String YDToken, final String msg) {
        // On failure the user falls back to the normal registration screen.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(activity, "蜂窝网下点击快速注册，可快速获取手机号");
                Log.e("onGetMobileNumberError", "YDToken=" + YDToken + "  msg=" + msg);
                KLRegisterActivity.start(activity, 0);
            }
        });

    }

}
