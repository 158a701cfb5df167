/*
 * Carries the role and server data a game reports. Each field up to partyMasterName has a getter
 * and a setter and is stored as given, with no checks. The last five are boxed and have only
 * getters, so they read null where the int and long fields read 0.
 */
package com.dc.sdk;

/**
 * 游戏角色数据
 */
public class UserExtraData {
    /**
     * Defaults to 0 when never set, so an unset value cannot be told apart from a set 0.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    /**
     * Kept as text, like power and vip, so nothing here parses or compares it as a number.
     */
    private String roleLevel;
    private String serverID;
    private String serverName;
    /**
     * An int, so an amount above 2147483647 cannot be stored.
     */
    private int moneyNum;
    /**
     * A raw long with no unit conversion; 0 until set, as is roleLevelUpTime.
     */
    private long roleCreateTime;
    private long roleLevelUpTime;
    private String vip;
    /**
     * 0 when never set, the same as an explicit 0.
     */
    private int roleGender;
    private String professionID;
    private String professionName;
    private String power;
    private String partyID;
    private String partyName;
    private String partyMasterID;
    private String partyMasterName;
    // read by DCDManager.submitUserInfo; nothing sets them
    private Integer gameCoins;
    /**
     * The underscore name is kept in its getter, getOs_type.
     */
    private Integer os_type;
    private Integer payAmount;
    private String userName;
    private String userId;

    /**
     * Primitive, so it returns 0 rather than null when never set.
     */
    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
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

    public int getMoneyNum() {
        return moneyNum;
    }

    /**
     * No bounds check; a negative amount is stored as is.
     */
    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public String getProfessionID() {
        return professionID;
    }

    public void setProfessionID(String professionID) {
        this.professionID = professionID;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPartyID() {
        return partyID;
    }

    public void setPartyID(String partyID) {
        this.partyID = partyID;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyMasterID() {
        return partyMasterID;
    }

    public void setPartyMasterID(String partyMasterID) {
        this.partyMasterID = partyMasterID;
    }

    public String getPartyMasterName() {
        return partyMasterName;
    }

    public void setPartyMasterName(String partyMasterName) {
        this.partyMasterName = partyMasterName;
    }

    /**
     * Boxed, so a caller that unboxes it into an int gets a NullPointerException while it is null.
     */
    public Integer getGameCoins() {
        return gameCoins;
    }

    public Integer getOs_type() {
        return os_type;
    }

    /**
     * Same as getGameCoins: null unless assigned, which would throw if unboxed.
     */
    public Integer getPayAmount() {
        return payAmount;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Unrelated to the login token's user id; only this field is returned.
     */
    public String getUserId() {
        return userId;
    }
}
