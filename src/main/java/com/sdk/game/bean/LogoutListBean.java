/*
 * Bare entry with three public strings for an image, title and URL; InitBean's adlist holds a list
 * of these.
 */
package com.sdk.game.bean;

import java.io.Serializable;

public class LogoutListBean implements Serializable {

    //[{"img":"1","title":"1","url":"1"},{"img":"1","title":"1","url":"1"}]
    public String img;
    public String title;
    public String url;
}
