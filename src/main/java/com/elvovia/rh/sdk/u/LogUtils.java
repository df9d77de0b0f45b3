/*
 * Writes debug, info and error lines to Android's log under one tag, so all of this layer's output
 * can be filtered together.
 */
package com.elvovia.rh.sdk.u;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "ElvoViaRH";
    private static final LogUtils INSTANCE = new LogUtils();

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    public void d(String msg) {
        Log.d(TAG, msg);
    }

    public void i(String msg) {
        Log.i(TAG, msg);
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }
}
