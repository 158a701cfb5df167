/*
 * Carries the inputs of a login request: product and channel ids, a carrier code, an access token,
 * device details, an OS type and a signature. It is a Serializable bean with plain setters and
 * getters.
 */
package com.sdk.game.bean;

import java.io.Serializable;

public class OnKeyLoginParams implements Serializable {
	// 运营分配App的产品id
	private int productId;
	// 渠道id
	private int channelId;
	// 移动CMCC，联通CUCC，电信CTCC，
	private String companyId;
	// 值预取号返回
	private String accessToken;
	// 操作系统版本
	private String osVersion;
	// 设备型号
	private String deviceModel;
	// 设备唯一ID
	private String deviceId;
	// 手机操作系统类型，1为android，其它为ios
	private int osType;
	// 签名参数
	private String sign;


	/**
	 * sign is only stored; nothing here computes it or checks it against the other fields.
	 */
	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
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

	/**
	 * The value is stored as given, with no check against the three carrier codes.
	 */
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	/**
	 * Any int is accepted; since only 1 means Android, an unset value of 0 falls under the iOS
	 * case.
	 */
	public void setOsType(int osType) {
		this.osType = osType;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public int getChannelId() {
		return channelId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public int getOsType() {
		return osType;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public int getProductId() {
		return productId;
	}

	public String getSign() {
		return sign;
	}

}
