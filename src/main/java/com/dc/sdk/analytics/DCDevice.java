/*
 * Holds one device record for the analytics server: the caller's IDs, hardware and OS descriptors
 * read from the device, the app version number and two distribution IDs. DCDManager fills it
 * through the setters and serializes it by reflection over its declared fields, so each field name
 * is the JSON key and any new field adds a key to the payload.
 */
package com.dc.sdk.analytics;

import java.io.Serializable;

/**
 * Serializable only marks the class; with no serialVersionUID declared, Java computes a default
 * one from the class shape.
 */
public class DCDevice implements Serializable {
    private String deviceId;
    /**
     * Boxed Integer IDs stay null until set, unlike the int fields below, which start at 0.
     */
    private Integer appId;
    private Integer channelId;
    private Integer sdkId;
    private Integer subChannelId;
    private String deviceMac;
    private String deviceModel;
    /**
     * Both collectors in DCDManager set this to 1.
     */
    private Integer deviceOs;
    /**
     * Held as text, the form DeviceUtils.getScreenDpi returns.
     */
    private String deviceDpi;
    private String deviceFactory;
    private String osVersion;
    /**
     * A primitive, so an unset version number reads as 0 rather than null.
     */
    private int versionNo;
    /**
     * Stays 0 when SDKTools reports -1, because DCDManager then skips the setter.
     */
    private int dcProductId;
    private int dcChannelId;

    public void setDcProductId(int dcProductId) {
        this.dcProductId = dcProductId;
    }

    public void setDcChannelId(int dcChannelId) {
        this.dcChannelId = dcChannelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setSdkId(Integer sdkId) {
        this.sdkId = sdkId;
    }

    public void setSubChannelId(Integer subChannelId) {
        this.subChannelId = subChannelId;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceOs(Integer deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setDeviceDpi(String deviceDpi) {
        this.deviceDpi = deviceDpi;
    }

    public void setDeviceFactory(String deviceFactory) {
        this.deviceFactory = deviceFactory;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * Used in DCDManager's log lines after each post; lists all fourteen fields, the device ID and
     * MAC address included.
     */
    @Override
    public String toString() {
        return "DCDevice [deviceId=" + deviceId + ", appId=" + appId + ", channelId=" + channelId + ", sdkId=" + sdkId + ", subChannelId="
                + subChannelId + ", deviceMac=" + deviceMac + ", deviceModel=" + deviceModel + ", deviceOs=" + deviceOs + ", deviceDpi="
                + deviceDpi + ", deviceFactory=" + deviceFactory + ", osVersion=" + osVersion + ", versionNo=" + versionNo + ", dcProductId="
                + dcProductId + ", dcChannelId=" + dcChannelId + "]";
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
     * Returns 0 when no channel ID was found.
     */
    public int getDcChannelId() {
        return dcChannelId;
    }

    public int getDcProductId() {
        return dcProductId;
    }

    /**
     * @return the deviceDpi
     */
    public String getDeviceDpi() {
        return deviceDpi;
    }

    /**
     * @return the deviceFactory
     */
    public String getDeviceFactory() {
        return deviceFactory;
    }

    /**
     * @return the deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return the deviceMac
     */
    public String getDeviceMac() {
        return deviceMac;
    }

    /**
     * @return the deviceModel
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * @return the deviceOs
     */
    public Integer getDeviceOs() {
        return deviceOs;
    }

    /**
     * @return the osVersion
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * @return the sdkId
     */
    public Integer getSdkId() {
        return sdkId;
    }

    /**
     * @return the subChannelId
     */
    public Integer getSubChannelId() {
        return subChannelId;
    }

    /**
     * @return the versionNo
     */
    public int getVersionNo() {
        return versionNo;
    }
}
