package com.bytedance.msdk.adapter.util;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for GroMore's ThreadHelper: runs the task on the main thread. */
public class ThreadHelper {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Runs at once when already on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
