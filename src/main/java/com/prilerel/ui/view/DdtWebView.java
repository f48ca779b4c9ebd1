/*
 * A smtt WebView that applies the same fixed settings in every constructor and can load a URL with
 * signed device, user and app parameters appended. loadUrlWithParams merges the URL's own query
 * parameters with SDK values. signParams then hashes the sorted values together with the app key,
 * the result is added as "sign", and the query string is rebuilt onto the base URL.
 */
package com.prilerel.ui.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.prilerel.config.SdkConstants;
import com.prilerel.manager.AccountManager;
import com.prilerel.model.data.BaseUserData;
import com.prilerel.model.data.DeviceInfo;
import com.prilerel.utils.DeviceIdUtils;
import com.prilerel.utils.HashUtils;
import com.prilerel.utils.UrlUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Arrays;
import java.util.Map;

public class DdtWebView extends WebView {
    public DdtWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public DdtWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    public DdtWebView(Context context) {
        super(context);
        initWebView();
    }

    private void initWebView() {
        configureSettings();
    }

    private void configureSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);//适应分辨率
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(false);

        // This setting only exists from API 17. It lets page media start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 设置 UserAgentString
        String userAgent = settings.getUserAgentString();
        int userAgentVersion = 431;
        // Appends the SDK marker to the default agent, so "... Safari/537.36" becomes "...
        // Safari/537.36 prilerel/431".
        settings.setUserAgentString(userAgent + " prilerel/" + userAgentVersion);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote web debugging is switched on only when the app is built debuggable.
            boolean debuggable = (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            setWebContentsDebuggingEnabled(debuggable);
        }
    }

    public void loadUrlWithParams(String url) {
        // A null URL does nothing and loads no page.
        if (url != null) {
            DeviceInfo deviceInfo = new DeviceInfo(getContext());

            BaseUserData baseUserData = null;
            // The uid comes from the first history entry. With an empty history it is sent as an
            // empty string.
            if (AccountManager.getInstance(getContext()).getHistoryUserList().size() > 0) {
                baseUserData = AccountManager.getInstance(getContext()).getHistoryUserList().get(0);
            }

            // Values put below overwrite any same-named parameter already in the URL.
            Map<String, String> params = UrlUtils.getParams(url);
            // The udid falls back to DeviceIdUtils when the IMEI is empty.
            params.put("udid", TextUtils.isEmpty(deviceInfo.getImei()) ? DeviceIdUtils.getDeviceId() : deviceInfo.getImei());
            params.put("uid", baseUserData == null ? "" : baseUserData.getUid());
            params.put("device", "android");
            params.put("source", "android");
            params.put("appid", String.valueOf(SdkConstants.appId));
            params.put("channel", SdkConstants.channel);
            // The timestamp is in seconds, not milliseconds.
            params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("token", SdkConstants.token);
            params.put("package", this.getContext().getPackageName());
            // "sign" is put after every other value, so the signature covers them all but not
            // itself.
            params.put("sign", signParams(params));

            String paramsUrl = UrlUtils.getBaseUrl(url);

            int index = 0;
            // The first entry gets "?" and the rest get "&". Their order follows the map's
            // iteration order, not the signing order.
            for (Map.Entry<String, String> param : params.entrySet()) {
                paramsUrl += (index == 0 ? "?" : "&") + param.getKey() + "=" + param.getValue();
                index++;
            }
            this.loadUrl(paramsUrl);
        }
    }

    private String signParams(Map<String, String> params) {
        StringBuffer stringBuffer = new StringBuffer();

        Object[] keys = params.keySet().toArray();
        // Sorting the keys makes the signature independent of map order. For keys appid, channel
        // and device, the appid, channel and device values are joined in that order, then the app
        // key is added, and the whole string is hashed.
        Arrays.sort(keys);
        for (Object key : keys) {
            // A null value adds nothing to the joined string.
            stringBuffer.append(params.get(key) == null ? "" : params.get(key));
        }

        stringBuffer.append(SdkConstants.appKey);

        return HashUtils.hash(stringBuffer.toString());
    }
}
