package com.lanrotro.advertisement.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identifiers sent with login and reports. Callers wrap each call in try/catch.
 */
public class UuidHelper {

    /**
     * The IMEI. Apps cannot read it since Android 10, so this is always empty (callers then leave
     * the field out).
     */
    public static String getImei(Context context) {
        return "";
    }

    /**
     * Settings.Secure.ANDROID_ID; empty when unavailable.
     */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
