package com.pritania.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanrotro.advertisement.utils.UuidHelper;
import com.lanrotro.utils.SPUtils;

import java.util.UUID;

/**
 * A device id that stays the same for this install: ANDROID_ID, or a random UUID when there is
 * none, stored on first use.
 */
public class DeviceUtils {
    private static final String KEY = "device_id";

    public static String getDeviceId(Context context) {
        String id = (String) SPUtils.get(context, KEY, "");
        if (TextUtils.isEmpty(id)) {
            try {
                id = UuidHelper.getAndroidId(context);
            } catch (Exception e) {
                id = "";
            }
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            SPUtils.put(context, KEY, id);
        }
        return id;
    }
}
