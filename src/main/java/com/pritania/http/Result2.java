/*
 * Same shape as Result under other key names, so a reply must be parsed into the wrapper that
 * matches its keys.
 */
package com.pritania.http;

/**
 * Reply {"code":1,"message":"...","data":T}; code 1 is success.
 */
public class Result2<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
