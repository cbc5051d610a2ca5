/*
 * Keeps a running count of reward videos in SPUtils' preferences: the increment reads the stored
 * count and writes it back plus one.
 */
package com.lanrotro.advertisement.cache;

import android.content.Context;

import com.lanrotro.utils.SPUtils;

/**
 * How many reward videos have been shown since install.
 */
public class SpAdShowTimes {
    private static final String KEY = "reward_video_show_time";

    public static int getRewardVideoShowTime(Context context) {
        // The Integer default makes SPUtils read an int, so a count never saved reads as 0.
        return (int) SPUtils.get(context, KEY, 0);
    }

    public static void addRewardVideoShowTime(Context context) {
        SPUtils.put(context, KEY, getRewardVideoShowTime(context) + 1);
    }
}
