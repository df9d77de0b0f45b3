/*
 * An immutable login result that ElvoViaVUser hands to IElvoViaOverallCallInter.onTruthResult.
 */
package com.elvovia.rh.sdk.b;

/** A login's result for the game; token, suid and username are null when it failed. */
public class ElvoViaLoginBean {
    private final boolean suc;
    private final String token;
    private final String suid;
    private final String username;

    /**
     * ElvoViaVUser fills suid from the centre SDK's uid, and passes false with three nulls for
     * both failure and cancel.
     */
    public ElvoViaLoginBean(boolean suc, String token, String suid, String username) {
        this.suc = suc;
        this.token = token;
        this.suid = suid;
        this.username = username;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getToken() {
        return token;
    }

    public String getSuid() {
        return suid;
    }

    public String getUsername() {
        return username;
    }
}
