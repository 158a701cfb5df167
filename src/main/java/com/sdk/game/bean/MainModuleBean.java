/*
 * Holds one module's icon, title, url and left/right strings. With only getters, the fields are
 * filled from JSON by Gson's reflection, and any key missing from the JSON leaves its field null.
 */
package com.sdk.game.bean;

/**
 * 模块配置 (firstModule / newFloatIcon of the company brand), parsed with Gson.
 */
public class MainModuleBean {
    private String icon;
    private String title;
    private String url;
    private String left;
    private String right;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }
}
