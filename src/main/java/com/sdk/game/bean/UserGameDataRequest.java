/*
 * Holds one player's game-data report as a mutable set of values: a caller fills it through the
 * setters, and readers pull the values back through the matching getters, one getter per field. No
 * method reads or changes more than its own field, so fields can be set in any order and none
 * depends on another. The class checks nothing and computes nothing; its only combined output is
 * toString, which joins every field into one line. All fields are boxed types, so any field that
 * is never set stays null rather than 0.
 */
package com.sdk.game.bean;

public class UserGameDataRequest {

    /**
     * Account and channel identifiers come first; because they are Integer rather than int, each
     * one stays null until its setter runs, so a consumer can tell a value that was never sent
     * from a real 0.
     */
    private Integer productId; //游戏平台id
    private Integer channelId; //渠道id
    private Integer mlChannelId; //渠道id
    private Integer wzChannelId; //wz渠道id
    private Integer userId; //用户id
    private String userName; //用户名
    private Integer subUserId; //子角色id
    private Integer osType; //系统类型
    private String deviceId; //设备号
    private String ip; //ip
    private Integer opType; //操作类型
    private String serverId; //服务器id
    private String serverName; //服务器名称
    private String roleId; //角色id
    private String roleName; //角色名称
    private Integer roleLevel; //角色等级
    private Integer roleGender; // 角色性别
    /**
     * Integer stops at 2147483647, which fits a ten-digit timestamp value but not a thirteen-digit
     * one; the same limit applies to every Integer timestamp field below.
     */
    private Integer thisRoleLevelUpTime;  //本角色升级时间戳
    private Integer lastRoleLevelUpTime;  //上一角色升级时间戳
    private Integer payAmount;  //本次充值金额
    private Integer gameCoin; //游戏币余额
    private Integer vipLevel; //vip等级
    private String professionId; //主职业id
    private String professionName; //主职业名称
    /**
     * Kept as a String, like the id and name fields, so whatever text the game reports passes
     * through unparsed and no numeric range applies to it.
     */
    private String power; //战力
    private String partyId; //帮派id
    private String partyName; //帮派名称
    private String partyMasterId; //帮派master id
    private String partyMasterName; //帮派master 名称
    private Integer startGameTime; //此次进入客户端时间戳
    private Integer exitGameTime; //此次退出客户端时间戳
    /**
     * The running totals use Long, so they can grow past the Integer limit that bounds the
     * single-session timestamps; the class never derives them from the start and exit fields, so
     * the caller has to supply them.
     */
    private Long totalGameTime; //累计游戏总时长
    /**
     * This start and end pair is independent of startGameTime and exitGameTime; nothing here
     * checks that the end follows the start or that their difference matches totalGameInsideTime.
     */
    private Integer startGameInsideTime; //此次登录到退出游戏时长开始时间戳
    private Integer endGameInsideTime; // 此次登录到退出游戏时长结束时间戳
    private Long totalGameInsideTime; //累计登录到退出游戏时长
    /**
     * sign is only stored and returned; the class never computes or checks it, so it holds
     * whatever the caller set and is not refreshed when other fields change afterwards.
     */
    private String sign; //签名

    /**
     * Each setter stores its argument as given, null included, with no range or format check;
     * calling a setter twice keeps only the last value.
     */
    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setMlChannelId(Integer mlChannelId) {
        this.mlChannelId = mlChannelId;
    }

