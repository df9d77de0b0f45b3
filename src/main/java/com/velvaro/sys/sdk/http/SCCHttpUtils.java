/*
 * Sends a form-encoded POST on its own thread and hands the parsed reply to an SCCHttpListener on
 * the main thread: send builds the body and reads the reply, and deliver sorts the reply by its
 * code.
 */
package com.velvaro.sys.sdk.http;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class SCCHttpUtils {
    /** The code that onFailure gets when there is no readable reply. */
    private static final String CODE_NO_REPLY = "-1";

    /**
     * Posts the form off the main thread. Back on the main thread, the reply {"code","msg","data"}
     * goes to onSuccess for code 0, to onSuccessButUn18UnEnter for code 2 and to onFailure for
     * any other code or no readable reply; onFinish follows every one of them.
     */
    public static void post(final String api, final Map<String, String> params, final SCCHttpListener listener) {
        // A new thread per request; nothing limits or orders concurrent requests, so replies can
        // arrive in any order.
        new Thread(() -> {
            String body = null;
            IOException error = null;
            try {
                body = send(SCCApi.BASE_URL + api, params);
            } catch (IOException e) {
                error = e;
            }
            // Copied into new final locals because the lambda below can only capture effectively
            // final ones.
            final String reply = body;
            final IOException failure = error;
            // Listeners touch views and dialogs, so they run on the main looper.
            new Handler(Looper.getMainLooper()).post(() -> deliver(reply, failure, listener));
        }).start();
    }

    private static void deliver(String body, IOException error, SCCHttpListener listener) {
        try {
            if (error != null) {
                listener.onFailure(CODE_NO_REPLY, String.valueOf(error));
            } else {
                // A body that is not JSON throws here and ends in onFailure("-1", ...).
                JSONObject reply = new JSONObject(body);
                // Android's JSONObject coerces a numeric code, so {"code":0} and {"code":"0"} both
                // match "0"; a reply without a code fails like unparsable JSON.
                String code = reply.getString("code");
                String msg = reply.optString("msg");
                if ("0".equals(code)) {
                    // data is null when the reply has none or it is not an object.
                    listener.onSuccess(reply.optJSONObject("data"), msg);
                } else if ("2".equals(code)) {
                    listener.onSuccessButUn18UnEnter(msg);
                } else {
                    listener.onFailure(code, msg);
                }
            }
        } catch (JSONException e) {
            // Also reached by a JSONException thrown inside a listener's onSuccess, so a listener
            // that fails to parse data then gets onFailure for the same reply.
            listener.onFailure(CODE_NO_REPLY, String.valueOf(e));
        }
        // Runs after whichever callback ran, including the failure paths.
        listener.onFinish();
    }

    private static String send(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // A null value is sent as the key followed by "=" and nothing else.
            String value = param.getValue() == null ? "" : param.getValue();
            // Pairs follow HashMap order; URLEncoder turns spaces into "+" and non-ASCII
            // characters into UTF-8 percent escapes.
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Closing the stream finishes the request body before the reply is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // HttpURLConnection throws here for a 4xx or 5xx status, so such replies reach onFailure
        // with code -1 and their body is not parsed.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
