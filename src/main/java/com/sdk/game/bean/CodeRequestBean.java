/*
 * Carries one SMS verification-code request: the target phone number, the operation flag and a
 * templateCode. All three are Strings, so the flag travels as text such as "4" rather than as a
 * number.
 */
package com.sdk.game.bean;

public class CodeRequestBean {


	/**
	 * phoneNumbers : 手机号 flag : 操作（1注册，2忘记密码，3找回用户名，
	 * 4绑定手机，5账号安全手机验证，6更换手机时第一步验证老手机，7更换手机时第二步验证新手机） templateCode : 短信的verifyAlgorithm md5 key
	 */

	private String phoneNumbers;
	private String flag;
	private String templateCode;

	public void setPhoneNumbers(String phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}

	public String getFlag() {
		return flag;
	}

	public String getPhoneNumbers() {
		return phoneNumbers;
	}

	public String getTemplateCode() {
		return templateCode;
	}
}
