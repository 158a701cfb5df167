package com.sdk.game.bean;

/**
 * 小号请求参数
 */
public class TurmpetRequestParam {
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
}
