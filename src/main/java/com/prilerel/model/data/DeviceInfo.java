/*
 * The device's IMEI, read only with READ_PHONE_STATE granted.
 */
package com.prilerel.model.data;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.prilerel.utils.PermissionUtils;

public class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * Gives "" instead of null both without READ_PHONE_STATE and when the telephony service
     * reports no IMEI; the permission check comes first because both calls throw SecurityException
     * without that permission.
     */
    public String getImei() {
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager.getImei exists from API 26; older releases use getDeviceId.
        String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephonyManager.getImei() : telephonyManager.getDeviceId();
        return imei == null ? "" : imei;
    }
}
