/*
 * Holds one snapshot of a player's account, server and role figures, with boxed fields so that
 * null marks a value that was never set. Ten int constants give distinct codes from 1 to 10 for
 * the game events named in their own comments. The copy constructor builds a normalized copy: it
 * replaces null in seventeen chosen fields with 0, an empty string or a fixed text, and raises a
 * negative role level to 0, while every other field of the copy stays null. The getters and
 * setters do no checking, so only objects made by the copy constructor carry these defaults.
 */
package com.dc.sdk;

/**
 * 游戏用户数据
 */
public class DCUserData {

	/**
	 * These are compile-time constants, so callers compile the numbers in and renumbering one
	 * needs those callers rebuilt; the values must stay unique for each code to name one event.
	 */
	public static final int TYPE_SELECT_SERVER = 1;// 进入选择服务器
	public static final int TYPE_CREATE_ROLE = 2;// 提交创建角色
	public static final int TYPE_ENTER_GAME = 3;// 进入游戏
	public static final int TYPE_LEVEL_UP = 4;// 等级提升
	public static final int TYPE_EXIT_GAME = 5;// 退出游戏
	public static final int TYPE_ENTER_COPY = 6;//进入副本
	public static final int TYPE_EXIT_COPY = 7;//退出副本
	public static final int TYPE_VIP_LEVEL_UP = 8;// VIP等级提升
	public static final int TYPE_PAY = 9;// 充值
	public static final int TYPE_POWER_UP = 10;// 角色战力提升
	/**
	 * Not copied by the copy constructor, like roleReincarnation, rolePower, the profession and
	 * party fields and both times, so all of these stay null in a copy.
	 */
	private Integer id;// id
	private Integer channelId;// 渠道ID
	private Integer subChannelId;// 子渠道ID
	private Integer appId;// 应用ID
	private Integer sdkId;// SDKId
	private String userId;// 用户ID
	private String userName;// 用户名
	private String deviceId;// 设备Id
	private String ip;// IP
	private String serverId;// 服务器Id
	private String serverName;// 服务器名称
	private String roleId;// 角色Id
	private String roleName;// 角色名称
	private Integer roleGender;// 角色性别
	private Integer roleLevel;// 角色等级
	/**
	 * Kept as text, unlike the numeric roleLevel, so no range or default applies to it anywhere in
	 * this class.
	 */
	private String roleReincarnation; // 角色轮回等级
	private String rolePower;// 角色战力
	private Integer gameCoin;// 游戏币账户金额
	private Integer payAmount;// 累计充值
	private Integer vipLevel;// 游戏VIP等级
	private String professionId;
	private String professionName;
	private String partyId;
	private String partyName;
	private String partyMasterId;
	private String partyMasterName;
	private Integer createTime;// 创角时间
	private Integer updateTime;// 更新时间

	public DCUserData() {
		super();
	}
	
	/**
	 * data must not be null, because its getters are called without a guard. Each ternary reads a
	 * getter twice, once for the null test and once for the value, so the copy holds the source
	 * value unless it is null.
	 */
	public DCUserData (DCUserData data) {
		this.channelId = data.getChannelId()==null ? 0 : data.getChannelId();
		this.subChannelId = data.getSubChannelId()==null ? 0 : data.getSubChannelId();
		this.appId = data.getAppId()==null ? 0 : data.getAppId();
		this.sdkId = data.getSdkId()==null ? 0 : data.getSdkId();
		this.userId = data.getUserId()==null ? "" : data.getUserId();
		this.userName = data.getUserName()==null ? "" : data.getUserName();
		this.deviceId = data.getDeviceId()==null ? "" : data.getDeviceId();
		// A missing IP becomes a fixed IP literal, not an empty string like the other text fields.
		this.ip = data.getIp()==null ? "127.0.0.1" : data.getIp();
		this.serverId = data.getServerId()==null ? "" : data.getServerId();
		this.serverName = data.getServerName()==null ? "" : data.getServerName();
		this.roleId = data.getRoleId()==null ? "" : data.getRoleId();
		// A missing role name becomes a fixed placeholder text meaning unknown, so the copy never
		// shows a blank name.
		this.roleName = data.getRoleName()==null ? "未知" : data.getRoleName();
		this.roleGender = data.getRoleGender()==null ? 0 : data.getRoleGender();
		// Null and negative levels both become 0: a source level of -3 gives 0, 0 stays 0 and 12
		// stays 12. The null test must come first, because comparing a null Integer with 0 would
		// throw.
		this.roleLevel = data.getRoleLevel()==null||data.getRoleLevel()<0 ? 0 : data.getRoleLevel();
		this.gameCoin = data.getGameCoin()==null ? 0 : data.getGameCoin();
		this.payAmount = data.getPayAmount()==null ? 0 : data.getPayAmount();
		this.vipLevel = data.getVipLevel()==null ? 0 : data.getVipLevel();
	}

	
	public Integer getAppId() {
		return appId;
	}
	
	public Integer getChannelId() {
		return channelId;
	}
	
	public Integer getCreateTime() {
		return createTime;
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	
	public Integer getGameCoin() {
		return gameCoin;
	}
	
	public Integer getId() {
		return id;
	}
	
	public String getIp() {
		return ip;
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
	
	/**
	 * Can return null for objects not made by the copy constructor; unboxing that into an int
	 * throws NullPointerException.
	 */
	public Integer getRoleLevel() {
		return roleLevel;
	}
	
	public String getRoleName() {
		return roleName;
	}
	
	public String getRolePower() {
		return rolePower;
	}
	
	public String getRoleReincarnation() {
		return roleReincarnation;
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
	
	public Integer getSubChannelId() {
		return subChannelId;
	}
	
	public Integer getUpdateTime() {
		return updateTime;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public Integer getVipLevel() {
		return vipLevel;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public void setCreateTime(Integer createTime) {
		this.createTime = createTime;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setGameCoin(Integer gameCoin) {
		this.gameCoin = gameCoin;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * No format check: any string, including null or empty, is stored and read back unchanged by
	 * getIp.
	 */
	public void setIp(String ip) {
		this.ip = ip;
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

	/**
	 * Stores the value as given, so a null or negative level set here is kept, unlike the clamp
	 * the copy constructor applies.
	 */
	public void setRoleLevel(Integer roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	
	public void setRolePower(String rolePower) {
		this.rolePower = rolePower;
	}

	public void setRoleReincarnation(String roleReincarnation) {
		this.roleReincarnation = roleReincarnation;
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

	public void setSubChannelId(Integer subChannelId) {
		this.subChannelId = subChannelId;
	}

	public void setUpdateTime(Integer updateTime) {
		this.updateTime = updateTime;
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
}
