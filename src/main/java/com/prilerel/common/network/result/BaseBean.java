/*
 * The SDK server's answer envelope: {"result": true|false, "data": ...}.
 */
package com.prilerel.common.network.result;

import com.google.gson.JsonElement;

public class BaseBean {
    private boolean result;
    private JsonElement data;

    public boolean isResult() {
        return result;
    }

    public JsonElement getData() {
        return data;
    }
}
