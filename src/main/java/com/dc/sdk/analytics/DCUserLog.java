package com.dc.sdk.analytics;

/**
 * Has only the default constructor, so every field starts null until its setter runs.
 */
public class DCUserLog {
    private String userId;
    private Integer appId;
    private Integer sdkId;
    private Integer channelId;
    private Integer subChannelId;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Kept as text, unlike the Integer level that MintUserData receives.
     */
    private String roleLevel;
    private String deviceId;
    /**
     * Holds one of the OP_ or TYPE_ codes below; boxed, so an unset value prints as "null" in the
     * start-of-submit log line.
     */
    private Integer opType;
    /**
     * Event codes 1 to 6 for opType; being declared fields, they are also placed in the posted
     * JSON by DCDManager's reflection, for example "OP_EXIT" with value 4.
     */
    public static final int OP_CREATE_ROLE = 1;
    public static final int OP_ENTER_GAME = 2;
    public static final int OP_LEVEL_UP = 3;
    public static final int OP_EXIT = 4;
    public static final int TYPE_VIP_LEVEL_UP = 5;
    public static final int TYPE_POWER_UP = 6;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * submitUserInfo overwrites the app, SDK, channel and sub-channel IDs from DCSDK before
     * posting, so values set through these setters are not sent.
     */
    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setSdkId(Integer sdkId) {
        this.sdkId = sdkId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setSubChannelId(Integer subChannelId) {
        this.subChannelId = subChannelId;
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

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    /**
     * @return the appId
     */
    public Integer getAppId() {
        return appId;
    }

    /**
     * @return the channelId
     */
    public Integer getChannelId() {
        return channelId;
    }

    /**
     * @return the deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return the opType
     */
    public Integer getOpType() {
        return opType;
    }

    /**
     * @return the roleId
     */
    public String getRoleId() {
        return roleId;
    }

    /**
     * @return the roleLevel
     */
    public String getRoleLevel() {
        return roleLevel;
    }

    /**
     * @return the roleName
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * @return the sdkId
     */
    public Integer getSdkId() {
        return sdkId;
    }

    /**
     * @return the serverId
     */
    public String getServerId() {
        return serverId;
    }

    /**
     * @return the serverName
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * @return the subChannelId
     */
    public Integer getSubChannelId() {
        return subChannelId;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Logged by submitUserInfo after the post; leaves out the static constants even though the
     * JSON carries them.
     */
    @Override
    public String toString() {
        return "DCUserLog [userId=" + userId + ", appId=" + appId + ", sdkId=" + sdkId + ", channelId=" + channelId + ", subChannelId=" + subChannelId
                + ", serverId=" + serverId + ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", deviceId=" + deviceId + ", opType=" + opType + "]";
    }
}
