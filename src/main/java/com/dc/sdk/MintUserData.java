/*
 * Carries a flat record of one user's channel, device, role, party and payment figures, plus play
 * times, level-up timings, login and recharge counts and a sign string. Every field is a boxed or
 * reference type with no initializer, so a new object reads null everywhere until its setters run.
 * Each setter stores its argument as given and each getter returns the stored reference, with no
 * derived values or checks between them. toString joins every field into one bracketed line in
 * declaration order.
 */
package com.dc.sdk;

import java.util.Date;

public class MintUserData {

	private Integer amountPayable; // 应付金额
	private Integer appId; // 应用Id
	private Integer channelId; // 渠道Id
	private String channelName; // 渠道名称
	private String deviceId; // 设备Id
	/**
	 * exitGameTime and startGameTime are Integer while totalGameTime is Long; no method here
	 * relates the three.
	 */
	private Integer exitGameTime; // 退出游戏时间
	private Integer gameCoin; // 游戏币
	private String ip; // IP地址
	/**
	 * Three level-up timings are stored apart: lastRoleLevelUpTime, thisRoleLevelUpTime and
	 * roleLevelUpTime. No code here derives one from the others, so setting two leaves the third
	 * unchanged.
	 */
	private Integer lastRoleLevelUpTime; // 上次升级时间
	private Integer opTime; // 操作时间
	private Integer osType; // OS平台
	private String partyId; // 帮派Id
	private String partyMasterId; // 帮派帮主Id
	private String partyMasterName; // 帮派帮主名称
	private String partyName; // 帮派名称
	private Integer payAmount; // 付费金额
	/**
	 * Held as text; this class never parses it, so any string, numeric or not, passes through
	 * setPower and getPower unchanged.
	 */
	private String power;
	private String professionId; // 职业Id
	private String professionName; // 职业名称
	private Integer roleGender; // 角色性别
	private String roleId; // 角色Id
	private Integer roleLevel; // 角色等级
	private Integer roleLevelUpTime; // 升级耗时
	private String roleName; // 角色名称
	private Integer sdkId; // SDKId
	private String serverId; // 服务器Id
	private String serverName; // 服务器名称
	private Integer startGameTime; // 游戏开始时间
	private Integer subChannelId; // 子渠道Id
	private Integer thisRoleLevelUpTime; // 本次升级时间
	/**
	 * The only Long field: its range reaches 9,223,372,036,854,775,807, while the Integer fields
	 * stop at 2,147,483,647.
	 */
	private Long totalGameTime; // 总在线时长
	private String userId; // 用户Id
	private String userName; // 用户名称
	private Integer vipLevel; // 角色VIP等级

