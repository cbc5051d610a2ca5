package com.pritania.cache.keep_alive;

import com.lanrotro.utils.SPUtils;

/**
 * Keep-alive settings from the ad config.
 */
public class SpKeepAlive {
    private static final String KEY = "keep_show_reward_count";

    public static void saveKeepShowRewardCount(int count) {
        SPUtils.put(KEY, count);
    }
}
