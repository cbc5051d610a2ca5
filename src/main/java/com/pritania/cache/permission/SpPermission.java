package com.pritania.cache.permission;

import com.lanrotro.utils.SPUtils;

/**
 * When the permission prompts were last shown. A prompt may show again when it was never shown or
 * was shown more than 48 hours ago.
 */
public class SpPermission {
    private static final long INTERVAL = 48 * 60 * 60 * 1000L;

    private static final String KEY_PERMISSION = "permission_time";
    private static final String KEY_LOCATION = "location_permission_time";
    private static final String KEY_ORIGIN_LOCATION = "origin_location_permission";

    public static boolean isShowPermission() {
        return mayShow(KEY_PERMISSION);
    }

    public static void saveShowPermissionTime() {
        SPUtils.put(KEY_PERMISSION, System.currentTimeMillis());
    }

    public static boolean isShowLocationPermission() {
        return mayShow(KEY_LOCATION);
    }

    public static void saveShowLocationPermissionTime() {
        SPUtils.put(KEY_LOCATION, System.currentTimeMillis());
    }

    /**
     * True once the runtime location request has been made (saveIsShowOriginLocationPermission),
     * so a later refusal can lead to the app settings page.
     */
    public static boolean isShowOriginLocationPermission() {
        return (boolean) SPUtils.get(KEY_ORIGIN_LOCATION, false);
    }

    public static void saveIsShowOriginLocationPermission() {
        SPUtils.put(KEY_ORIGIN_LOCATION, true);
    }

    private static boolean mayShow(String key) {
        long time = (long) SPUtils.get(key, 0L);
        return time == 0L || System.currentTimeMillis() - time > INTERVAL;
    }
}
