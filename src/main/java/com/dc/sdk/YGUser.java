package com.dc.sdk;

import android.app.Activity;

import com.dc.sdk.utils.Arrays;

public class YGUser extends DCUserAdapter {
	
	/**
	 * Channel init starts as soon as the adapter is built, using the parameters held by DCSDK.
	 */
	public YGUser(Activity context) {
		YGSDK.getInstance().initSDK(DCSDK.getInstance().getSDKParams());
	}
		
	@Override
	public void login() {
		YGSDK.getInstance().login();
	}
	

	@Override
	public void exit() {
		YGSDK.getInstance().exit();
	}
	
	@Override
	public void logout() {
		// DCSDK is told about the logout before the channel logout is posted.
		DCSDK.getInstance().onLogout();
		YGSDK.getInstance().logout();
	}	
	
	@Override
	public void submitExtraData(UserExtraData userExtraData) {
		YGSDK.getInstance().submitExtraData(userExtraData);		
	}

	public void collectionLoginout(com.sdk.game.bean.CollectionLoginoutBean collectionLoginoutBean){
		YGSDK.getInstance().collectionLoginout(collectionLoginoutBean);
	}


	
	/**
	 * Only these names answer true in isSupportMethod, and each must match its method name
	 * exactly.
	 */
	private String[] supportedMethods = new String[]{"login","exit","logout","submitExtraData", "collectionLoginout"};
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}
	
}
