/*
 * Holds the outcome of one phone-authorization operation: action type, status code and message,
 * masked phone numbers, request id, and a risk-control order id with its token. Every field is a
 * String filled through a setter, and toString renders the object as JSON.
 */
package com.sdk.game.bean;

import com.alibaba.fastjson.JSON;

public class ActionResult {
   /**
    * Kept as text, so the type arrives as a string such as "2" and must be parsed before any
    * numeric comparison.
    */
   String action_type;//操作类型 1表示删除 2表示新增 3表示不变
   String code;//操作的状态码0表示成功
   String msg;//操作的描述
   String order_tel;//订单绑定的授权手机号（掩码格式）
   String request_id;
   String tel;//当前授权关联的手机号码（掩码格式）
   String verify_order_id;//砍量风控ID
   String verify_token;

	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setOrder_tel(String order_tel) {
		this.order_tel = order_tel;
	}

	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}

	public void setVerify_token(String verify_token) {
		this.verify_token = verify_token;
	}

	public void setVerify_order_id(String verify_order_id) {
		this.verify_order_id = verify_order_id;
	}

	public String getAction_type() {
		return action_type;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getOrder_tel() {
		return order_tel;
	}

	public String getRequest_id() {
		return request_id;
	}

	public String getTel() {
		return tel;
	}

	public String getVerify_order_id() {
		return verify_order_id;
	}

	public String getVerify_token() {
		return verify_token;
	}

	@Override
	public String toString() {
		// fastjson builds the text from the getters, so keys follow their names, such as
		// action_type and order_tel, and null fields are omitted by default.
		return JSON.toJSONString(this);
	}
}
