/*
 * Role-report callbacks whose defaults only log the message passed in, at debug level on success
 * and error level on failure.
 */
package com.velvaro.sys.sdk.listener;

import com.velvaro.sys.sdk.utils.SCCLogger;

public class SCCUploadPlayInfoListener {
    public void onSuccess(String message) {
        SCCLogger.d("role reported: " + message);
    }

    public void onFailure(String message) {
        SCCLogger.e("role report failed: " + message);
    }
}
