/*
 * Reads the app's own version code and package name from the given context. A failed package
 * lookup yields version code 0 instead of an exception.
 */
package com.pritania.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Version and package of the app.
 */
public class AppUtils {

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Any exception from the lookup becomes null.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
