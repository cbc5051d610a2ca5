/*
 * The key carries today's date as yyyyMMdd, so each new day has no stored value and reads the
 * default of 3.
 */
package com.pritania.cache.miao_sha;

import com.lanrotro.utils.SPUtils;
import com.pritania.util.DateUtil;

import java.util.Date;

/**
 * Flash-sale draws left today when ads are off: 3 a day.
 */
public class SpMiaoSha {
    private static final int TIMES_PER_DAY = 3;

    public static int getTimes() {
        return (int) SPUtils.get(key(), TIMES_PER_DAY);
    }

    public static void reduceTimes() {
        // The count stops at 0: from 3 it goes to 2, and at 0 it stays 0.
        SPUtils.put(key(), Math.max(0, getTimes() - 1));
    }

    private static String key() {
        return "miao_sha_times" + DateUtil.format("yyyyMMdd", new Date());
    }
}
