/*
 * Quick-login listener for the token step. On success it hands the token and message to
 * PermissionUtils.doActreg, logs them and reports event 11. On failure it shows the carrier error
 * and falls back to KLRegisterActivity.
 */
package com.prilerel.utils;

import android.app.Activity;
import android.util.Log;

import com.prilerel.ui.activity.KLRegisterActivity;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

class TokenRequestListener extends QuickLoginTokenListener {
    final PermissionUtils permissionUtils;
    final Activity activity;

    TokenRequestListener(PermissionUtils permissionUtils, Activity activity) {
        this.permissionUtils = permissionUtils;
        this.activity = activity;
    }

    //调用“一键登录接口”成功回调
    @Override
    public void onGetTokenSuccess(final String YDToken, final String msg) {

        PermissionUtils.doActreg(permissionUtils, activity, YDToken, msg);
        Log.d("quickLogin", YDToken + "+" + msg);
        EventReporter.getInstance().report(11);

    }

    //调用“一键登录接口”失败的回调
    @Override
    public void onGetTokenError(final String YDToken, final String msg) {
        // Unlike PreMobileNumberListener, this runs directly on the callback thread without
        // posting to the UI thread.
        ToastUtils.show(activity, "获取运营商授权码失败:" + msg);
        KLRegisterActivity.start(activity, 0);

    }

}
