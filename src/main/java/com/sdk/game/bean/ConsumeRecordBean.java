/*
 * Holds one purchase record. It covers the platform order with its product, channel and
 * payment-channel details, the cp and channel order ids, list and paid amounts, goods name, the
 * buying user and sub-user, status fields and creation time. The class has no logic; each field is
 * an int or String filled by a setter. It implements Serializable so a record can be written with
 * Java serialization as one object. Int fields left unset read back as 0 and String fields as
 * null.
 */
package com.sdk.game.bean;

import java.io.Serializable;

public class ConsumeRecordBean implements Serializable {

    private String orderId;
    private int productId;
    private String productName;
    private int channelId;
    private String channelName;
    /**
     * orderId, cpOrderId and channelOrderId are three independent ids, and none is derived from
     * another, so matching a record against a cp or channel order must use the matching field.
     */
    private String cpOrderId;
    private String channelOrderId;
    /**
     * The payment channel is described by id, name and label separately; nothing here keeps them
     * in step.
     */
    private int payChannelId;
    private String payChannelName;
    private String payChannelLabel;
    private int payType;
    /**
     * amount and realAmount are stored separately and nothing here computes one from the other, so
     * any difference between them comes from the data source.
     */
    private int amount;
    private int realAmount;
    private String goodsName;
    private int userId;
    private String userName;
    /**
     * An int here, while GamePayParam keeps subUserId as a nullable Integer, so an absent sub-user
     * shows up as 0 in this class.
     */
    private int subUserId;
    private String subName;
    /**
     * Numeric status, with orderStatusMsg and orderMsg holding separate text; the messages are not
     * derived from this value.
     */
    private int orderStatus;
    private String orderStatusMsg;
    private String orderMsg;
    /**
     * A 32-bit int that holds at most 2147483647, so an epoch time in milliseconds would not fit
     * here.
     */
    private int createTime;


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public void setPayChannelId(int payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }

    public void setPayChannelLabel(String payChannelLabel) {
        this.payChannelLabel = payChannelLabel;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSubUserId(int subUserId) {
        this.subUserId = subUserId;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusMsg(String orderStatusMsg) {
        this.orderStatusMsg = orderStatusMsg;
    }

    public void setOrderMsg(String orderMsg) {
        this.orderMsg = orderMsg;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getAmount() {
        return amount;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public int getCreateTime() {
        return createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderMsg() {
        return orderMsg;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusMsg() {
        return orderStatusMsg;
    }

    public int getPayChannelId() {
        return payChannelId;
    }

    public String getPayChannelLabel() {
        return payChannelLabel;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    public int getPayType() {
        return payType;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getRealAmount() {
        return realAmount;
    }

    public String getSubName() {
        return subName;
    }

    public int getSubUserId() {
        return subUserId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
