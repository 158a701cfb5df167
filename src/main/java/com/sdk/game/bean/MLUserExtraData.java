/*
 * Holds one report of a player's role, game session and payment figures, filled through setters
 * and read back through getters, with no logic linking any two fields. Numeric fields are int and
 * text fields are String, so an unset number reads as 0 and an unset text reads as null. A getter
 * therefore cannot tell an unset value from a real 0. The sign value is only stored as given;
 * nothing here computes or checks it.
 */
package com.sdk.game.bean;

public class MLUserExtraData {
	private String appKey;
	private String roleName; // 游戏角色名称
	private String roleId; // 游戏角色id
	/**
	 * rolePower, roleLevel, vipLevel and roleReincarnation are kept as text, so a caller that
	 * compares them as numbers must parse them first.
	 */
	private String rolePower; // 角色战力
	private String roleLevel; // 角色等级
	private String vipLevel; // VIP等级
	private String roleReincarnation;// 转生等级
	private String serverId; // 游戏区服id
	private String serverName; // 游戏区服名称
	/**
	 * No range check is made, so values other than the two listed are kept as they are.
	 */
	private int roleGender; // 角色性别 1男 2女
	private int gameInning; // 游戏第几局
	private int welfare; // 福利参与值
	private int playtime; // 游戏时长
	private int gameCoins; // 游戏金币
	private int gameId; // 游戏id 接入方服务器返回
	private int userId; // 用户id
	private String userName; // 用户名称
	/**
	 * setDataType stores any int and does not check it against the listed codes.
	 */
	private int dataType; // 数据类型 1角色数据 2游戏数据
	// 支付数据区
	private int productId; // 商品id
	/**
	 * An int holds whole units only, so the caller must scale away any fraction before setting it.
	 */
	private int payAmount; // 支付金额
	private int osType; // 系统 1 安卓 2 IOS
	private int mlChannelId; // 渠道id
	private int opType; // new的话为1，更新的话为 2
	private int statisticType; // 统计数据类型 1：统计 2：支付，默认为统计
	private String sign;// 验签

	public void setOpType(int opType) {
		this.opType = opType;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleReincarnation(String roleReincarnation) {
		this.roleReincarnation = roleReincarnation;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setGameInning(int gameInning) {
		this.gameInning = gameInning;
	}

	public void setWelfare(int welfare) {
		this.welfare = welfare;
	}

	public void setPlaytime(int playtime) {
		this.playtime = playtime;
	}

	public void setGameCoins(int gameCoins) {
		this.gameCoins = gameCoins;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setRoleGender(int roleGender) {
		this.roleGender = roleGender;
	}

	/**
	 * Unboxes the argument into the int field, so a null argument throws NullPointerException and
	 * nothing is stored.
	 */
	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public void setRolePower(String rolePower) {
		this.rolePower = rolePower;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setOsType(int osType) {
		this.osType = osType;
	}

	public void setMlChannelId(int mlChannelId) {
		this.mlChannelId = mlChannelId;
	}

	public void setPayAmount(int payAmount) {
		this.payAmount = payAmount;
	}

	public void setStatisticType(int statisticType) {
		this.statisticType = statisticType;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getAppKey() {
		return appKey;
	}

	public int getDataType() {
		return dataType;
	}

	public int getGameCoins() {
		return gameCoins;
	}

	public int getGameId() {
		return gameId;
	}

	public int getGameInning() {
		return gameInning;
	}

	public int getMlChannelId() {
		return mlChannelId;
	}

	public int getOpType() {
		return opType;
	}

	public int getOsType() {
		return osType;
	}

	public int getPayAmount() {
		return payAmount;
	}

	public int getPlaytime() {
		return playtime;
	}

	/**
	 * Boxes the int field, so the result is never null; a product id that was never set comes back
	 * as 0.
	 */
	public Integer getProductId() {
		return productId;
	}

	public int getRoleGender() {
		return roleGender;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleLevel() {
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

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getSign() {
		return sign;
	}

	public int getStatisticType() {
		return statisticType;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public int getWelfare() {
		return welfare;
	}

}
