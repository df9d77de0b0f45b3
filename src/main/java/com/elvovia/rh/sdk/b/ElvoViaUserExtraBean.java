/*
 * Mutable holder for role data that ElvoViaVUser.submitExtraData turns into an SCRoleInfo; of its
 * fields only roleName and roleLevel reach the centre SDK, with party and VIP level fixed there.
 */
package com.elvovia.rh.sdk.b;

/** The game's role data, as ElvoViaVUser.submitExtraData takes it. */
public class ElvoViaUserExtraBean {
    private int dataType;
    private String suid;
    private String username;
    private String roleID;
    /**
     * Held as text but parsed with Integer.parseInt on submit, so it must be a plain decimal such
     * as "35"; null or "3.5" throws NumberFormatException out of submitExtraData.
     */
    private String roleLevel;
    private String roleName;
    private int serverID;
    private String serverName;
    private int moneyNum;
    private String roleGameName;
    private String others;
    private String gameName;
    private String mroleCTime;
    private String roleLevelMTime;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    /**
     * Forwarded as is; a null name is sent as an empty form value.
     */
    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleGameName(String roleGameName) {
        this.roleGameName = roleGameName;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setMroleCTime(String mroleCTime) {
        this.mroleCTime = mroleCTime;
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }
}
