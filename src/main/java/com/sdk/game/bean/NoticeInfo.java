/*
 * Holds one notice: its title, content and description, an int notice type, a module type and
 * module title, and two display texts, all stored and returned without checks.
 */
package com.sdk.game.bean;

public class NoticeInfo {

    /**
     * noticeTitle : 公告标题
     * noticeContent : 公告内容
     * noticeExplain: 公告描述
     * noticeType : 1
     * moduleType : kingkong  悬浮球
     * moduleTitle :  banner  悬浮球
     * kingKongModuleText :  我的金刚位
     * floatingBallText : 悬浮球文本
     */

    private String noticeTitle;
    private String noticeContent;
    private String noticeExplain;
    /**
     * noticeType is an int here, while the notice records in MeKingKongModuleBean keep it as a
     * String, so copying between them needs a conversion; when unset it reads as 0.
     */
    private int noticeType;
    /**
     * moduleType and moduleTitle are free strings; nothing here limits them to the sample values
     * in the Javadoc.
     */
    private String moduleType;
    private String moduleTitle;
    /**
     * Both texts are kept whatever moduleType is set to, and nothing here clears the one a module
     * does not use.
     */
    private String kingKongModuleText;
    private String floatingBallText;

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setNoticeExplain(String noticeExplain) {
        this.noticeExplain = noticeExplain;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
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

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNoticeExplain() {
        return noticeExplain;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public int getNoticeType() {
        return noticeType;
    }
}
