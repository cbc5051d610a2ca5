package com.pritania.plugs;

/**
 * One-shot callback with an optional value.
 */
public interface CallBack {
    void call(Object o);
}
