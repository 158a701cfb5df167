package com.sdk.game.bean;

/**
 * Carries the parameters an account request may need as plain fields that callers set and read
 * back. No method validates, combines or signs anything, and each accessor touches a single field.
 * The int fields productId, channelId, mlChannelId and handleType default to 0, so an unset value
 * cannot be told from a real zero, while String fields default to null.
 */
public class UserRequestBean {
    /**
     * 密码
     */
    private String password;
    private String phone;
    /**
     * 验证码
     */
    private String code;
    /**
     * 步骤
     */
    private String step;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 产品id
     */
    private int productId;
    /**
     * 操作系统类型
     */
    private String osType;
    /**
     * 设备号
     */
    private String deviceId;
    /**
     * Device and system descriptions are free text; the bean applies no format or length check to
     * them.
     */
    private String deviceModel;
    /**
     * 操作系统版本
     */
    private String osVersion;
    /**
     * 渠道id
     */
    private int channelId;
    /**
     * ml渠道id
     */
    private int mlChannelId;
    /**
     * 签名
     */
    private String sign;
    /**
     * 渠道方ID
     */
    private String companyId;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 用户真实姓名
     */
    private String realName;
    /**
     * 用户身份证
     */
    private String idCard;
    /**
     * 处理类型
     */
    private int handleType;
    /** 新密码 */
    private String newPassword;

    /**
     * Stored as given; the bean never computes it from the other fields, so it matches them only
     * if it is set after they are final.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Writes the mlChannelId field. This method and getMlProductId are the only accessors for that
     * field, so code that wants the ml channel id has to use these names.
     */
    public void setMlProductId(int mlProductId) {
        this.mlChannelId = mlProductId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * Returns 0 for a request whose channel id was never set, because the field is a primitive
     * int.
     */
    public int getChannelId() {
        return channelId;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getHandleType() {
        return handleType;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getMlProductId() {
        return mlChannelId;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Returns null when no password was set; the value is kept in the bean as plain text.
     */
    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public int getProductId() {
        return productId;
    }

    public String getRealName() {
        return realName;
    }

    public String getSign() {
        return sign;
    }

    public String getStep() {
        return step;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

}
