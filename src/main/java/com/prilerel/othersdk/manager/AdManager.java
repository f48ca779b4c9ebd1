/*
 * Stand-in for the ad platforms' reporting, which no registry serves: each report is one line in
 * the Android log under the tag AdManager.
 */
package com.prilerel.othersdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AdManager {
    private static final String TAG = "AdManager";
    private static final AdManager INSTANCE = new AdManager();

    private boolean started;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        started = true;
        Log.i(TAG, "init " + application);
    }

    // True while the ad reporting has not been started.
    public boolean abnormalAdReport() {
        return !started;
    }

    public void activityCreate(Context context) {
        Log.i(TAG, "activityCreate " + context);
    }

    public void register(Activity activity) {
        Log.i(TAG, "register " + activity);
    }

    public void logRegisterReport(Activity activity, String code, String msg) {
        Log.i(TAG, "logRegisterReport " + activity + " code=" + code + " msg=" + msg);
    }
}
