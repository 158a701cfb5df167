package com.dc.sdk;

/**
 * Plugin基础接口
 */
public interface IPlugin {

    /**
     * 是否支持某个方法
     */
    public boolean isSupportMethod(String methodName);
}
