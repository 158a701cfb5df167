/*
 * Holds device and platform details (device id and model, OS type and version, product id and a
 * platform id) as nullable Integer and String values.
 */
package com.sdk.game.bean;

public class MlStartLogBean {
	private String deviceId;
	private String deviceModel;
	private Integer channelId; // mlplatformid
	private Integer osType;
	private String osVersion;
	private Integer productId;

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	/**
	 * The value goes into the channelId field; no accessor uses that field's own name, so it is
	 * read back only through getMlPlatformId.
	 */
	public void setMlPlatformId(Integer mlPlatformId) {
		this.channelId = mlPlatformId;
	}

	public void setOsType(Integer osType) {
		this.osType = osType;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public Integer getMlPlatformId() {
		return channelId;
	}

	public Integer getOsType() {
		return osType;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public Integer getProductId() {
		return productId;
	}

}
