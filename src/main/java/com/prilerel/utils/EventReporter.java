/*
 * Reports an SDK event to the SDK server; the answer is not used.
 */
package com.prilerel.utils;

import com.prilerel.KLSDK;
import com.prilerel.common.network.request.HttpRequestClient;
import com.prilerel.config.SdkConstants;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Fire and forget: the empty handler ignores both the answer and any failure.
     */
    public void report(int event) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", String.valueOf(SdkConstants.appId));
        params.put("channel", SdkConstants.channel);
        params.put("event", String.valueOf(event));
        HttpRequestClient.post(SdkConstants.baseUrl + "event", params, Object.class,
                new HttpRequestClient.ResultHandler(KLSDK.getInstance().getContext()) {
                });
    }
}
