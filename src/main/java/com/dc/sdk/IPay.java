/*
 * Declares the pay plugin contract: one pay call taking PayParams.
 */
package com.dc.sdk;

/**
 * 支付Plugin接口
 */
public interface IPay extends IPlugin {

    /**
     * Plugin类型
     */
    public static final int PLUGIN_TYPE = 2;

    public void pay(PayParams data);
}
