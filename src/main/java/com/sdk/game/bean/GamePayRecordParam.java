/*
 * Mutable, serializable holder for the parameters of a payment or payment-record request. It
 * carries user and verification data, paging and a time range, order and amount data, server and
 * role identity, channel ids and optional nested web-pay data. Callers fill it through setters and
 * read it back through getters, and no method validates, converts or derives a value. The zone
 * accessors are aliases that share the server fields, so whichever of setServerId or setZoneId
 * runs last decides what both getters return. Fields that are never set keep the initial values
 * declared below.
 */
package com.sdk.game.bean;

import java.io.Serializable;

/**
 * 充值记录的参数
 */
public class GamePayRecordParam implements Serializable {

    private String  sign;
    private int     userId;
    private String  phone;
    private String  code;
    private int     payType;
    private int     limit;
    private int     offset;
    private String  beginTime;
    private String  endTime;
    /**
     * Integer rather than int, so this field and payChannelId stay null until set, while the int
     * fields around them read 0 when never assigned.
     */
    private Integer subUserId;
    private Integer payChannelId;
    private int     payChannelType;
    private String  cpOrderId;
    private String  goodsName;
    private int     productId;
    private int     channelId;
    private int     realAmount;
    private int     amount;
    /**
     * The server, role and OS fields start as non-null strings (empty strings, and "1" for
     * osType). Getters return those values when no setter ran, and toString prints them instead of
     * null.
     */
    private String  serverId       = "";
    private String  serverName     = "";
    private String  exInfo;
    private int     discount;
    private String  roleId         = "";
    private String  roleName       = "";
    private String  osType         = "1";
    /**
     * Stays null unless setWxParams is called. WxParams does not override toString, so a set value
     * appears in this class's toString as the default Object text.
     */
    private WxParams wxParams;
    private int      couponId      = 0;
    private int      mlChannelId;
    private int      wzChannelId;


    public void setSign(String sign) {
        this.sign = sign;
    }
    public void setPayChannelType(int payChannelType) {
        this.payChannelType = payChannelType;
    }
    public void setDiscount(int discount) {
        this.discount = discount;
    }
    public void setMlChannelId(int mlChannelId) {
        this.mlChannelId = mlChannelId;
    }
    public void setWzChannelId(int wzChannelId) {
        this.wzChannelId = wzChannelId;
    }
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }
    public void setWxParams(WxParams wxParams) {
        this.wxParams = wxParams;
    }
    public void setOsType(String osType) {
        this.osType = osType;
    }
    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
    /**
     * Alias of setServerId that writes the same serverId field. For example, setServerId("a") then
     * setZoneId("b") leaves both getServerId and getZoneId returning "b".
     */
    public void setZoneId(String zoneId) {
        this.serverId = zoneId;
    }
    /**
     * Alias of setServerName that writes serverName, with the same last-write-wins rule as
     * setZoneId.
     */
    public void setZoneName(String zoneName) {
        this.serverName = zoneName;
    }
    /**
     * limit and offset are stored exactly as given, with no range check, so zero or negative
     * values pass through unchanged.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }
    public void setOffset(int offset) {
        this.offset = offset;
    }
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setPayType(int payType) {
        this.payType = payType;
    }
    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public void setProductId(int productId) {
        this.productId = productId;
    }
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }
    public void setAmount(int amount) {
        this.amount = amount;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public void setPayChannelId(Integer payChannelId) {
        this.payChannelId = payChannelId;
    }
    public void setSubUserId(Integer subUserId) {
        this.subUserId = subUserId;
    }
    @Override
    public String toString() {
        // Labels its output GamePayParam and prints every field except sign, discount and
        // payChannelType, so those three never appear in this text.
        return "GamePayParam [cpOrderId=" + cpOrderId + ", goodsName=" + goodsName + ", productId=" + productId + ", channelId="
                + channelId + ", realAmount=" + realAmount + ", amount=" + amount + ", userId=" + userId + ", exInfo=" + exInfo
                + ", subUserId=" + subUserId + ", payChannelId=" + payChannelId + ", payType=" + payType + ", phone=" + phone
                + ", code=" + code + ", limit=" + limit + ", offset=" + offset + ", beginTime=" + beginTime + ", endTime=" + endTime
                + ", serverId=" + serverId + ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName + ", osType="
                + osType + ", wxParams=" + wxParams + ", couponId=" + couponId + ", mlChannelId=" + mlChannelId + ", wzChannelId=" + wzChannelId + "]";
    }
    public int getAmount() {
        return amount;
    }
    public String getBeginTime() {
        return beginTime;
    }
    public int getChannelId() {
        return channelId;
    }
    public String getCode() {
        return code;
    }
    public int getCouponId() {
        return couponId;
    }
    public String getCpOrderId() {
        return cpOrderId;
    }
    public int getDiscount() {
        return discount;
    }
    public String getEndTime() {
        return endTime;
    }
    public String getExInfo() {
        return exInfo;
    }
    public String getGoodsName() {
        return goodsName;
    }
    public int getLimit() {
        return limit;
    }
    public int getMlChannelId() {
        return mlChannelId;
    }
    public int getOffset() {
        return offset;
    }
    public String getOsType() {
        return osType;
    }
    public Integer getPayChannelId() {
        return payChannelId;
    }
    public int getPayChannelType() {
        return payChannelType;
    }
    public int getPayType() {
        return payType;
    }
    public String getPhone() {
        return phone;
    }
    public int getProductId() {
        return productId;
    }
    public int getRealAmount() {
        return realAmount;
    }
    public String getRoleId() {
        return roleId;
    }
    public String getRoleName() {
        return roleName;
    }
    public String getServerId() {
        return serverId;
    }
    public String getServerName() {
        return serverName;
    }
    public String getSign() {
        return sign;
    }
    public Integer getSubUserId() {
        return subUserId;
    }
    public int getUserId() {
        return userId;
    }
    public WxParams getWxParams() {
        return wxParams;
    }
    public int getWzChannelId() {
        return wzChannelId;
    }
    /**
     * Reads serverId, so getZoneId and getServerId always return the same value; after
     * setZoneId("7"), getServerId() returns "7".
     */
    public String getZoneId() {
        return serverId;
    }
    /**
     * Reads serverName, so it always matches getServerName.
     */
    public String getZoneName() {
        return serverName;
    }
    /**
     * Nested pair of strings, a web URL and an order id, set and read as given. It is Serializable
     * so it can travel inside the enclosing object when that object is serialized.
     */
    public static class WxParams implements Serializable {
        private String h5Web_url;
        private String orderId;
        /**
         * The accessors keep the underscore of the field name, as setH5Web_url and getH5Web_url.
         */
        public void setH5Web_url(String h5Web_url) {
            this.h5Web_url = h5Web_url;
        }
        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
        public String getH5Web_url() {
            return h5Web_url;
        }
        public String getOrderId() {
            return orderId;
        }
    }
}
