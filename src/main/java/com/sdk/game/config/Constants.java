/*
 * Holds the SDK version string and the default server base URL.
 */
package com.sdk.game.config;

public class Constants {

	public static final String SDK_VERSION = "2.2";

	/**
	 * http请求地址
	 */
	public static final String SDK_BASE_URL = getXiaoAiUrl();
	private static String getXiaoAiUrl(){
		return "https://test-sdkapi.sdkhost.example";
	}
}
