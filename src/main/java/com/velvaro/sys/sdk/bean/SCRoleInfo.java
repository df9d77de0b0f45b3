/*
 * Immutable role data built by ElvoViaVUser.submitExtraData, which fixes party to empty and
 * vipLevel to 0, and read by uploadPlayInfo.
 */
package com.velvaro.sys.sdk.bean;

/** The player's role, as uploadPlayInfo reports it. */
public class SCRoleInfo {
    private final String roleName;
    /**
     * Sent as decimal text; the parse from the game's string happens before construction.
     */
    private final int roleLevel;
    private final String party;
    private final int vipLevel;

    public SCRoleInfo(String roleName, int roleLevel, String party, int vipLevel) {
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.party = party;
        this.vipLevel = vipLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getParty() {
        return party;
    }

    public int getVipLevel() {
        return vipLevel;
    }
}
