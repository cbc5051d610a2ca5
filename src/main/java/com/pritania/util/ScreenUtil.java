/*
 * Reports the screen width in pixels from the application's display metrics, and falls back to the
 * system-wide metrics while BaseApplication has no context.
 */
package com.pritania.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.pritania.BaseApplication;

/**
 * Screen width in px.
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    private static DisplayMetrics metrics() {
        Resources res = BaseApplication.getAppContext() != null
                ? BaseApplication.getAppContext().getResources() : Resources.getSystem();
        return res.getDisplayMetrics();
    }
}
