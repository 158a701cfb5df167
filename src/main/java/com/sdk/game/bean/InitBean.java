/*
 * Serializable bundle of startup configuration: a currency unit, rebate and special-channel
 * switches, real-name authentication switches and a coupon URL. It also holds lists of login
 * channels, pay types, menu items, ads and third-party channel configs, plus nested beans for a
 * home page ad, company brand, notice and customer-service text. Every nested type is a plain
 * static holder with setters and getters and no logic. Nothing here validates, copies or defaults
 * the lists, so each list stays null until set. Several accessor pairs are aliases of one field,
 * so writes through either name replace each other.
 */
package com.sdk.game.bean;

import java.io.Serializable;
import java.util.List;

public class InitBean implements Serializable {
    private int     currencyNum;//币种单位
    private boolean isOpenRechargeRebate;//是否开启充值返利功能
    /**
     * Pairs with mlChannelId in GamePayRecordParam, but this class only stores the flag and never
     * fills that id.
     */
    private boolean isSpecialMlChannel; // 微信充值必须传递ml渠道ID
    private int                  platformGameProductId;//开启特殊游戏返利的产品ID
    private HomePageAd           homePageAd;
    /**
     * Accessed as settFList and gettFList, keeping the lower-case t after set and get.
     */
    private List<OtherSubmitSDK> tFList;//TF游戏渠道参数列表
    private WlwxMyApplicationConfig wlwxMyApplicationConfig;
    private List<LoginTypeBean>     loginChannelList;
    private List<PayTypesBean>      payTypeList;
    /**
     * Public and without accessors, unlike every other field here, so it is read and written
     * directly. It holds LeftMainBean items and stays null until assigned.
     */
    public List<LeftMainBean>      mainitem;
    private String                 couponUrl;  //跳转优惠券url
    /**
     * Note the encoding: 0 means on and 1 means off, the reverse of the boolean switches above.
     * Compare against 0 rather than treating the value as a truth flag.
     */
    private int                    isMustAuthId; //是否必须进行实名认证(0-开启，1-关闭)
    /**
     * Same encoding as isMustAuthId, where 0 is on and 1 is off.
     */
    private int                    isAuthIdContinue; //是否可以跳过实名认证(0-开启，1-关闭)
    /**
     * Written by setDcCompanyBrand and read by getCompanyBrandBean, so the setter and getter names
     * do not match each other.
     */
    private CompanyBrand           dcCompanyBrand;
    private NoticeBean             dcNotice;
    /**
     * Holds LogoutListBean entries, each made of three public strings.
     */
    private List<LogoutListBean>   adlist;
    private CustomInfoBean         customInfo; //客服信息返回

