/*
 * Holds one snapshot of a game role: identity, server, level, VIP, currency, profession, gender,
 * power and party. The game fills it through setters, and the values are stored exactly as given
 * with no validation, so nulls and empty strings pass through unchanged. The getters return the
 * stored fields, with moneyNum read through getGameCoins. Five fields (payAmount,
 * roleReincarnation, gameInning, welfare, playtime) have getters but no setters, so they keep Java
 * defaults.
 */
package com.sdk.game.bean;

/**
 * 游戏角色数据 (dataType 2 = 创建角色, 4 = 角色升级).
 */
public class UserExtraData {
    /**
     * Kind of report. The setter accepts any int, so values other than 2 and 4 are stored without
     * complaint.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    /**
     * Level, VIP and power are strings, so a reader that needs numbers must parse them itself and
     * handle non-numeric text.
     */
    private String roleLevel;
    private String serverID;
    private String serverName;
    /**
     * Exposed only through getGameCoins, which returns it unchanged.
     */
    private int moneyNum;
    /**
     * Stored as the caller gives it; no time unit or clock is imposed here.
     */
    private long roleCreateTime;
    private long roleLevelUpTime;
    private String vip;
    /**
     * A plain int with no range check.
     */
    private int roleGender;
    private String professionID;
    private String professionName;
    private String power;
    private String partyID;
    private String partyName;
    private String partyMasterID;
    private String partyMasterName;
    // Not sent by the game: read as 0 / null.
    private int payAmount;
    /**
     * As with payAmount, no setter fills roleReincarnation, gameInning, welfare or playtime. An
     * object built in code therefore always returns null for the first and 0 for the three ints.
     */
    private String roleReincarnation;
    private int gameInning;
    private int welfare;
    private int playtime;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public void setProfessionID(String professionID) {
        this.professionID = professionID;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setPartyID(String partyID) {
        this.partyID = partyID;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyMasterID(String partyMasterID) {
        this.partyMasterID = partyMasterID;
    }

    public void setPartyMasterName(String partyMasterName) {
        this.partyMasterName = partyMasterName;
    }

    public int getDataType() {
        return dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getVip() {
        return vip;
    }

    public int getRoleGender() {
        return roleGender;
    }

    public String getProfessionID() {
        return professionID;
    }

    public String getProfessionName() {
        return professionName;
    }

    public String getPower() {
        return power;
    }

    public String getPartyID() {
        return partyID;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPartyMasterID() {
        return partyMasterID;
    }

    public String getPartyMasterName() {
        return partyMasterName;
    }

    // 游戏币数量 is the money number the game reports.
    public int getGameCoins() {
        // Same value the game passed to setMoneyNum; for example, setMoneyNum(120) makes this
        // return 120.
        return moneyNum;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getRoleReincarnation() {
        return roleReincarnation;
    }

    public int getGameInning() {
        return gameInning;
    }

    public int getWelfare() {
        return welfare;
    }

    public int getPlaytime() {
        return playtime;
    }
}
