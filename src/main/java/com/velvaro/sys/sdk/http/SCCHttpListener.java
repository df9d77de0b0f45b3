/*
 * A class rather than an interface, so callers override only the replies they care about while the
 * rest fall back to log lines; the overrides in this code call super to keep that log.
 */
package com.velvaro.sys.sdk.http;

import com.velvaro.sys.sdk.utils.SCCLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** Receives a server reply on the main thread; see SCCHttpUtils for which method gets which reply. */
public class SCCHttpListener {
    public void onSuccess(JSONObject data, String msg) throws JSONException {
        SCCLogger.d("success: " + msg);
    }

    public void onSuccessButUn18UnEnter(String msg) throws JSONException {
        SCCLogger.d("under 18: " + msg);
    }

    public void onFailure(String code, String msg) {
        SCCLogger.e("failure " + code + ": " + msg);
    }

    public void onFinish() {
        SCCLogger.d("finish");
    }
}
