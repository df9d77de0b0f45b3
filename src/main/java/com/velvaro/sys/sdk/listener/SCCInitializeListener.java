/*
 * A one-method callback through which the SDK hands the caller the server's result code.
 */
package com.velvaro.sys.sdk.listener;

public interface SCCInitializeListener {
    /** 0 when the server accepted the app, any other code when it refused or could not be reached. */
    void initback(int code);
}
