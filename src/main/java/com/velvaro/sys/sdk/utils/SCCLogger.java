/*
 * A thin wrapper over android.util.Log that writes every message, error or debug, under one fixed
 * tag.
 */
package com.velvaro.sys.sdk.utils;

import android.util.Log;

public class SCCLogger {
    /**
     * Public so that tests can read these lines back from the log by this tag.
     */
    public static final String TAG = "SCCLogger";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
