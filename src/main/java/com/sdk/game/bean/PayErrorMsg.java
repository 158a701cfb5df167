/*
 * Carries an error code, message and amount in public fields, without accessors.
 */
package com.sdk.game.bean;

import java.io.Serializable;

public class PayErrorMsg implements Serializable {
	public int code;
	public String msg;
	public double money;
}
