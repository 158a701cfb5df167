package com.dc.sdk;

import com.sdk.game.bean.CollectionLoginoutBean;

/**
 * 用户系统Plugin接口
 */
public interface IUser extends IPlugin {

	/**
	 * Plugin类型
	 */
	public static final int PLUGIN_TYPE = 1;

	/**
	 * 提交用户账号信息
	 */
	public void submitExtraData(UserExtraData data);

	/**
	 * 显示用户中心
	 */
	public boolean showAccountCenter();
	
	/**
	 * 提交礼包兑换码
	 * @param code 礼包兑换码
	 */
	public void postGiftCode(String code);

	/**
	 * 查询防沉迷接口
	 */
	void queryAntiAddiction();
	
	/**
	 * 实名注册接口
	 */
	void realNameRegister();
	
	/**
	 * 自定义登录
	 * @param index
	 */
	public void loginCustom(String index);
	
	/** 
	 * 当前账号sdk id
	 * @return
	 */
	public int getCurSDKId();
	
	/*
	 * 账号切换
	 */
	void switchLogin();
	
	/**
	 * 收集登录登出信息
	 * @param params
	 */
	public void collectionLoginout(CollectionLoginoutBean params);

	/**
	 * login, exit and logout take no arguments and return nothing, so no result of these calls
	 * comes back through a return value.
	 */
	void login();

	void exit();

	void logout();
}
