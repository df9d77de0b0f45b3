/*
 * Mutable holder that ElvoViaVPay fills from the game's order and doPay reads, putting each field
 * under its own form key.
 */
package com.velvaro.sys.sdk.bean;

/** The game's order, as doPay sends it to the server. */
public class SCPayInfoBean {
    /**
     * Sent as cpOrderId; a null field goes out as an empty value rather than being left out.
     */
    private String cpOrderID;
    /**
     * Money as text, e.g. a price of 600 arrives as "600" and is sent unchanged.
     */
    private String money;
    private String productName;
    private String productDesc;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Passed through untouched from the game's order to the request's extension key.
     */
    private String extension;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
