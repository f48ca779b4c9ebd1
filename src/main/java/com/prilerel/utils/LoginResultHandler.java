/*
 * Handles the server reply to a quick-login request. A parsed success closes the login activity,
 * stores the LoginMessage as the current user and in history, and reports a registration or an
 * error to AdManager. It then notifies the LoginCallback if one is set. A false result flag or a
 * transport failure only sends the error registration report with code "2".
 */
package com.prilerel.utils;

import android.app.Activity;
import android.content.Context;

import com.prilerel.KLSDK;
import com.prilerel.common.network.request.HttpRequestClient;
import com.prilerel.common.network.result.BaseBean;
import com.prilerel.manager.AccountManager;
import com.prilerel.model.protocol.bean.LoginMessage;
import com.prilerel.othersdk.manager.AdManager;

class LoginResultHandler extends HttpRequestClient.ResultHandler {
    final PermissionUtils permissionUtils;
    final Activity activity;

    LoginResultHandler(PermissionUtils permissionUtils, Context context, Activity activity) {

        super(context);
        this.permissionUtils = permissionUtils;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object pojo) {

        // The reply object is cast to LoginMessage, and any other type throws.
        handleLoginSuccess((LoginMessage) pojo);
    }

    public void handleLoginSuccess(LoginMessage loginMessage) {

        ToastUtils.show(KLSDK.getInstance().getContext(), "一键登录成功");
        // The login activity is closed before the account data is stored.
        PermissionUtils.getLoginActivity(permissionUtils).quitActivity();

        AccountManager.setLoginMessage(loginMessage);
        AccountManager.getInstance(activity).setUserData(loginMessage);
        AccountManager.getInstance(activity).addHistoryUserData(loginMessage.getUid(), loginMessage.getUname(), loginMessage.getPwd(), loginMessage.getMobile());
        // Only the exact string "1" counts as a registration. Null or any other value sends the
        // error report.
        if ("1".equals(loginMessage.getRepregister())) {
            AdManager.getInstance().register(activity);
        } else {
            AdManager.getInstance().logRegisterReport(activity, "2", "error");
        }

        // The callback is optional and is skipped when none was set.
        if (PermissionUtils.getLoginCallback(permissionUtils) != null) {
            PermissionUtils.getLoginCallback(permissionUtils).onLoginSuccess(loginMessage);
        }
    }

    @Override
    public void onResponse(BaseBean baseBean) {

        // Only the false-result case is handled here.
        if (!baseBean.isResult()) {
            AdManager.getInstance().logRegisterReport(activity, "2", "error");
        }
    }

    @Override
    public void onFailure(Throwable t) {
        AdManager.getInstance().logRegisterReport(activity, "2", "error");
    }
}
