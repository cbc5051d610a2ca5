package com.lanrotro.umeng.statistics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics SDK: each event is only logged. */
public class StatisticsHelper {
    private static final String TAG = "StatisticsHelper";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }
}
