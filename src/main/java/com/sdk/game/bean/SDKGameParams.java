/*
 * Bundles the order, role, zone, goods and custom data that a game supplies when it starts a
 * payment, with the amount as a whole number of fen. Being Serializable, it can be put into an
 * Intent or Bundle as a Serializable extra. Setters store values as given with no validation.
 */
package com.sdk.game.bean;

import java.io.Serializable;

/**
 * 游戏发起的支付参数, amount in fen.
 */
public class SDKGameParams implements Serializable {
    /**
     * The game's own order id, kept as given; nothing here checks that it is unique or non-empty.
     */
    private String orderId;
    private String roleId;
    private String roleName;
    private String zoneId;
    private String zoneName;
    private String goodsName;
    /**
     * Opaque to this class: stored and returned unchanged, never parsed.
     */
    private String customData;
    /**
     * Whole fen, so 1 yuan is 100 and 6.50 yuan is 650; zero or negative values are not rejected
     * here.
     */
    private int amount;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getCustomData() {
        return customData;
    }

    public int getAmount() {
        return amount;
    }
}
