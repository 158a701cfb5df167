/*
 * Gathers the fields of one payment request. These are list and paid amounts with a discount, the
 * product and goods name, and the user, sub-user and role with its server. It also holds channel
 * and pay-channel ids and type, cp and platform order ids, device id, a sign, a coupon id, and
 * WeChat pay parameters in the nested WxParams. Callers fill it through setters and read it back
 * through getters; the zone accessors are a second name for the server fields. Both classes
 * implement Serializable so the whole object, WxParams included, can be written as one.
 */
package com.sdk.game.bean;

import java.io.Serializable;

/**
 * 支付参数
 */
public class GamePayParam implements Serializable {
    private int amount;//支付金额
    /**
     * beginTime and endTime are Strings here, unlike the int endTime of the coupon and gift beans;
     * no parsing happens in this class.
     */
    private String beginTime;//报名赛事开始时间
    private int channelId;//渠道Id
    private String code;//充值手机验证码 多请求时使用
    private String cpOrderId;//cp订单号
    private String deviceId;//设备Id
    /**
     * discount, amount and realAmount are set independently; nothing in this class computes one
     * from another.
     */
    private int discount;
    private String endTime;//报名赛事结束时间
    private String exInfo;//额外信息
    private String goodsName;//商品名称
    /**
     * Starts at 0, the same value the unset wzChannelId below gets by default.
     */
    private int mlChannelId = 0;
    private int wzChannelId;

    /**
     * Has a setter and getter but is left out of toString.
     */
    private String orderId;

    /**
     * Preset to "1", so an instance whose setOsType is never called still carries a platform
     * value.
     */
    private String osType = "1";//1:android  2:ios
    /**
     * Boxed, so it is null until setPayChannelId runs; unboxing it to int before then throws
     * NullPointerException.
     */
    private Integer payChannelId;//支付渠道Id
    private int payChannelType;//支付渠道类型
    private int payType;//支付类型
    private String phone;//充值手机号 多请求时使用
    private int productId; //商品Id
    private int realAmount;//实际支付金额
    /**
     * Role and server strings start empty rather than null, so unset values read back as empty
     * text.
     */
    private String roleId = "";//角色Id
    private String roleName = "";//角色名称
    private String serverId = "";//服务器Id
    private String serverName = "";//服务器名称
    private String sign;
    /**
     * Boxed like payChannelId and null until set, while userId below is a plain int that defaults
     * to 0.
     */
    private Integer subUserId; //角色Id
    private int userId;//用户Id
    /**
     * Null until setWxParams runs; getWxParams returns this same reference, so edits to it show
     * through this object.
     */
    private WxParams wxParams; //微信支付参数
    private int couponId = 0;//优惠劵Id

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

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
    /**
     * Serializable because GamePayParam holds it in wxParams; without it, serializing a payment
     * param with wxParams set would throw NotSerializableException.
     */
    public static class WxParams implements Serializable {

        private String h5Web_url;
        private String orderId;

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
     * setZoneId and setZoneName write serverId and serverName, so a zone setter and a server
     * setter called on one instance keep only the later value.
     */
    public void setZoneId(String zoneId) {
        this.serverId = zoneId;
    }


    public void setZoneName(String zoneName) {
        this.serverName = zoneName;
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
        // Builds the text by hand. It leaves out orderId, deviceId, discount, sign and
        // payChannelType, and wxParams prints through Object's default toString because WxParams
        // defines none.
        return "GamePayParam [cpOrderId=" + cpOrderId + ", goodsName=" + goodsName + ", productId=" + productId + ", channelId=" + channelId + ", realAmount=" + realAmount + ", amount=" + amount + ", userId=" + userId + ", exInfo=" + exInfo + ", subUserId=" + subUserId + ", payChannelId=" + payChannelId + ", payType=" + payType + ", phone=" + phone + ", code=" + code + ", beginTime=" + beginTime + ", endTime=" + endTime + ", serverId=" + serverId + ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName + ", osType=" + osType + ", wxParams=" + wxParams + ", couponId=" + couponId + ", mlChannelId=" + mlChannelId + ", wzChannelId=" + wzChannelId + "]";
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

    public String getDeviceId() {
        return deviceId;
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

    public int getMlChannelId() {
        return mlChannelId;
    }

    public String getOrderId() {
        return orderId;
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
     * Returns serverId, so getZoneId and getServerId always agree, as do getZoneName and
     * getServerName.
     */
    public String getZoneId(){
        return serverId;
    }

    public String getZoneName(){
        return serverName;
    }
}
