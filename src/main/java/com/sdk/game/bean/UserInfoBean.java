/*
 * Stores a logged-in user's account record. The class extends LitePalSupport, so instances can be
 * saved as rows through LitePal, and it implements Serializable, so a whole record, including its
 * nested sub-user data, can be written out as one object. Callers fill the record through setters
 * and read it back through getters; none of them validates or derives anything. Several Integer
 * fields are exposed through int accessors, so those fields must be set before they are read.
 */
package com.sdk.game.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * 用户数据bean
 */
public class UserInfoBean extends LitePalSupport implements Serializable {

    /**
     * 用户Id
     */
    private Integer userId;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 用户密码
     */
    private String userPassword;
    /**
     * 用户
     * 手机号
     */
    private String userPhone;
    /**
     * 用户代币
     */
    private Integer userCoin;
    /**
     * 用户游戏币
     */
    private Integer userGameCoin;
    /**
     * 性别
     */
    private Integer gender;
    /**
     * 用户绑定的身份证号
     */
    private String idCard;
    /**
     * 用户绑定的身份证信息
     */
    private String idCardInfo;
    /**
     * 用户是否设置密码
     */
    private Boolean password;
    /**
     * 是否注册，默认为1
     */
    private Integer isReg = 1;
    /**
     * sign签名
     */
    private String sign;
    /**
     * 子用户信息
     */
    private SubUserResponseBean subUserResponse;
    /**
     * 登录广告是否已弹出
     */
    private boolean isLoginAdPoppedUp;
    /**
     * 是否需要绑定手机号弹窗
     */
    private boolean isNeedPhoneNumberBindTips;

    /**
     * 应用下载地址
     */
    private String appDownUrl;

    /**
     * The two boolean flags are primitives, so they start as false until these setters run.
     */
    public void setLoginAdPoppedUp(boolean loginAdPoppedUp) {
        isLoginAdPoppedUp = loginAdPoppedUp;
    }

    public void setAppPackName(String appPackName) {
        this.appPackName = appPackName;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }


    /**
     * 应用包名
     */
    private String appPackName;

    public void setNeedPhoneNumberBindTips(boolean needPhoneNumberBindTips) {
        isNeedPhoneNumberBindTips = needPhoneNumberBindTips;
    }

    /**
     * Replaces the default of 1 given at the field declaration; null is accepted, and getIsReg
     * then returns null.
     */
    public void setIsReg(Integer isReg) {
        this.isReg = isReg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Takes an int that is boxed into the Integer field, so this setter can never store null;
     * setGender, setUserCoin and setUserId work the same way.
     */
    public void setUserGameCoin(int userGameCoin) {
        this.userGameCoin = userGameCoin;
    }

    /**
     * Boxes the boolean into the Boolean field, which stays null until this runs; isPassword
     * unboxes that field, so this setter must be called before it.
     */
    public void setPassword(boolean aPassword) {
        password = aPassword;
    }

    public void setIdCardInfo(String idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }


    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setSubUserResponse(SubUserResponseBean subUserResponse) {
        this.subUserResponse = subUserResponse;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public String getAppPackName() {
        return appPackName;
    }

    /**
     * Unboxes the Integer field, so reading a record whose gender was never set throws
     * NullPointerException here; getUserCoin, getUserGameCoin and getUserId behave the same way.
     */
    public int getGender() {
        return gender;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardInfo() {
        return idCardInfo;
    }

    public Integer getIsReg() {
        return isReg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSign() {
        return sign;
    }

    public SubUserResponseBean getSubUserResponse() {
        return subUserResponse;
    }

    public int getUserCoin() {
        return userCoin;
    }

    public int getUserGameCoin() {
        return userGameCoin;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public boolean isLoginAdPoppedUp() {
        return isLoginAdPoppedUp;
    }

    public boolean isNeedPhoneNumberBindTips() {
        return isNeedPhoneNumberBindTips;
    }

    public boolean isPassword() {
        return password;
    }

    /**
     * Holds the sub-user data carried inside the record. It implements Serializable because it is
     * reached through a field of a Serializable outer object, and writing it also writes its list,
     * so the list's elements must be serializable too.
     */
    public static class SubUserResponseBean implements Serializable {
        private int defaultId;
        private String bindId;
        /**
         * Starts as an empty ArrayList, so getList returns a non-null list unless setList was
         * given null; setList replaces the list instead of copying it.
         */
        private List<TrumpetBean> list = new ArrayList<>();


        public void setDefaultId(int defaultId) {
            this.defaultId = defaultId;
        }

        public void setList(List<TrumpetBean> list) {
            this.list = list;
        }

        public void setBindId(String bindId) {
            this.bindId = bindId;
        }

        public String getBindId() {
            return bindId;
        }

        public int getDefaultId() {
            return defaultId;
        }

        public List<TrumpetBean> getList() {
            return list;
        }

        @Override
        public String toString() {
            // String concatenation prints null fields as the word null and renders the list
            // through the list's own toString.
            return "SubUserResponseBean [defaultId=" + defaultId + ", bindId=" + bindId + ", list=" + list + "]";
        }
    }


}
