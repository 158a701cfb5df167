/*
 * Gathers the figures of one purchase request, from product, price and quantity to server, role,
 * user and channel identifiers, order ids, a notify URL field and a sign. Most fields start null
 * or 0, but buyNum starts at 1 and serverId at the text "1", so those two read as set even when no
 * setter ran. Several accessor pairs are aliases over one field: price and money share money,
 * orderID and orderId share orderId, and payNotifyUrl and notifyUrl share notifyUrl, so the last
 * write through either name wins. toString lists every field in declaration order.
 */
package com.dc.sdk;

/**
 * 充值数据
 */
public class PayParams {
	private String cpOrderId;// CP订单Id
	private String signType;
	private String productId;
	private String productName;// 商品名称
	private String productDesc;// 商品描述
	/**
	 * A primitive int, so an unset price reads 0, not null; money, ratio, buyNum and coinNum all
	 * behave this way.
	 */
	private int money;// 商品价格
	private String currency;
	private int ratio;// 比例
	/**
	 * Defaults to 1, so a caller that never calls setBuyNum buys one unit; 0 or negative values
	 * are not rejected.
	 */
	private int buyNum = 1;// 购买数量
	private int coinNum;// 游戏币数量
	/**
	 * Defaults to the string "1" rather than null; setServerId(null) replaces it with null.
	 */
	private String serverId = "1";// 服务器Id
	private String serverName;// 服务器名称
	private String roleId;// 角色Id
	private String roleName;// 角色名称
	/**
	 * The three role-level fields are independent: setting roleLevelStr, yxRoleLevel or roleLevel
	 * leaves the other two as they were.
	 */
	private String roleLevelStr;// 角色等级（文字）
	private String yxRoleLevel;// 角色等级
	private String roleLevel;
	private String notifyUrl;// 回调地址
	private String vip;// vip等级
	private String orderId;// 订单Id
	private String extension;// 扩展信息

	private String exInfo;// 扩展字段
	private String sign;// 签名

	/**
	 * Boxed, unlike money and the counts, so these identifiers read null until set.
	 */
	private Integer appId; // 应用Id
	private Integer sdkId; // SDKId
	private Integer channelId; // 渠道Id
	private Integer subChannelId; // 子渠道Id
	private String userId;// 用户Id
	private String userName;// 用户名

	public void setYxRoleLevel(String yxRoleLevel) {
		this.yxRoleLevel = yxRoleLevel;
	}

	public void setExInfo(String exInfo) {
		this.exInfo = exInfo;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setSdkId(Integer sdkId) {
		this.sdkId = sdkId;
	}

	public void setSubChannelId(Integer subChannelId) {
		this.subChannelId = subChannelId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getAppId() {
		return appId;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public int getCoinNum() {
		return coinNum;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public String getCurrency() {
		return currency;
	}

	public String getExInfo() {
		return exInfo;
	}

	public String getExtension() {
		return extension;
	}

	public int getMoney() {
		return money;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public int getRatio() {
		return ratio;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getRoleLevelStr() {
		return roleLevelStr;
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

	public String getSignType() {
		return signType;
	}

	public Integer getSubChannelId() {
		return subChannelId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getVip() {
		return vip;
	}

	public String getYxRoleLevel() {
		return yxRoleLevel;
	}

	/**
	 * Alias of getMoney: both return the same money field, so a price set through setMoney is read
	 * here too, and the reverse.
	 */
	public int getPrice() {
		return money;
	}

	/**
	 * Same value as getOrderId; the two spellings read one field.
	 */
	public String getOrderID() {
		return orderId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPayNotifyUrl() {
		return notifyUrl;
	}

	/**
	 * Writes money, so setPrice(600) followed by getMoney() returns 600; whichever of setPrice and
	 * setMoney runs last decides the value.
	 */
	public void setPrice(int price) {
		this.money = price;

	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;

	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;

	}

	/**
	 * Writes notifyUrl, the field behind getNotifyUrl and getPayNotifyUrl alike.
	 */
	public void setPayNotifyUrl(String payNotifyUrl) {
		this.notifyUrl = payNotifyUrl;

	}

	public void setSignType(String signType) {
		this.signType = signType;

	}

	/**
	 * Writes the same orderId as setOrderId, so the later call of the two wins.
	 */
	public void setOrderID(String orderID) {
		this.orderId = orderID;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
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

	public void setProductId(String productId) {
		this.productId = productId;

	}

	public void setProductName(String productName) {
		this.productName = productName;

	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;

	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setRoleLevelStr(String roleLevelStr) {
		this.roleLevelStr = roleLevelStr;

	}

	public void setVip(String vip) {
		this.vip = vip;

	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;

	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	/**
	 * Prints money once under its own name; the price, orderID and payNotifyUrl aliases add no
	 * extra entries because they share fields.
	 */
	@Override
	public String toString() {
		return "PayParams [cpOrderId=" + cpOrderId + ", signType=" + signType
				+ ", productId=" + productId + ", productName=" + productName
				+ ", productDesc=" + productDesc + ", money=" + money
				+ ", currency=" + currency + ", ratio=" + ratio + ", buyNum="
				+ buyNum + ", coinNum=" + coinNum + ", serverId=" + serverId
				+ ", serverName=" + serverName + ", roleId=" + roleId
				+ ", roleName=" + roleName + ", roleLevelStr=" + roleLevelStr
				+ ", yxRoleLevel=" + yxRoleLevel + ", roleLevel=" + roleLevel
				+ ", notifyUrl=" + notifyUrl + ", vip=" + vip + ", orderId="
				+ orderId + ", extension=" + extension + ", exInfo=" + exInfo
				+ ", sign=" + sign + ", appId=" + appId + ", sdkId=" + sdkId
				+ ", channelId=" + channelId + ", subChannelId=" + subChannelId
				+ ", userId=" + userId + ", userName=" + userName + "]";
	}

}
