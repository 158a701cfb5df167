/*
 * Serializable event with public, mutable fields for a position, a tag and an action parameter.
 * The shorter constructors leave tag and actionparam null.
 */
package com.sdk.game.event;

import java.io.Serializable;

public class SelectItemEvent implements Serializable {
    public int position;
    public String tag;
    public  String actionparam;

    public SelectItemEvent(int position, String tag, String actionparam) {
        this.position = position;
        this.tag = tag;
        this.actionparam = actionparam;
    }

    public SelectItemEvent(int position, String tag) {
        this.position = position;
        this.tag = tag;
    }

    public SelectItemEvent(int position) {
        this.position = position;
    }

}