    public void setCurrencyNum(int currencyNum) {
        this.currencyNum = currencyNum;
    }
    /**
     * Writes isSpecialMlChannel. With the getter isSpecialMlChannel(), accessor-based binding
     * names this property specialMlChannel.
     */
    public void setSpecialMlChannel(boolean specialMlChannel) {
        isSpecialMlChannel = specialMlChannel;
    }
    public void setOpenRechargeRebate(boolean openRechargeRebate) {
        isOpenRechargeRebate = openRechargeRebate;
    }
    public void setPlatformGameProductId(int platformGameProductId) {
        this.platformGameProductId = platformGameProductId;
    }
    public void setHomePageAd(HomePageAd homePageAd) {
        this.homePageAd = homePageAd;
    }
    public void settFList(List<OtherSubmitSDK> tFList) {
        this.tFList = tFList;
    }
    public void setWlwxMyApplicationConfig(WlwxMyApplicationConfig wlwxMyApplicationConfig) {
        this.wlwxMyApplicationConfig = wlwxMyApplicationConfig;
    }
    public void setLoginChannelList(List<LoginTypeBean> loginChannelList) {
        this.loginChannelList = loginChannelList;
    }
    public void setPayTypeList(List<PayTypesBean> payTypeList) {
        this.payTypeList = payTypeList;
    }
    public void setIsAuthIdContinue(int isAuthIdContinue) {
        this.isAuthIdContinue = isAuthIdContinue;
    }
    public void setIsMustAuthId(int isMustAuthId) {
        this.isMustAuthId = isMustAuthId;
    }
    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }
    public void setDcCompanyBrand(CompanyBrand companyBrandBean) {
        this.dcCompanyBrand = companyBrandBean;
    }
    public void setAdlist(List<LogoutListBean> adlist) {
        this.adlist = adlist;
    }
    /**
     * Stores into dcNotice, which getNotice reads back.
     */
    public void setNotice(NoticeBean Notice) {
        this.dcNotice = Notice;
    }
    /**
     * Second setter for payTypeList. Calling it replaces whatever setPayTypeList stored, and the
     * reverse is also true.
     */
    public void setList(List<PayTypesBean> list) {
        this.payTypeList = list;
    }
    public void setCustomInfo(CustomInfoBean customInfo) {
        this.customInfo = customInfo;
    }
    public List<LogoutListBean> getAdlist() {
        return adlist;
    }
    public CompanyBrand getCompanyBrandBean() {
        return dcCompanyBrand;
    }
    public String getCouponUrl() {
        return couponUrl;
    }
    public int getCurrencyNum() {
        return currencyNum;
    }
    public CustomInfoBean getCustomInfo() {
        return customInfo;
    }
    public HomePageAd getHomePageAd() {
        return homePageAd;
    }
    public int getIsAuthIdContinue() {
        return isAuthIdContinue;
    }
    public int getIsMustAuthId() {
        return isMustAuthId;
    }
    /**
     * Returns the same list object as getPayTypeList.
     */
    public List<PayTypesBean> getList() {
        return payTypeList;
    }
    public List<LoginTypeBean> getLoginChannelList() {
        return loginChannelList;
    }
    public NoticeBean getNotice() {
        return dcNotice;
    }
    public List<PayTypesBean> getPayTypeList() {
        return payTypeList;
    }
    public int getPlatformGameProductId() {
        return platformGameProductId;
    }
    public WlwxMyApplicationConfig getWlwxMyApplicationConfig() {
        return wlwxMyApplicationConfig;
    }
    public List<OtherSubmitSDK> gettFList() {
        return tFList;
    }
    public boolean isOpenRechargeRebate() {
        return isOpenRechargeRebate;
    }
    public boolean isSpecialMlChannel() {
        return isSpecialMlChannel;
    }
    //跳转页面url相关
    public static class HomePageAd implements Serializable {
        // 公共参数区域
        private int id;//主键
        private String name;//页面名称
        private int adPosition;//广告位置：1-游戏开启时显示，2-底部公告图片区域显示
        private int popUpsRule;//弹出规则：1-仅显示一次，2-每次上线都显示
        /**
         * Codes 3 and 4 both close the image on a manual tap and differ only in whether it shows
         * again on return. This class stores the code and applies none of these rules.
         */
        private int jumpType;//跳转类型：1-自动跳转，2-点击跳转，3-手动点击关闭图片返回显示，4-手动点击关闭图片返回不显示
        private int status;//状态：1-启用，2-禁用
        private int createTime;//创建时间
        private int updateTime;//修改时间
        // SDK跳转页面属性区域
        private String sdkJumpUrl;//sdk自定义跳转url
        // APP跳转页面属性区域
        private int    appJumpPageType;//app跳转页面类型：1-APP首页，2-当前产品绑定的自定义url
        private int    appPlatformProductId;//app跳转产品项目ID（与product一致）
        private String appJumpUrl;//app自定义跳转url
        private String adPicture;//广告图片

        public void setId(int id) {
            this.id = id;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setAdPosition(int adPosition) {
            this.adPosition = adPosition;
        }
        public void setPopUpsRule(int popUpsRule) {
            this.popUpsRule = popUpsRule;
        }
        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }
        public void setSdkJumpUrl(String sdkJumpUrl) {
            this.sdkJumpUrl = sdkJumpUrl;
        }
        public void setAppJumpPageType(int appJumpPageType) {
            this.appJumpPageType = appJumpPageType;
        }
        public void setAppPlatformProductId(int appPlatformProductId) {
            this.appPlatformProductId = appPlatformProductId;
        }
        public void setAppJumpUrl(String appJumpUrl) {
            this.appJumpUrl = appJumpUrl;
        }
        public void setAdPicture(String adPicture) {
            this.adPicture = adPicture;
        }
        public void setStatus(int status) {
            this.status = status;
        }
        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }
        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }
        public String getAdPicture() {
            return adPicture;
        }
        public int getAdPosition() {
            return adPosition;
        }
        public int getAppJumpPageType() {
            return appJumpPageType;
        }
        public String getAppJumpUrl() {
            return appJumpUrl;
        }
        public int getAppPlatformProductId() {
            return appPlatformProductId;
        }
        public int getCreateTime() {
            return createTime;
        }
        public int getId() {
            return id;
        }
        public int getJumpType() {
            return jumpType;
        }
        public String getName() {
            return name;
        }
        public int getPopUpsRule() {
            return popUpsRule;
        }
        public String getSdkJumpUrl() {
            return sdkJumpUrl;
        }
        public int getStatus() {
            return status;
        }
        public int getUpdateTime() {
            return updateTime;
        }
    }
    /**
     * One third-party channel entry from tFList: a platform id and name, an on/off status, and a
     * configuration string.
     */
    public static class OtherSubmitSDK implements Serializable {
        private int id;// 表的id
        private int tfPlatformId;//平台id
        private String tfPlatformName;//平台名称
        private int tfChannelStatus;//状态 1是开启，0禁用
        /**
         * Kept as raw text, so parsing the JSON is left to whoever reads it.
         */
        private String tfConfigParam;//平台配置参数(json格式)
        public void setTfChannelStatus(int tfChannelStatus) {
            this.tfChannelStatus = tfChannelStatus;
        }
        public void setTfPlatformId(int tfPlatformId) {
            this.tfPlatformId = tfPlatformId;
        }
        public void setId(int id) {
            this.id = id;
        }
        public void setTfPlatformName(String tfPlatformName) {
            this.tfPlatformName = tfPlatformName;
        }
        public void setTfConfigParam(String tfConfigParam) {
            this.tfConfigParam = tfConfigParam;
        }
        public int getId() {
            return id;
        }
        public int getTfChannelStatus() {
            return tfChannelStatus;
        }
        public String getTfConfigParam() {
            return tfConfigParam;
        }
        public int getTfPlatformId() {
            return tfPlatformId;
        }
        public String getTfPlatformName() {
            return tfPlatformName;
        }
    }
    /**
     * Holds an app id and two secret strings, stored and returned unchanged.
     */
    public static class WlwxMyApplicationConfig implements Serializable {
        private String appId;
        private String appSecret;
        private String masterSecret;
        public void setAppId(String appId) {
            this.appId = appId;
        }
        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }
        public void setMasterSecret(String masterSecret) {
            this.masterSecret = masterSecret;
        }
        public String getAppId() {
            return appId;
        }
        public String getAppSecret() {
            return appSecret;
        }
        public String getMasterSecret() {
            return masterSecret;
        }
    }
    /**
     * One entry of loginChannelList; its nested LoginSettingInfo stays null unless set.
     */
    public static class LoginTypeBean implements Serializable {
        private int    id; //渠道id
        private String loginChannelName;//渠道名称
        /**
         * Only 1 means enabled, and both 0 and -1 mean disabled, so check status == 1 rather than
         * status != 0.
         */
        private int    loginChannelStatus;//渠道名称状态 1是开启，0或-1禁用
        private LoginSettingInfo loginSettingInfo;
        public void setLoginSettingInfo(LoginSettingInfo loginSettingInfo) {
            this.loginSettingInfo = loginSettingInfo;
        }
        public void setId(int id) {
            this.id = id;
        }
        public void setLoginChannelName(String loginChannelName) {
            this.loginChannelName = loginChannelName;
        }
        public void setLoginChannelStatus(int loginChannelStatus) {
            this.loginChannelStatus = loginChannelStatus;
        }
        public int getId() {
            return id;
        }
        public String getLoginChannelName() {
            return loginChannelName;
        }
        public int getLoginChannelStatus() {
            return loginChannelStatus;
        }
        public LoginSettingInfo getLoginSettingInfo() {
            return loginSettingInfo;
        }
        public static class LoginSettingInfo implements Serializable {
            /**
             * Opposite encoding to isOpenOneKeyLogin below: here 0 means yes, while there 1 means
             * yes. An unset value (0) therefore reads as "yes" here but as "no" there.
             */
            private int isVerificationCodeFirst;//是否优先显示验证码登录  0-是，1-否
            private int isOpenOneKeyLogin;//	是否开启一键登录   1-是，0-否
            public void setIsVerificationCodeFirst(int isVerificationCodeFirst) {
                this.isVerificationCodeFirst = isVerificationCodeFirst;
            }
            public void setIsOpenOneKeyLogin(int isOpenOneKeyLogin) {
                this.isOpenOneKeyLogin = isOpenOneKeyLogin;
            }
            public int getIsOpenOneKeyLogin() {
                return isOpenOneKeyLogin;
            }
            public int getIsVerificationCodeFirst() {
                return isVerificationCodeFirst;
            }
        }
    }
    /**
     * Four strings, a greeting and three contact details, set and read as given.
     */
    public static class CustomInfo {
        private String example; //你好：
        private String phone; //客服电话
        private String QQ; //客服QQ
        private String weChat; //客服微信

        public void setExample(String example) {
            this.example = example;
        }
        public void setQQ(String QQ) {
            this.QQ = QQ;
        }
        public void setPhone(String phone) {
            this.phone = phone;
        }
        public void setWeChat(String weChat) {
            this.weChat = weChat;
        }
        public String getExample() {
            return example;
        }
        public String getPhone() {
            return phone;
        }
        public String getQQ() {
            return QQ;
        }
        public String getWeChat() {
            return weChat;
        }
    }
    /**
     * Brand and page settings for the company. Two of its properties are exposed under accessor
     * names that differ from their field names.
     */
    public static class CompanyBrand implements Serializable {
        private int     id;//标识
        private String  companyName;//公司名称
        private String  firstModule;//第一模块
        private String  secondModule;//第二模块
        private String  regAgree;//注册协议地址
        /**
         * Reached only through setSdkMainColor and getSdkMainColor. A field-based mapper sees this
         * as colourNumber, while an accessor-based one sees sdkMainColor.
         */
        private String  colourNumber;//公司logo所用色号
        private String  remark;//备注
        private String  title;//网页title显示名称
        /**
         * Reached through setFloatIcon and getFloatIcon, not under this field's own name.
         */
        private String  newFloatIcon;//游戏中悬浮小球
        private String  kingKongModule;//金刚模块
        private int     createTime;

        public void setKingKongModule(String kingKongModule) {
            this.kingKongModule = kingKongModule;
        }
        public void setSecondModule(String secondModule) {
            this.secondModule = secondModule;
        }
        public void setFirstModule(String firstModule) {
            this.firstModule = firstModule;
        }
        public void setSdkMainColor(String sdkMainColor) {
            this.colourNumber = sdkMainColor;
        }
        public void setId(int id) {
            this.id = id;
        }
        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
        public void setRemark(String remark) {
            this.remark = remark;
        }
        public void setFloatIcon(String floatIcon) {
            this.newFloatIcon = floatIcon;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public void setRegAgree(String regAgree) {
            this.regAgree = regAgree;
        }
        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }
        public String getCompanyName() {
            return companyName;
        }
        public int getCreateTime() {
            return createTime;
        }
        public String getFirstModule() {
            return firstModule;
        }
        public String getFloatIcon() {
            return newFloatIcon;
        }
        public int getId() {
            return id;
        }
        public String getKingKongModule() {
            return kingKongModule;
        }
        public String getRegAgree() {
            return regAgree;
        }
        public String getRemark() {
            return remark;
        }
        public String getSdkMainColor() {
            return colourNumber;
        }
        public String getSecondModule() {
            return secondModule;
        }
        public String getTitle() {
            return title;
        }
    }
    /**
     * Type of InitBean's customInfo field: an id plus one customer-service text string.
     */
    public static class CustomInfoBean implements Serializable {
        private int    id;
        private String customInfo;

        public void setId(int id) {
            this.id = id;
        }
        public void setCustomInfo(String customInfo) {
            this.customInfo = customInfo;
        }
        public String getCustomInfo() {
            return customInfo;
        }
        public int getId() {
            return id;
        }
    }
    /**
     * One pay option from payTypeList. setPayName and setPayChannelName both write payName, and
     * getPayName and getPayChannelName both read it, so either name may be used. payLabel is
     * reached only through the PayChannelLabel accessors.
     */
    public static class PayTypesBean implements Serializable {
        private int     id;
        private String  payIcon;
        private String  payName;
        private String  payNameDesc;
        private String  payLabel;
        /**
         * Read through getSelected rather than isSelected, and false until set.
         */
        private boolean selected;

        public void setPayNameDesc(String payNameDesc) {
            this.payNameDesc = payNameDesc;
        }
        public void setPayName(String payName) {
            this.payName = payName;
        }
        public void setPayIcon(String payIcon) {
            this.payIcon = payIcon;
        }
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
        public void setId(int id) {
            this.id = id;
        }
        public void setPayChannelName(String payName) {
            this.payName = payName;
        }
        public void setPayChannelLabel(String payLabel) {
            this.payLabel = payLabel;
        }
        public int getId() {
            return id;
        }
        public String getPayChannelLabel() {
            return payLabel;
        }
        public String getPayChannelName() {
            return payName;
        }
        public String getPayIcon() {
            return payIcon;
        }
        public String getPayName() {
            return payName;
        }
        public String getPayNameDesc() {
            return payNameDesc;
        }
        public boolean getSelected() {
            return selected;
        }
    }
    /**
     * Type of InitBean's dcNotice: an id, the notice text and where it pops up.
     */
    public static class NoticeBean implements Serializable {
        private int    id;//通知ID
        private String noticeInfo;
        /**
         * As an int this defaults to 0, so a notice whose position was never set reads as the
         * login page.
         */
        private int    popUpsPosition;//弹出位置：0-登陆页面，1-充值页面

        public void setPopUpsPosition(int popUpsPosition) {
            this.popUpsPosition = popUpsPosition;
        }

        public void setId(int id) {
            this.id = id;
        }
        /**
         * Whatever the parameter is called, its value is stored as noticeInfo and returned by
         * getNoticeInfo.
         */
        public void setNoticeInfo(String noticeTitle) {
            this.noticeInfo = noticeTitle;
        }
        public int getId() {
            return id;
        }
        public String getNoticeInfo() {
            return noticeInfo;
        }
        public int getPopUpsPosition() {
            return popUpsPosition;
        }
    }
}
