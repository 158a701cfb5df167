/*
 * Holds one selectable item: its text, its background and text colours for the unselected and
 * selected states, an action and a state string, a web link and an icon id. The selected flag is a
 * plain value set by callers. Nothing here switches between the normal and selected values, so the
 * reader must pick them using isSelected.
 */
package com.sdk.game.bean;

public class OtherItemBean {

    private String content;
    /**
     * normalbg, selectbg and both text colours are kept as strings in whatever form the source
     * gives; no parsing or checking happens here.
     */
    private String normalbg;
    private String selectbg;
    private String action;
    private String state;

    // 没选中状态下，前景色
    private String nortextcolor;
    // 选中状态下，前景色
    private String seltextcolor;

    private boolean selected;
    // 跳转网页
    private String actionurl;
    // 普通类 已领取   点击跳转内介户
    private int actionIconId;

    /**
     * actionIconId reads as 0 when never set, and no check limits it.
     */
    public void setActionIconId(int actionIconId) {
        this.actionIconId = actionIconId;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setNormalbg(String normalbg) {
        this.normalbg = normalbg;
    }

    public void setSelectbg(String selectbg) {
        this.selectbg = selectbg;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setNortextcolor(String nortextcolor) {
        this.nortextcolor = nortextcolor;
    }

    public void setSeltextcolor(String seltextcolor) {
        this.seltextcolor = seltextcolor;
    }


    public String getAction() {
        return action;
    }

    public int getActionIconId() {
        return actionIconId;
    }

    public String getActionurl() {
        return actionurl;
    }

    public String getContent() {
        return content;
    }

    public String getNormalbg() {
        return normalbg;
    }

    public String getNortextcolor() {
        return nortextcolor;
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

    public boolean isSelected() {
        return selected;
    }
}
