/*
 * Login callbacks as a plain class whose defaults only write each outcome to SCCLogger, so a
 * subclass overrides just the cases it needs; onSuccess reads the uid from the bean it gets.
 */
package com.velvaro.sys.sdk.listener;

import com.velvaro.sys.sdk.bean.SCUserBean;
import com.velvaro.sys.sdk.utils.SCCLogger;

public class SCCLoginListener {
    public void onSuccess(SCUserBean userBean) {
        SCCLogger.d("login success: " + userBean.getUid());
    }

    public void onFailure() {
        SCCLogger.e("login failure");
    }

    public void onCancel() {
        SCCLogger.d("login cancel");
    }
}
