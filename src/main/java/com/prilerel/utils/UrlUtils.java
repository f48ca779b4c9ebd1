/*
 * Splits a URL into its base (before "?") and its query's name=value pairs, kept in URL order.
 */
package com.prilerel.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UrlUtils {
    public static Map<String, String> getParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (!pair.isEmpty()) {
                params.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
            }
        }
        return params;
    }

    public static String getBaseUrl(String url) {
        int start = url.indexOf('?');
        return start < 0 ? url : url.substring(0, start);
    }
}
