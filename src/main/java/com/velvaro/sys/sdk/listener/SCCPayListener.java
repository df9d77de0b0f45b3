/*
 * Payment callbacks: success carries an SCPayFKBean with the result, while failure and
 * cancel-or-error carry nothing.
 */
package com.velvaro.sys.sdk.listener;

import com.velvaro.sys.sdk.bean.SCPayFKBean;

public interface SCCPayListener {
    void onPaysSuccess(SCPayFKBean scPayFkBean);

    void onPaysFailure();

    /** The order was made, but the player left the payment without paying. */
    void onPaysCancelOrError();
}
