/*
 * Set through ElvoViaVSDK.setGoPay; ElvoViaVPay reports each pay attempt through these.
 */
package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;

/** The game's pay callbacks. */
public interface IElvoViaPayStateByGone {
    void getPayResultBySuc(ElvoViaPayParamsBean elvoViaPayParamsBean);

    void getPayResultByErrCatch(Exception e);

    void getPayResultByFailed(Object o);
}
