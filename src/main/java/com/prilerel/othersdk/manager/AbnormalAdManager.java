/*
 * Initializes the ad SDK on the UI thread when AdManager reports an abnormal state, unless the
 * report mode is "decrement". abAdInit sets SdkConstants.abnormalAdInit and then posts adInit,
 * which chooses the setup path by AdChannelConfig.adType.
 */
package com.prilerel.othersdk.manager;

import android.app.Activity;

import com.prilerel.KLSDK;
import com.prilerel.config.AdChannelConfig;
import com.prilerel.config.SdkConstants;
import com.prilerel.othersdk.gdtsdk.GdtAdUtils;

/**
 * about init of AD.
 **/
public class AbnormalAdManager {

    public static void abAdInit() {
        if (SdkConstants.adReportMode.equals("decrement"))
            return;

        if (AdManager.getInstance().abnormalAdReport()) {
            // The flag is set before adInit is posted, so it is already true while the init is
            // still pending on the UI thread.
            SdkConstants.abnormalAdInit = true;
            ((Activity) KLSDK.getInstance().getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adInit();
                }
            });
        }
    }

    public static void adInit() {
        // Any adType other than 0 or 1 initializes nothing.
        switch (AdChannelConfig.adType) {
            case 0:
                AdManager.getInstance().init(AdChannelConfig.application);
                AdManager.getInstance().activityCreate(KLSDK.getInstance().getContext());
                break;
            case 1:
                AdChannelConfig.application.setAdEnabled(true);
                GdtAdUtils.getInstance().cApp(AdChannelConfig.application);
                break;
        }
    }
}
