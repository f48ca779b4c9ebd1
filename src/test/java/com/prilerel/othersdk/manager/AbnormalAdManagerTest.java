/*
 * Checks which ad start-up AbnormalAdManager.abAdInit performs for each combination of report mode
 * and ad type. The main looper is idled by hand so that work it posts runs before each assertion.
 * Results are read from SdkConstants.abnormalAdInit, AdManager.abnormalAdReport and the log tags.
 */
package com.prilerel.othersdk.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prilerel.KLSDK;
import com.prilerel.config.AdChannelConfig;
import com.prilerel.config.SdkConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AbnormalAdManagerTest {
    // AdManager is started once per process, so the cases run in this order in one test.
    @Test
    public void abAdInit() {
        KLSDK.getInstance().init(Robolectric.setupActivity(android.app.Activity.class));
        // Holds only if the test application is KLApplication, whose onCreate sets
        // AdChannelConfig.application.
        assertEquals(RuntimeEnvironment.getApplication(), AdChannelConfig.application);
        SdkConstants.abnormalAdInit = false;

        // Mode "decrement" with type 0 is expected to leave the flag false and AdManager
        // unstarted.
        SdkConstants.adReportMode = "decrement";
        AdChannelConfig.adType = 0;
        AbnormalAdManager.abAdInit();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SdkConstants.abnormalAdInit);
        assertTrue(AdManager.getInstance().abnormalAdReport());

        SdkConstants.adReportMode = "";
        AdChannelConfig.adType = 1;
        AbnormalAdManager.abAdInit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cApp " + AdChannelConfig.application, ShadowLog.getLogsForTag("GdtAdUtils").get(0).msg);
        assertTrue(AdManager.getInstance().abnormalAdReport());

        // An empty mode with type 0 sets the flag at once, before the looper runs, while AdManager
        // starts only after idling; the repeated call must add no AdManager log lines.
        SdkConstants.abnormalAdInit = false;
        AdChannelConfig.adType = 0;
        AbnormalAdManager.abAdInit();
        assertTrue(SdkConstants.abnormalAdInit);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdManager.getInstance().abnormalAdReport());
        int reports = ShadowLog.getLogsForTag("AdManager").size();
        AbnormalAdManager.abAdInit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reports, ShadowLog.getLogsForTag("AdManager").size());
    }
}
