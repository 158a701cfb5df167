/*
 * Holds a payment's amount, pay method and message, which start as 0 and empty strings so getters
 * return no null unless null is set.
 */
package com.sdk.game.bean;

public class PayBean {
    public PayBean() {
    }

    /**
     * The amount is a double, so fractional amounts may not be exact.
     */
    private double money = 0;// 支付金额
    private String payID = ""; // 支付方式
    private String msg = "";

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPayID(String payID) {
        this.payID = payID;
    }

    public double getMoney() {
        return money;
    }

    public String getMsg() {
        return msg;
    }

    public String getPayID() {
        return payID;
    }


}
