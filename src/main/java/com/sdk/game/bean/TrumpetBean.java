package com.sdk.game.bean;

import java.io.Serializable;

public class TrumpetBean implements Serializable {
    private int id;
    private String subName;
    private int userId;

    public void setId(int id) {
        this.id = id;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public String getSubName() {
        return subName;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Prints every field, and a null subName prints as "null". For example id=3, subName=null,
     * userId=7 gives "TrumpetBean [id=3, subName=null, userId=7]".
     */
    @Override
    public String toString() {
        return "TrumpetBean [id=" + id + ", subName=" + subName + ", userId=" + userId + "]";
    }
}
