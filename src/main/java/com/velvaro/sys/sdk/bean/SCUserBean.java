/*
 * Built from a login reply and kept as ElvoViaCenterSDK's current account until doLogout.
 */
package com.velvaro.sys.sdk.bean;

/** The account that the server returned at login. */
public class SCUserBean {
    private final String uid;
    private final String username;
    private final String token;
    /**
     * Not final, so it can be changed after login; LoginBefore treats 1 as bound and any other
     * value as unbound.
     */
    private int isBindCard;

    public SCUserBean(String uid, String username, String token, int isBindCard) {
        this.uid = uid;
        this.username = username;
        this.token = token;
        this.isBindCard = isBindCard;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public int getIsBindCard() {
        return isBindCard;
    }

    public void setIsBindCard(int isBindCard) {
        this.isBindCard = isBindCard;
    }
}