	/**
	 * The three Date fields hold mutable java.util.Date objects by reference, so a caller that
	 * changes a Date after setting or getting it changes the value this record holds.
	 */
	private Date insertDatetime;
	private Date updateDatetime;
	/**
	 * Set and read like any other field; no method here computes or checks it.
	 */
	private String sign;
	private Integer opType;
	private Date loginDatetime;
	private Integer rechargeCount;
	private Integer loginCount;

	
	/**
	 * No constructor is declared, so the implicit no-argument one leaves every field null until
	 * these setters fill them.
	 */
	public void setAmountPayable(Integer amountPayable) {
		this.amountPayable = amountPayable;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setExitGameTime(Integer exitGameTime) {
		this.exitGameTime = exitGameTime;
	}

	public void setGameCoin(Integer gameCoin) {
		this.gameCoin = gameCoin;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setLastRoleLevelUpTime(Integer lastRoleLevelUpTime) {
		this.lastRoleLevelUpTime = lastRoleLevelUpTime;
	}

	public void setOpTime(Integer opTime) {
		this.opTime = opTime;
	}

	public void setOsType(Integer osType) {
		this.osType = osType;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public void setPartyMasterId(String partyMasterId) {
		this.partyMasterId = partyMasterId;
	}

	public void setPartyMasterName(String partyMasterName) {
		this.partyMasterName = partyMasterName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public void setPayAmount(Integer payAmount) {
		this.payAmount = payAmount;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public void setProfessionId(String professionId) {
		this.professionId = professionId;
	}

	public void setProfessionName(String professionName) {
		this.professionName = professionName;
	}

	public void setRoleGender(Integer roleGender) {
		this.roleGender = roleGender;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(Integer roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleLevelUpTime(Integer roleLevelUpTime) {
		this.roleLevelUpTime = roleLevelUpTime;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setSdkId(Integer sdkId) {
		this.sdkId = sdkId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setStartGameTime(Integer startGameTime) {
		this.startGameTime = startGameTime;
	}

	public void setSubChannelId(Integer subChannelId) {
		this.subChannelId = subChannelId;
	}

	public void setThisRoleLevelUpTime(Integer thisRoleLevelUpTime) {
		this.thisRoleLevelUpTime = thisRoleLevelUpTime;
	}

	/**
	 * Takes a Long, so a plain int literal does not compile here; the caller must pass a long
	 * value such as 5L.
	 */
	public void setTotalGameTime(Long totalGameTime) {
		this.totalGameTime = totalGameTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVipLevel(Integer vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setInsertDatetime(Date insertDatetime) {
		this.insertDatetime = insertDatetime;
	}

	public void setUpdateDatetime(Date updateDatetime) {
		this.updateDatetime = updateDatetime;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setOpType(Integer opType) {
		this.opType = opType;
	}

	public void setLoginDatetime(Date loginDatetime) {
		this.loginDatetime = loginDatetime;
	}

	public void setRechargeCount(Integer rechargeCount) {
		this.rechargeCount = rechargeCount;
	}

	public void setLoginCount(Integer loginCount) {
		this.loginCount = loginCount;
	}

	/**
	 * String concatenation turns each null field into the text null, so an unset record prints
	 * every field as null and never throws.
	 */
	@Override
	public String toString() {
		return "MintUserData [amountPayable=" + amountPayable + ", appId="
				+ appId + ", channelId=" + channelId + ", channelName="
				+ channelName + ", deviceId=" + deviceId + ", exitGameTime="
				+ exitGameTime + ", gameCoin=" + gameCoin + ", ip=" + ip
				+ ", lastRoleLevelUpTime=" + lastRoleLevelUpTime + ", opTime="
				+ opTime + ", osType=" + osType + ", partyId=" + partyId
				+ ", partyMasterId=" + partyMasterId + ", partyMasterName="
				+ partyMasterName + ", partyName=" + partyName + ", payAmount="
				+ payAmount + ", power=" + power + ", professionId="
				+ professionId + ", professionName=" + professionName
				+ ", roleGender=" + roleGender + ", roleId=" + roleId
				+ ", roleLevel=" + roleLevel + ", roleLevelUpTime="
				+ roleLevelUpTime + ", roleName=" + roleName + ", sdkId="
				+ sdkId + ", serverId=" + serverId + ", serverName="
				+ serverName + ", startGameTime=" + startGameTime
				+ ", subChannelId=" + subChannelId + ", thisRoleLevelUpTime="
				+ thisRoleLevelUpTime + ", totalGameTime=" + totalGameTime
				+ ", userId=" + userId + ", userName=" + userName
				+ ", vipLevel=" + vipLevel + ", insertDatetime="
				+ insertDatetime + ", updateDatetime=" + updateDatetime
				+ ", sign=" + sign + ", opType=" + opType + ", loginDatetime="
				+ loginDatetime + ", rechargeCount=" + rechargeCount
				+ ", loginCount=" + loginCount + "]";
	}

	/**
	 * Getters return whatever was last set, or null; a caller unboxing an Integer such as this
	 * into an int must test for null first.
	 */
	public Integer getAmountPayable() {
		return amountPayable;
	}

	public Integer getAppId() {
		return appId;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public Integer getExitGameTime() {
		return exitGameTime;
	}

	public Integer getGameCoin() {
		return gameCoin;
	}

	public Date getInsertDatetime() {
		return insertDatetime;
	}

	public String getIp() {
		return ip;
	}

	public Integer getLastRoleLevelUpTime() {
		return lastRoleLevelUpTime;
	}

	/**
	 * loginCount and rechargeCount are plain stored counts; nothing here increments them, so each
	 * change needs an explicit setter call.
	 */
	public Integer getLoginCount() {
		return loginCount;
	}

	public Date getLoginDatetime() {
		return loginDatetime;
	}

	public Integer getOpTime() {
		return opTime;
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

	public String getProfessionId() {
		return professionId;
	}

	public String getProfessionName() {
		return professionName;
	}

	public Integer getRechargeCount() {
		return rechargeCount;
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

	public Integer getRoleLevelUpTime() {
		return roleLevelUpTime;
	}

	public String getRoleName() {
		return roleName;
	}

	public Integer getSdkId() {
		return sdkId;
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

	public Integer getStartGameTime() {
		return startGameTime;
	}

	public Integer getSubChannelId() {
		return subChannelId;
	}

	public Integer getThisRoleLevelUpTime() {
		return thisRoleLevelUpTime;
	}

	/**
	 * Returns Long; converting it to int needs an explicit cast that keeps only the low 32 bits,
	 * so values above 2,147,483,647 wrap.
	 */
	public Long getTotalGameTime() {
		return totalGameTime;
	}

	public Date getUpdateDatetime() {
		return updateDatetime;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * toString reads the fields directly rather than through these getters, so overriding a getter
	 * in a subclass does not change its output.
	 */
	public Integer getVipLevel() {
		return vipLevel;
	}

}