    public void setWzChannelId(Integer wzChannelId) {
        this.wzChannelId = wzChannelId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSubUserId(Integer subUserId) {
        this.subUserId = subUserId;
    }

    public void setOsType(Integer osType) {
        this.osType = osType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(Integer roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleGender(Integer roleGender) {
        this.roleGender = roleGender;
    }

    public void setThisRoleLevelUpTime(Integer thisRoleLevelUpTime) {
        this.thisRoleLevelUpTime = thisRoleLevelUpTime;
    }

    public void setLastRoleLevelUpTime(Integer lastRoleLevelUpTime) {
        this.lastRoleLevelUpTime = lastRoleLevelUpTime;
    }

    public void setPayAmount(Integer payAmount) {
        this.payAmount = payAmount;
    }

    public void setGameCoin(Integer gameCoin) {
        this.gameCoin = gameCoin;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyMasterId(String partyMasterId) {
        this.partyMasterId = partyMasterId;
    }

    public void setPartyMasterName(String partyMasterName) {
        this.partyMasterName = partyMasterName;
    }

    public void setStartGameTime(Integer startGameTime) {
        this.startGameTime = startGameTime;
    }

    public void setExitGameTime(Integer exitGameTime) {
        this.exitGameTime = exitGameTime;
    }

    public void setTotalGameTime(Long totalGameTime) {
        this.totalGameTime = totalGameTime;
    }

    public void setStartGameInsideTime(Integer startGameInsideTime) {
        this.startGameInsideTime = startGameInsideTime;
    }

    public void setEndGameInsideTime(Integer endGameInsideTime) {
        this.endGameInsideTime = endGameInsideTime;
    }

    public void setTotalGameInsideTime(Long totalGameInsideTime) {
        this.totalGameInsideTime = totalGameInsideTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Getters return the stored reference, which is null when the field was never set; assigning
     * the result to a primitive int or long in the caller unboxes it and throws
     * NullPointerException on null.
     */
    public Integer getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getEndGameInsideTime() {
        return endGameInsideTime;
    }

    public Integer getExitGameTime() {
        return exitGameTime;
    }

    public Integer getGameCoin() {
        return gameCoin;
    }

    public String getIp() {
        return ip;
    }

    public Integer getLastRoleLevelUpTime() {
        return lastRoleLevelUpTime;
    }

    public Integer getMlChannelId() {
        return mlChannelId;
    }

    public Integer getOpType() {
        return opType;
    }

    public Integer getOsType() {
        return osType;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getPartyMasterId() {
        return partyMasterId;
    }

    public String getPartyMasterName() {
        return partyMasterName;
    }

    public String getPartyName() {
        return partyName;
    }

    public Integer getPayAmount() {
        return payAmount;
    }

    public String getPower() {
        return power;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public Integer getRoleGender() {
        return roleGender;
    }

    public String getRoleId() {
        return roleId;
    }

    public Integer getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getSign() {
        return sign;
    }

    public Integer getStartGameInsideTime() {
        return startGameInsideTime;
    }

    public Integer getStartGameTime() {
        return startGameTime;
    }

    public Integer getSubUserId() {
        return subUserId;
    }

    public Integer getThisRoleLevelUpTime() {
        return thisRoleLevelUpTime;
    }

    public Long getTotalGameInsideTime() {
        return totalGameInsideTime;
    }

    public Long getTotalGameTime() {
        return totalGameTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public Integer getWzChannelId() {
        return wzChannelId;
    }

    /**
     * Builds a single line that lists all fields in declaration order; null fields print as the
     * word null, and String fields other than sign are wrapped in single quotes. For example, with
     * productId 7 and userName abc the text starts UserGameDataRequest{productId=7 and later
     * contains userName='abc'. The sign value is part of this output, so it appears wherever the
     * object is printed.
     */
    @Override
    public String toString() {
        return "UserGameDataRequest{" +
                "productId=" + productId +
                ", channelId=" + channelId +
                ", mlChannelId=" + mlChannelId +
                ", wzChannelId=" + wzChannelId +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", subUserId=" + subUserId +
                ", osType=" + osType +
                ", deviceId='" + deviceId + '\'' +
                ", ip='" + ip + '\'' +
                ", opType=" + opType +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", roleGender=" + roleGender +
                ", thisRoleLevelUpTime=" + thisRoleLevelUpTime +
                ", lastRoleLevelUpTime=" + lastRoleLevelUpTime +
                ", payAmount=" + payAmount +
                ", gameCoin=" + gameCoin +
                ", vipLevel=" + vipLevel +
                ", professionId='" + professionId + '\'' +
                ", professionName='" + professionName + '\'' +
                ", power='" + power + '\'' +
                ", partyId='" + partyId + '\'' +
                ", partyName='" + partyName + '\'' +
                ", partyMasterId='" + partyMasterId + '\'' +
                ", partyMasterName='" + partyMasterName + '\'' +
                ", startGameTime=" + startGameTime +
                ", exitGameTime=" + exitGameTime +
                ", totalGameTime=" + totalGameTime +
                ", startGameInsideTime=" + startGameInsideTime +
                ", endGameInsideTime=" + endGameInsideTime +
                ", totalGameInsideTime=" + totalGameInsideTime +
                ", sign=" + sign +
                '}';
    }
}
