/*
 * Stores the activeness points as an int under "active", using SPUtils' application-context forms;
 * a value never saved reads as 0.
 */
package com.lanrotro.cache.active;

import com.lanrotro.utils.SPUtils;

/**
 * The user's activeness points.
 */
public class SpActive {
    private static final String KEY = "active";

    public static int getActive() {
        return (int) SPUtils.get(KEY, 0);
    }

    public static void saveActive(int active) {
        SPUtils.put(KEY, active);
    }
}
