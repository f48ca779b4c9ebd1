/*
 * The device's ANDROID_ID, read through the SDK's context.
 */
package com.prilerel.utils;

import android.provider.Settings;

import com.prilerel.KLSDK;

public class DeviceIdUtils {
    public static String getDeviceId() {
        return Settings.Secure.getString(KLSDK.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
