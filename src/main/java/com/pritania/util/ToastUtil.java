/*
 * Shows a short toast on the main thread, whichever thread calls it; empty text or a missing
 * application context make the call do nothing.
 */
package com.pritania.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pritania.BaseApplication;

/**
 * Short toasts with the application context; empty messages are skipped.
 */
public class ToastUtil {

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg) || BaseApplication.getAppContext() == null) {
            return;
        }
        Runnable task = () -> Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        // A call from a worker thread, such as a network callback, posts the toast to the main
        // looper instead of making it here.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
