package com.pritania.plugs;

/**
 * Result of an async request: onCallBack with the data, onError on failure (ignored by default).
 */
public interface CommonCallBack<T> {
    void onCallBack(T data);

    default void onError() {
    }
}
