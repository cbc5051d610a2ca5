/*
 * Records the day of first start as a yyyyMMdd string in SPUtils' preferences. An empty stored
 * value means no day has been saved yet, which is what isSaveRegisterTime checks through
 * getRegisterTime.
 */
package com.lanrotro.advertisement.cache;

import android.content.Context;
import android.text.TextUtils;

import com.lanrotro.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The day of the first start (yyyyMMdd), for retention reports.
 */
public class SpRetained {
    private static final String KEY = "register_time";

    public static boolean isSaveRegisterTime(Context context) {
        return !TextUtils.isEmpty(getRegisterTime(context));
    }

    public static void saveRegisterTime(Context context) {
        // Each call overwrites the stored day with today's, in the device's default time zone.
        SPUtils.put(context, KEY, new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
    }

    public static String getRegisterTime(Context context) {
        return (String) SPUtils.get(context, KEY, "");
    }
}
