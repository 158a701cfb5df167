/*
 * Groups two lists of NoticeInfo prompts, one under floatingBallPrompt and one under
 * kingKongPrompt, each replaced whole by its setter. A list that was never set reads back as null,
 * not empty.
 */
package com.sdk.game.bean;

import java.util.List;

public class FloatAndKingKongInfoBean {

    private List<NoticeInfo> floatingBallPrompt;
    private List<NoticeInfo> kingKongPrompt;

    public void setFloatingBallPrompt(List<NoticeInfo> floatingBallPrompt) {
        this.floatingBallPrompt = floatingBallPrompt;
    }

    public void setKingKongPrompt(List<NoticeInfo> kingKongPrompt) {
        this.kingKongPrompt = kingKongPrompt;
    }


    public List<NoticeInfo> getFloatingBallPrompt() {
        return floatingBallPrompt;
    }

    public List<NoticeInfo> getKingKongPrompt() {
        return kingKongPrompt;
    }
}
