/*
 * Represents one game coupon with its value, rule amount, applicable game, use type, expiry and a
 * selection flag. Sorting a list of these through compareTo puts the highest-value coupon first.
 * The value compared is resetAmount, which both setAmount and setResetAmount write and getAmount
 * returns.
 */
package com.sdk.game.bean;

import java.io.Serializable;

public class GameCouponBean implements Serializable , Comparable<GameCouponBean> {
    private int amount;
    private String applyGame;
    private String couponName;
    private int couponUseType;
    private int endTime;
    private String gameName;
    private int id;
    private int resetAmount;
    private int ruleAmount;
    /**
     * Not used by compareTo, so toggling selection never changes the sort order.
     */
    private boolean isSelect;

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setResetAmount(int resetAmount) {
        this.resetAmount = resetAmount;
    }

    public void setCouponUseType(int couponUseType) {
        this.couponUseType = couponUseType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setApplyGame(String applyGame) {
        this.applyGame = applyGame;
    }

    /**
     * Writes resetAmount, the same field setResetAmount writes, so whichever of the two runs last
     * decides getAmount.
     */
    public void setAmount(int resetAmount) {
        this.resetAmount = resetAmount;
    }

    public void setRuleAmount(int ruleAmount) {
        this.ruleAmount = ruleAmount;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    // Larger amount first; ties broken by larger rule amount first
    @Override
    public int compareTo(GameCouponBean dCouponBean) {
        // For coupons worth 10 and 5, comparing the 5 coupon against the 10 one gives 10 - 5 = 5,
        // a positive result that sorts the 10 coupon first.
        int key = dCouponBean.getAmount() - getAmount();
        if (key == 0) {
            // With equal amounts, rule amounts 100 and 50 put the 100 coupon first; if both match,
            // the result is 0 and a stable sort keeps their input order.
            return dCouponBean.getRuleAmount() - getRuleAmount();
        } else{
            return key;
        }
    }

    public int getAmount() {
        return resetAmount;
    }

    public String getApplyGame() {
        return applyGame;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponUseType() {
        return couponUseType;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getGameName() {
        return gameName;
    }

    public int getId() {
        return id;
    }

    public int getResetAmount() {
        return resetAmount;
    }

    public int getRuleAmount() {
        return ruleAmount;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
