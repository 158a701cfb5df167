/*
 * Holds the fields of one purchase and checks them before use. Strings start empty and counts
 * start at zero, so a fresh instance fails on the order ID. The setters store values unchanged,
 * and checkValidity reports the first problem it finds.
 */
package com.sdk.game;

import android.text.TextUtils;

/*
 * 支付参数
 */
 public class SDKPayParams {
	 
	/** 各类参数错误提示语*/
	public static final String INVALID_USER_ID        = "无效的用户ID";
	private static final String INVALID_ZONE_ID        = "无效的区服ID";
	private static final String INVALID_ORDER_ID       = "无效的订单ID";
	private static final String INVALID_PRODUCT_ID     = "无效的商品ID";
	private static final String INVALID_PRODUCT_NAME   = "无效的商品名称";
	private static final String INVALID_PRODUCT_DES    = "无效的商品描述";
	private static final String INVALID_AMOUNT         = "无效的支付金额";
	private static final String INVALID_PRODUCT_NUM    = "无效的商品个数";
	private static final String INVALID_CALLBACK_URL   = "无效的回调地址";
	private static final String INVALID_CUSTOM_DATA    = "无效的自定义数据";
	/**
	 * The longest customData that passes checkValidity: 255 characters pass and 256 fail.
	 */
	private static final int 	MAX_CUSTOM_DATA_LENGTH = 255;
	private static final long   serialVersionUID = -8308398629210485766L;
	
	private String orderId;  //订单ID
	private String productId; //商品ID
	private String productName;  //商品名称
	private String productDes;  //商品描述
	private String userId;  //用户ID
	private int    amount;  //支付金额
	private int    productNum;  //商品个数

	private String customData;
	
	public SDKPayParams(){
		orderId = "";
		productId = "";
		productName = "";
		productDes = "";
		userId = "";
		amount = 0;
		productNum = 0;
		customData = "";
	}
	
	public void setAmount(int amount){
		this.amount = amount;
	}
	 
	public void setProductNum(int productNum){
		this.productNum = productNum;
	}
	
	public void setOrderId(String orderId){
		this.orderId = orderId;
	}
	 
	public void setProductId(String productId){
		this.productId = productId;
	}
	 
	public void setProductName(String productName){
		this.productName = productName;
	}
	 
	public void setProductDes(String productDes){
		this.productDes = productDes;
	}
	
	public void setCustomData(String customData){
		this.customData = customData;
	}
	
	public void setUserId(String userId){
		this.userId = userId;
	}
	
	/**
	 * 计费参数校验
	 * @return
	 */
	public String checkValidity(){
		
		// params and tips are matched by index, so both must keep the same order and length when a
		// field is added.
		String[] params = {
				orderId,
				productId,
				productName,
				productDes,
				};
		String[] tips = {
				INVALID_ORDER_ID,
				INVALID_PRODUCT_ID,
				INVALID_PRODUCT_NAME,
				INVALID_PRODUCT_DES
				};
		
		// Fields are checked in array order, and the first empty or null one decides the message.
		// For example, an empty productId together with an empty productName returns the product
		// ID message.
		for(int i=0; i<params.length; i++){
			if(TextUtils.isEmpty(params[i])){
				return tips[i];
			}
		}
		
		// Zero and negative amounts fail, and below that check a productNum under 1 fails too.
		if(amount <= 0){
			return INVALID_AMOUNT;
		}
		
		if(productNum <= 0){
			return INVALID_PRODUCT_NUM;
		}
		
		// A null customData passes; only its length is checked.
		if(customData != null && customData.length() > MAX_CUSTOM_DATA_LENGTH){
			return INVALID_CUSTOM_DATA;
		}
		
		// An empty string, not null, means every check passed.
		return "";
	}


	public int getAmount() {
		return amount;
	}


	public String getCustomData() {
		return customData;
	}


	public String getOrderId() {
		return orderId;
	}


	public String getProductDes() {
		return productDes;
	}


	public String getProductId() {
		return productId;
	}


	public String getProductName() {
		return productName;
	}


	public int getProductNum() {
		return productNum;
	}


	public String getUserId() {
		return userId;
	}

}
