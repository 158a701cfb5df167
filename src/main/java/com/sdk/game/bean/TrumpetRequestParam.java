package com.sdk.game.bean;

/**
 * 小号请求参数: the sub-account's fields, as TrumpetBean has them.
 */
public class TrumpetRequestParam extends TrumpetBean {
}
