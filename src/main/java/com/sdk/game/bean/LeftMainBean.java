/*
 * Serializable menu entry, held in InitBean's public mainitem list. It carries an action and its
 * URL, display text, backgrounds and text colours for two states, an icon given by URL and by id,
 * a notice type and a state string. All members are private fields behind plain setters and
 * getters, with no logic between them.
 */
package com.sdk.game.bean;

import java.io.Serializable;

/**
 * Holds normal and selected variants side by side (normalbg/nortextcolor, selectbg/seltextcolor).
 * This class only stores them and does not pick one based on selected.
 */
public class LeftMainBean implements Serializable {


    private String action;

    private String actionurl;

    private String content;

    /**
     * Starts false, so an item counts as unselected until setSelected(true) is called.
     */
    private boolean selected=false;

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String normalbg;

    public void setNormalbg(String normalbg) {
        this.normalbg = normalbg;
    }

    private String selectbg;

    public void setSelectbg(String selectbg) {
        this.selectbg = selectbg;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Assigns a field declared further down; for instance fields, the declaration order does not
     * affect this.
     */
    public void setState(String state) {
        this.state = state;
    }

    private String state;


    private String nortextcolor;

    public void setNortextcolor(String nortextcolor) {
        this.nortextcolor = nortextcolor;
    }

    private String seltextcolor;

    public void setSeltextcolor(String seltextcolor) {
        this.seltextcolor = seltextcolor;
    }

    private String kingKongModuleText;
    private String  iconUrl;
    /**
     * noticeType and iconId read 0 until their setters run.
     */
    private int noticeType;
    private int iconId;

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setKingKongModuleText(String kingKongModuleText) {
        this.kingKongModuleText = kingKongModuleText;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getAction() {
        return action;
    }

    public String getActionurl() {
        return actionurl;
    }

    public String getContent() {
        return content;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getKingKongModuleText() {
        return kingKongModuleText;
    }

    public String getNormalbg() {
        return normalbg;
    }

    public String getNortextcolor() {
        return nortextcolor;
    }



    public int getNoticeType() {
        return noticeType;
    }

    public String getSelectbg() {
        return selectbg;
    }

    public String getSeltextcolor() {
        return seltextcolor;
    }

    public String getState() {
        return state;
    }



    /**
     * Boolean getter in is-form, so accessor-based binding names this property selected.
     */
    public boolean isSelected() {
        return selected;
    }


}
