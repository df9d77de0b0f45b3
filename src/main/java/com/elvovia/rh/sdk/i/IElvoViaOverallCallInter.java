/*
 * Implemented by the game and registered through ElvoViaVSDK.setOverallCall; ElvoViaVSDK and
 * ElvoViaVUser call onCallResult, onTruthResult and onLogout.
 */
package com.elvovia.rh.sdk.i;

import android.view.KeyEvent;

import com.elvovia.rh.sdk.b.ElvoViaChPayBean;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;

/** The game's callbacks for init (codes 1/2), login (4/5) and logout (8), and their results. */
public interface IElvoViaOverallCallInter {
    void onLoginCallResult(String s);

    /**
     * thirdCode is 1 or 2 after init, 4 or 5 after login, 8 after logout.
     */
    void onCallResult(int thirdCode, String resultInfo);

    void onSwitchoverAccount();

    void onSwitchoverAccount(String s);

    void onPayResult(ElvoViaChPayBean elvoViaChPayBean);

    /**
     * Follows onCallResult(4) or onCallResult(5) with the matching login bean.
     */
    void onTruthResult(ElvoViaLoginBean elvoViaLoginBean);

    void onLogout();

    void onAffirmQuit();

    void onCancelQuit();

    void onKeyDowns(int i, KeyEvent keyEvent);
}
