package com.pritania.util;

/**
 * Drops repeat taps: a tap on the same view within 500 ms of the last one is "fast".
 */
public class FastClickUtil {
    private static final long INTERVAL = 500;
    private static long sLastClickTime;
    private static int sLastViewId;

    public static synchronized boolean isFastClick(int viewId) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == sLastViewId && now - sLastClickTime < INTERVAL;
        sLastClickTime = now;
        sLastViewId = viewId;
        return fast;
    }
}
