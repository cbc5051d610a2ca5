package com.pritania.plugs;

/**
 * One-shot callback with an optional value (collect toggles).
 */
public interface Callable {
    void call(Object o);
}
