package com.sdk.game.bean;

/**
 * 小号请求参数: the sub-account's fields, as TurmpetBean has them.
 */
public class TurmpetRequestParam extends TurmpetBean {
}
