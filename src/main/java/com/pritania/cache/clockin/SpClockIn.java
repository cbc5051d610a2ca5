/*
 * Compares today's date, formatted as yyyyMMdd, with the day string stored under clock_in_day;
 * with nothing stored, the default cannot match a formatted date.
 */
package com.pritania.cache.clockin;

import com.lanrotro.utils.SPUtils;
import com.pritania.util.DateUtil;

import java.util.Date;

/**
 * Whether the user clocked in today.
 */
public class SpClockIn {
    private static final String KEY = "clock_in_day";

    public static boolean isClockInToday() {
        return today().equals(SPUtils.get(KEY, ""));
    }

    private static String today() {
        return DateUtil.format("yyyyMMdd", new Date());
    }
}
