/*
 * This is the generic envelope that ClassCallBack fills through its type argument. Models check
 * resultCode, and most also null-check resultBody on their own.
 */
package com.pritania.http;

/**
 * Reply {"resultCode":1,"resultMsg":"...","resultBody":T}; resultCode 1 is success.
 */
public class Result<T> {
    private int resultCode;
    private String resultMsg;
    private T resultBody;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getResultBody() {
        return resultBody;
    }
}
