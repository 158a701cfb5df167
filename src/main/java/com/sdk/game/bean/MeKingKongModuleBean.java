/*
 * Holds one configurable entry: an icon and a title, jump settings (a jump type, separate app and
 * SDK URLs and an app page type), a product id, three display flags and a nested red-dot notice
 * setting. The red-dot setting holds two notice records of the same shape, one under repeatNotice
 * and one under singleNotice. Each record carries a notice type and two display texts. Field names
 * match the keys of the sample JSON in the Javadoc. Every value is only stored and returned, with
 * no checks and no defaults beyond Java's null and false.
 */
package com.sdk.game.bean;

/**
 *
 * 我的中间布局
 *
 */
public class MeKingKongModuleBean {

    /**
     * icon : 地址
     * title : 我的金刚位
     * jumpType : app
     * appJumpUrl : appJumpUrl
     * sdkJumpUrl : sdkJumpUrl
     * appJumpPageType : 网页
     * appPlatformProductId : productid
     * showtype : true
     * showurl : true
     * showappid : true
     * redDotPromptConfig : {"repeatNotice":{"noticeType":"重复","kingKongModuleText":"我的金刚位","floatingBallText":"悬浮球文本"},"singleNotice":{"noticeType":"单个","kingKongModuleText":"我的金刚位","floatingBallText":"悬浮球文本"}}
     */

    private String icon;
    private String title;
    /**
     * jumpType is stored beside both URLs, and nothing in this class chooses between appJumpUrl
     * and sdkJumpUrl based on it.
     */
    private String jumpType;
    private String appJumpUrl;
    private String sdkJumpUrl;
    private String appJumpPageType;
    private String appPlatformProductId;
    /**
     * The three show flags are primitive booleans, so an unset flag reads as false and cannot be
     * told apart from an explicit false.
     */
    private boolean showtype;
    private boolean showurl;
    private boolean showappid;
    /**
     * This is null until setRedDotPromptConfig is called, so callers of getRedDotPromptConfig must
     * allow for null before reading either notice.
     */
    private RedDotPromptConfig redDotPromptConfig;

    public void setRedDotPromptConfig(RedDotPromptConfig redDotPromptConfig) {
        this.redDotPromptConfig = redDotPromptConfig;
    }

    public void setAppJumpUrl(String appJumpUrl) {
        this.appJumpUrl = appJumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setAppJumpPageType(String appJumpPageType) {
        this.appJumpPageType = appJumpPageType;
    }

    public void setAppPlatformProductId(String appPlatformProductId) {
        this.appPlatformProductId = appPlatformProductId;
    }

    public void setSdkJumpUrl(String sdkJumpUrl) {
        this.sdkJumpUrl = sdkJumpUrl;
    }

    public void setShowtype(boolean showtype) {
        this.showtype = showtype;
    }

    public void setShowurl(boolean showurl) {
        this.showurl = showurl;
    }

    public void setShowappid(boolean showappid) {
        this.showappid = showappid;
    }

    public String getAppJumpPageType() {
        return appJumpPageType;
    }

    public String getAppJumpUrl() {
        return appJumpUrl;
    }

    public String getAppPlatformProductId() {
        return appPlatformProductId;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpType() {
        return jumpType;
    }

    public RedDotPromptConfig getRedDotPromptConfig() {
        return redDotPromptConfig;
    }

    public String getSdkJumpUrl() {
        return sdkJumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowappid() {
        return showappid;
    }

    public boolean isShowtype() {
        return showtype;
    }

    public boolean isShowurl() {
        return showurl;
    }

    /**
     * This type is package-private, so only code in com.sdk.game.bean can name it, even though the
     * outer class's getter and setter for it are public; each of its two notices is null until
     * set.
     */
    static class RedDotPromptConfig {
        /**
         * repeatNotice : {"noticeType":"重复","kingKongModuleText":"我的金刚位","floatingBallText":"悬浮球文本"}
         * singleNotice : {"noticeType":"单个","kingKongModuleText":"我的金刚位","floatingBallText":"悬浮球文本"}
         */

        private RedDotPromptConfig.repeatNotice repeatNotice;
        /**
         * repeatNotice and SingleNotice have identical fields but are distinct types, so a value
         * of one cannot be passed to the setter for the other.
         */
        private RedDotPromptConfig.SingleNotice singleNotice;

        public void setSingleNotice(RedDotPromptConfig.SingleNotice singleNotice) {
            this.singleNotice = singleNotice;
        }

        public void setRepeatNotice(RedDotPromptConfig.repeatNotice repeatNotice) {
            this.repeatNotice = repeatNotice;
        }

        public RedDotPromptConfig.repeatNotice getRepeatNotice() {
            return repeatNotice;
        }

        public RedDotPromptConfig.SingleNotice getSingleNotice() {
            return singleNotice;
        }

        /**
         * This is the record held in repeatNotice: noticeType, kingKongModuleText and
         * floatingBallText are stored as given, none is checked, and each starts as null.
         */
        static class repeatNotice {
            /**
             * noticeType : 重复
             * kingKongModuleText : 我的金刚位
             * floatingBallText : 悬浮球文本
             */

            private String noticeType;
            /**
             * NoticeInfo carries the same pair of texts but keeps noticeType as an int rather than
             * a String, so moving a notice between the two needs a conversion.
             */
            private String kingKongModuleText;
            private String floatingBallText;

            public void setNoticeType(String noticeType) {
                this.noticeType = noticeType;
            }

            public void setKingKongModuleText(String kingKongModuleText) {
                this.kingKongModuleText = kingKongModuleText;
            }

            public void setFloatingBallText(String floatingBallText) {
                this.floatingBallText = floatingBallText;
            }

            public String getFloatingBallText() {
                return floatingBallText;
            }

            public String getKingKongModuleText() {
                return kingKongModuleText;
            }

            public String getNoticeType() {
                return noticeType;
            }
        }

        /**
         * Has the same shape as repeatNotice but is a separate type held in singleNotice, with the
         * same three unchecked strings.
         */
        static class SingleNotice {
            /**
             * noticeType : 单个
             * kingKongModuleText : 我的金刚位
             * floatingBallText : 悬浮球文本
             */

            private String noticeType;
            private String kingKongModuleText;
            private String floatingBallText;

            public void setNoticeType(String noticeType) {
                this.noticeType = noticeType;
            }

            public void setKingKongModuleText(String kingKongModuleText) {
                this.kingKongModuleText = kingKongModuleText;
            }

            public void setFloatingBallText(String floatingBallText) {
                this.floatingBallText = floatingBallText;
            }

            public String getFloatingBallText() {
                return floatingBallText;
            }

            public String getKingKongModuleText() {
                return kingKongModuleText;
            }

            public String getNoticeType() {
                return noticeType;
            }
        }
    }
}
