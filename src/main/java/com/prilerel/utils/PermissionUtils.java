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

import com.prilerel.model.protocol.bean.LoginMessage;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    //检查是否有权限
    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android M all permissions are granted at install time and are
            // only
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
