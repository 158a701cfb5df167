/*
 * Collects the fields reported for a login event: button press or auto-login, device id, SIM
 * serial, product id and user id. Every field is a String, including bt, which holds "true" or
 * "false" text rather than a boolean.
 */
package com.sdk.game.bean;

public class CollectionLoginoutBean {

	private String bt;// true表示点击按钮登录；false表示没有点击按钮，使用自动登录
	private String di;// 设备id
	private String productId;
	private String si;// 设备的SIM卡序列号
	private String userId;

	public void setSi(String si) {
		this.si = si;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public void setDi(String di) {
		this.di = di;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getBt() {
		return bt;
	}

	public String getDi() {
		return di;
	}

	public String getProductId() {
		return productId;
	}

	public String getSi() {
		return si;
	}

	public String getUserId() {
		return userId;
	}
}
