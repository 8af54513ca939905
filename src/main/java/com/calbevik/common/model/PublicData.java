/*
 * Envelope for every API reply; Gson fills the fields, which have no setters.
 */
package com.calbevik.common.model;

/**
 * 接口统一返回：code 为 200 表示成功，data 为内容
 */
public class PublicData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
