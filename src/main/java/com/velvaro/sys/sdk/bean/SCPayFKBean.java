/*
 * Built by doPay from the reply's orderId, cpOrderId and money; ElvoViaVPay receives it but
 * reports the game's own bean instead.
 */
package com.velvaro.sys.sdk.bean;

/** A paid order, as the server replies it. */
public class SCPayFKBean {
    private final String orderId;
    private final String cpOrderId;
    private final String money;

    public SCPayFKBean(String orderId, String cpOrderId, String money) {
        this.orderId = orderId;
        this.cpOrderId = cpOrderId;
        this.money = money;
    }

}
