package com.pritania.cache.first;

import com.lanrotro.utils.SPUtils;

/**
 * Whether the disclaimer was accepted (saved by the disclaimer dialog, read by SplashActivity).
 */
public class SpFirst {
    private static final String KEY = "i_know";

    public static boolean isKnow() {
        return (boolean) SPUtils.get(KEY, false);
    }

    public static void saveIKnow(boolean know) {
        SPUtils.put(KEY, know);
    }
}
