package com.lanrotro.advertisement.gromore;

import android.app.Activity;
import android.widget.FrameLayout;

/** Stand-in for the GroMore info-flow ad helper: no ad, the container stays empty. */
public class InfoFlowAdHelper {

    public static void initAd(Activity activity, FrameLayout container) {
    }
}
