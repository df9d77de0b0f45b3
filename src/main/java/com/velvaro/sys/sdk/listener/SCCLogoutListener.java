/*
 * A single no-argument callback that runs when the user is logged out.
 */
package com.velvaro.sys.sdk.listener;

public interface SCCLogoutListener {
    void onLogout();
}
