/*
 * Plain holder with no validation that DCSDK.onLoginResult receives. In Rx_YGSDK.login only
 * userId, userName and realUserInfo are filled, so the remaining fields stay null on that path.
 */
package com.dc.sdk;

/**
 * 渠道登录成功后的用户参数
 */
public class UserParams {
	/**
	 * The channel IDs are boxed Integers, so an unset ID is null rather than 0, and unboxing it
	 * into an int throws.
	 */
	private Integer channelId;			// 渠道id
	private Integer subChannelId;		// 子渠道id
	private String deviceId;			// 设备id
	private String userId;			// 渠道的用户ID
	private String token;						//渠道的 用户token
	private String exInfo;
	private String sign;
	private String userName;
	/**
	 * Copied unchanged from the SDK's InfoData; no format is imposed here.
	 */
	private String realUserInfo;
	private String phone;
	
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRealUserInfo(String realUserInfo) {
		this.realUserInfo = realUserInfo;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public void setSubChannelId(Integer subChannelId) {
		this.subChannelId = subChannelId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setExInfo(String exInfo) {
		this.exInfo = exInfo;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getExInfo() {
		return exInfo;
	}

	public String getPhone() {
		return phone;
	}

	public String getRealUserInfo() {
		return realUserInfo;
	}

	public String getSign() {
		return sign;
	}

	public Integer getSubChannelId() {
		return subChannelId;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	@Override
	public String toString() {
		// Leaves out token, sign, real-name info and phone, as it goes to the log. A field that is
		// null appears as the text "null".
		return "UserParams [channelId=" + channelId + ", subChannelId="
				+ subChannelId + ", deviceId=" + deviceId + ", userId="
				+ userId + ", exInfo=" + exInfo
				+ ", userName=" + userName + "]";
	}
}
