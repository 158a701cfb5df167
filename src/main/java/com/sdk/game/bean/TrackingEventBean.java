/*
 * Holds one tracking event: an int type and a name, plus the user, device, system type, SDK
 * version, channel and product. It has plain setters and getters and no checks.
 */
package com.sdk.game.bean;

public class TrackingEventBean {
    private int eventType;
    private String eventName;
    /**
     * userId is a String here, while MLUserExtraData and TrumpetBean keep it as an int, so values
     * passed between them need converting.
     */
    private String userId;
    /**
     * systemType is not checked against any codes; when unset it reads as 0.
     */
    private int systemType;
    private String sdkVersion;
    private String deviceId;
    private int channelId;
    private int productId;

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEventName() {
        return eventName;
    }

    public int getEventType() {
        return eventType;
    }

    public int getProductId() {
        return productId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public int getSystemType() {
        return systemType;
    }

    public String getUserId() {
        return userId;
    }
}
