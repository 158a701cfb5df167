/*
 * Adapts DCUserAdapter's user operations to Rx_YGSDK: construction starts its initSDK with DCSDK's
 * params, and login, exit, logout, role-data submit and collectionLoginout are each forwarded to
 * that shared instance.
 */
package com.dc.sdk;

import android.app.Activity;

import com.dc.sdk.utils.Arrays;

public class YGUser extends DCUserAdapter {
	
	/**
	 * The channel hooks are registered as soon as the adapter is built; the channel init runs
	 * later, from DCSDK.onCreate.
	 */
	public YGUser(Activity context) {
		Rx_YGSDK.getInstance().initSDK(DCSDK.getInstance().getSDKParams());
	}
		
	@Override
	public void login() {
		Rx_YGSDK.getInstance().login();
	}
	

	@Override
	public void exit() {
		Rx_YGSDK.getInstance().exit();
	}
	
	@Override
	public void logout() {
		// DCSDK is told of the logout before the channel logout is posted.
		DCSDK.getInstance().onLogout();
		Rx_YGSDK.getInstance().logout();
	}	
	
	@Override
	public void submitExtraData(UserExtraData userExtraData) {
		Rx_YGSDK.getInstance().submitExtraData(userExtraData);		
	}

	public void collectionLoginout(com.sdk.game.bean.CollectionLoginoutBean collectionLoginoutBean){
		Rx_YGSDK.getInstance().collectionLoginout(collectionLoginoutBean);
	}


	
	/**
	 * Only these names are reported as supported by isSupportMethod.
	 */
	private String[] supportedMethods = new String[]{"login","exit","logout","submitExtraData", "collectionLoginout"};
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}
	
}
