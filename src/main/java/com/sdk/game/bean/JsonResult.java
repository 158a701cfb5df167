package com.sdk.game.bean;

/**
 * Envelope of every SDK server answer: code 200 = success, message, typed data, and data2
 * (e.g. the server order id of order/create).
 */
public class JsonResult<T> {
    private int code;
    private String message;
    private T data;
    private Object data2;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public Object getData2() {
        return data2;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
