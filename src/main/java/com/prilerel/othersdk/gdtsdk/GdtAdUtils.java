/*
 * Stand-in for GDT's ad reporting, which no registry serves: its start is logged under GdtAdUtils.
 */
package com.prilerel.othersdk.gdtsdk;

import android.app.Application;
import android.util.Log;

public class GdtAdUtils {
    private static final GdtAdUtils INSTANCE = new GdtAdUtils();

    public static GdtAdUtils getInstance() {
        return INSTANCE;
    }

    public void cApp(Application application) {
        Log.i("GdtAdUtils", "cApp " + application);
    }
}
