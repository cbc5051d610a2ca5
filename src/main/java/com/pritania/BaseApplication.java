/*
 * Stores itself in a static field on creation so that any code can reach the application context,
 * and registers a lifecycle tracker. It starts the KuaiShouHelper SDK once per process, at once if
 * SpFirst reports that the disclaimer was accepted. Welfare screens register their balance
 * TextViews by weak reference; updateScore then reads SpScore and writes the trimmed score into
 * whichever of those views are still alive, always on the main thread.
 */
package com.pritania;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.lanrotro.advertisement.cache.SpBuy;
import com.lanrotro.advertisement.utils.ChannelHelper;
import com.lanrotro.advertisement.utils.buy_activate.KuaiShouHelper;
import com.lanrotro.cache.score.SpScore;
import com.pritania.cache.first.SpFirst;

import java.lang.ref.WeakReference;

/**
 * Holds the application context, tracks activities and keeps the welfare balance views current.
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate and null before that, which makes getAppContext and SPUtils' context-free
     * forms unusable that early.
     */
    private static BaseApplication sInstance;
    private static MyActivityLifecycleCallbacks sActivityCallbacks;
    private static boolean sSdkInit = false;

    /**
     * Weak references let a destroyed screen's views be collected; setText then finds null and
     * skips them.
     */
    private static WeakReference<TextView> sWelfareScoreTv;
    private static WeakReference<TextView> sWelfareTabScoreTv;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sSdkInit = false;
        sActivityCallbacks = new MyActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(sActivityCallbacks);
        // Before the disclaimer is accepted, SplashActivity calls initSDK itself on acceptance.
        if (SpFirst.isKnow()) {
            initSDK();
        }
    }

    public static Context getAppContext() {
        return sInstance;
    }

    public static MyActivityLifecycleCallbacks getActivityCallbacks() {
        return sActivityCallbacks;
    }

    /**
     * Starts the attribution SDK; runs once per process.
     */
    public static void initSDK() {
        // Returns early when already started or before onCreate has set sInstance; in the second
        // case the flag stays false, so a later call can still start the SDK.
        if (sSdkInit || sInstance == null) {
            return;
        }
        // Set before the calls below, so a repeated call during init returns at once and a failure
        // partway through is not retried.
        sSdkInit = true;
        Context ctx = sInstance;
        KuaiShouHelper.getInstance().init(ctx, ChannelHelper.getChannel(ctx));
        KuaiShouHelper.getInstance().reportStay(ctx);
        // Activation is reported only when SpBuy's stored flag is on.
        if (SpBuy.isReportActivation(ctx)) {
            KuaiShouHelper.getInstance().onAppActive(ctx);
        }
    }

    /**
     * Shows the stored score in the registered welfare balance views.
     */
    public static void updateScore() {
        runOnMain(() -> {
            String score = SpScore.getNoZeroScoreStr();
            setText(sWelfareScoreTv, score);
            setText(sWelfareTabScoreTv, score);
        });
    }

    /**
     * Activeness has no live view; screens read SpActive when shown.
     */
    public static void updateActive() {
    }

    public static void setWelfareScoreTv(TextView textView) {
        // Each call replaces the view registered before, so there is one view per slot.
        sWelfareScoreTv = new WeakReference<>(textView);
    }

    public static void setWelfareTabScoreTv(TextView textView) {
        sWelfareTabScoreTv = new WeakReference<>(textView);
    }

    private static void setText(WeakReference<TextView> ref, String text) {
        TextView tv = ref == null ? null : ref.get();
        if (tv != null) {
            tv.setText(text);
        }
    }

    private static void runOnMain(Runnable task) {
        // On the main thread the text updates right away; from any other thread the task is posted
        // to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
