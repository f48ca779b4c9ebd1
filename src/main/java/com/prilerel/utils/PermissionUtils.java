/*
 * Runtime-permission helpers that treat devices below Android M as having every permission.
 * hasPermission and getDeniedPermissions call checkSelfPermission only on API 23 and above, and
 * requestPermission does nothing below it.
 */
package com.prilerel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.netease.nis.quicklogin.QuickLogin;
import com.prilerel.common.network.request.HttpRequestClient;
import com.prilerel.config.SdkConstants;
import com.prilerel.model.protocol.bean.LoginMessage;
import com.prilerel.ui.activity.KLLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtils {
    private final KLLoginActivity loginActivity;
    private final LoginCallback loginCallback;

    public PermissionUtils(KLLoginActivity loginActivity, LoginCallback loginCallback) {
        this.loginActivity = loginActivity;
        this.loginCallback = loginCallback;
    }

    // Starts the quick login: prefetch the number, then the token step, then the SDK server.
    public void quickLogin() {
        QuickLogin.getInstance(loginActivity).prefetchMobileNumber(new PreMobileNumberListener(this, loginActivity));
    }

    static void doLogin(PermissionUtils permissionUtils, Activity activity) {
        QuickLogin.getInstance(activity).getToken(new TokenRequestListener(permissionUtils, activity));
    }

    static void doActreg(PermissionUtils permissionUtils, Activity activity, String token, String accessCode) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("accessCode", accessCode);
        params.put("appid", String.valueOf(SdkConstants.appId));
        params.put("channel", SdkConstants.channel);
        HttpRequestClient.post(SdkConstants.baseUrl + "actreg", params, LoginMessage.class,
                new LoginResultHandler(permissionUtils, activity, activity));
    }

    static KLLoginActivity getLoginActivity(PermissionUtils permissionUtils) {
        return permissionUtils.loginActivity;
    }

    static LoginCallback getLoginCallback(PermissionUtils permissionUtils) {
        return permissionUtils.loginCallback;
    }

    //检查是否有权限
    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android M all permissions are granted at install time and are only
            // revoked if the user explicitly does so.
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    //请求权限
    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Returns null, not an empty array, when nothing is denied or the API is below 23, so callers
     * must check for null. For example, {CAMERA, PHONE} with only CAMERA denied returns {CAMERA}.
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }

            if (deniedPermissions.size() > 0) {
                return deniedPermissions.toArray(new String[deniedPermissions.size()]);
            }
        }

        return null;
    }

    /**
     * LoginResultHandler invokes this, when set, after a successful quick login, passing the
     * server's LoginMessage.
     */
    public interface LoginCallback {
        void onLoginSuccess(LoginMessage loginMessage);
    }

}
