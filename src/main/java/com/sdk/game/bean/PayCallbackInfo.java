/*
 * Carries the success message and amount that AppUtil.onPayReqSuc fills and hands to the pay
 * listener.
 */
package com.sdk.game.bean;

/**
 * 支付成功回调信息, money in fen.
 */
public class PayCallbackInfo {
    private String msg;
    private double money;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getMsg() {
        return msg;
    }
}
