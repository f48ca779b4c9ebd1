/*
 * Posts a form on a background thread; the JSON answer goes to a ResultHandler on the main thread.
 */
package com.prilerel.common.network.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.prilerel.common.network.result.BaseBean;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * Each post gets its own new thread for the request and both JSON parses, then posts the callbacks
 * to the main looper of the handler's context, so handler methods run on the main thread.
 */
public class HttpRequestClient {
    private static final Gson GSON = new Gson();

    public static void post(final String url, final Map<String, String> params, final Class<?> dataClass, final ResultHandler handler) {
        final Handler mainHandler = new Handler(handler.context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception here, from the connection, the read or Gson, goes to onFailure
                    // instead; an empty answer parses to null, so the isResult call throws and
                    // also ends up there.
                    final BaseBean bean = GSON.fromJson(request(url, params), BaseBean.class);
                    // With result false, data stays null and onSuccess is skipped; with result
                    // true but no "data" field, Gson returns null and onSuccess gets null.
                    final Object data = bean.isResult() ? GSON.fromJson(bean.getData(), dataClass) : null;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onResponse(bean);
                            if (bean.isResult()) {
                                handler.onSuccess(data);
                            }
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static String request(String url, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Each key and value is URL-encoded as UTF-8 and pairs are joined by "&" in the map's
            // iteration order, e.g. {a: "1 2", b: "x"} gives "a=1+2&b=x"; a null value is sent as
            // the text "null".
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // The \A delimiter matches only at the start of input, so next() returns the whole body
        // and an empty body gives ""; an HTTP error status makes getInputStream throw.
        Scanner answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
        return answer.hasNext() ? answer.next() : "";
    }

    public abstract static class ResultHandler {
        final Context context;

        public ResultHandler(Context context) {
            this.context = context;
        }

        public void onSuccess(Object pojo) {
        }

        public void onResponse(BaseBean baseBean) {
        }

        public void onFailure(Throwable t) {
        }
    }
}
