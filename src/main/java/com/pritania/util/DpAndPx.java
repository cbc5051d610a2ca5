/*
 * Converts between dp and px using the display density, rounding to the nearest whole pixel.
 */
package com.pritania.util;

import android.content.res.Resources;

import com.pritania.BaseApplication;

/**
 * dp / px conversion with the app's display density.
 */
public class DpAndPx {

    public static int dip2px(float dp) {
        // Adding 0.5 before truncating rounds the result. For example, 10 dp at density 2.75 is
        // 27.5, which gives 28 px.
        return (int) (dp * density() + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / density() + 0.5f);
    }

    /**
     * Uses the system resources when the app context is not set yet.
     */
    private static float density() {
        Resources res = BaseApplication.getAppContext() != null
                ? BaseApplication.getAppContext().getResources() : Resources.getSystem();
        return res.getDisplayMetrics().density;
    }
}
