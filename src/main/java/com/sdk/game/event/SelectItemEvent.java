package com.sdk.game.event;

import java.io.Serializable;

public class SelectItemEvent implements Serializable {
    public int postion;
    public String tag;
    public  String actionparam;

    public SelectItemEvent(int postion, String tag, String actionparam) {
        this.postion = postion;
        this.tag = tag;
        this.actionparam = actionparam;
    }

    public SelectItemEvent(int postion, String tag) {
        this.postion = postion;
        this.tag = tag;
    }

    public SelectItemEvent(int postion) {
        this.postion = postion;
    }

}
