/*
 * Checks DdtWebView's settings and how loadUrlWithParams rewrites a URL before loading it. setUp
 * fixes SdkConstants, ANDROID_ID and the IMEI, so every query value except time is known in
 * advance. load reads back, through Robolectric's WebView shadow, the URL that was actually
 * loaded.
 */
package com.prilerel.ui.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.prilerel.KLSDK;
import com.prilerel.config.SdkConstants;
import com.prilerel.manager.AccountManager;
import com.prilerel.utils.UrlUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class DdtWebViewTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        KLSDK.getInstance().init(activity);
        SdkConstants.appId = 7;
        SdkConstants.appKey = "key";
        SdkConstants.channel = "ch";
        SdkConstants.token = "tok";
        // The two ids differ so the tests can tell which source fills udid: the IMEI when
        // READ_PHONE_STATE is granted, ANDROID_ID otherwise.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setImei("imei-1");
    }

    private String load(String url) {
        DdtWebView webView = new DdtWebView(activity);
        webView.loadUrlWithParams(url);
        return shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
    }

    @Test
    public void settings() {
        DdtWebView webView = new DdtWebView(activity);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" prilerel/431"));
        assertEquals(1, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void loadsSignedUrl() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AccountManager.getInstance(activity).addHistoryUserData("41", "old", "p", "1");
        // Added last, uid 42 heads the history and is the uid expected in the URL.
        AccountManager.getInstance(activity).addHistoryUserData("42", "new", "p", "2");

        String loaded = load("http://h/p?a=1&udid=x");
        // Existing pairs keep their place, with udid's value x replaced by the IMEI, and the new
        // pairs follow in this order.
        assertTrue(loaded, loaded.startsWith("http://h/p?a=1&udid=imei-1&uid=42&device=android&source=android&appid=7&channel=ch&time="));
        // TreeMap sorts by name, so values() below gives the values in name order.
        Map<String, String> params = new TreeMap<>(UrlUtils.getParams(loaded));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(params.get("time"))) < 60);
        assertEquals("tok", params.get("token"));
        assertEquals(activity.getPackageName(), params.get("package"));

        String sign = params.remove("sign");
        // The expected sign is MD5 over every other value, in name order, joined with no separator
        // and followed by appKey "key".
        String signed = String.join("", params.values()) + "key";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);
    }

    @Test
    public void withoutPermissionOrHistory() {
        Map<String, String> params = UrlUtils.getParams(load("http://h/p"));
        assertEquals("android-id", params.get("udid"));
        // Without history, uid is present but empty rather than missing; a null URL is expected to
        // load nothing.
        assertEquals("", params.get("uid"));
        assertNull(load(null));
    }
}
