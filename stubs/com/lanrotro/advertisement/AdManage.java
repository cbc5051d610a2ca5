package com.lanrotro.advertisement;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.lanrotro.advertisement.cache.SpAdShowTimes;
import com.lanrotro.advertisement.callback.impl.SplashAdCallBackImpls;
import com.lanrotro.advertisement.listener.RewardVideoListener;
import com.lanrotro.advertisement.utils.buy_activate.KuaiShouHelper;

/**
 * Stand-in for the ad layer (no ad SDK, no network ads): a splash ad reports dismissed at once,
 * a reward video counts the show and reports complete, info-flow ads show nothing and preloading
 * only logs.
 */
public class AdManage {
    private static final String TAG = "AdManage";
    private static volatile AdManage sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private AdManage() {
    }

    public static AdManage getInstance() {
        if (sInstance == null) {
            synchronized (AdManage.class) {
                if (sInstance == null) {
                    sInstance = new AdManage();
                }
            }
        }
        return sInstance;
    }

    /** No splash ad here: the callback hears onAdDismissed, posted on the main thread. */
    public void showSplashAd(Activity activity, FrameLayout container, SplashAdCallBackImpls callBack) {
        Log.d(TAG, "showSplashAd: no ad, dismissed");
        if (callBack != null) {
            mHandler.post(callBack::onAdDismissed);
        }
    }

    /** No info-flow ad here: shows nothing. */
    public void showInfoFlowAd(Activity activity, FrameLayout container, int widthDp, int heightDp) {
        Log.d(TAG, "showInfoFlowAd: no ad");
    }

    /**
     * No video here: counts the show in SpAdShowTimes, tells Kuaishou attribution, then reports
     * onComplete on the main thread.
     */
    public void showRewardVideoAd(Activity activity, RewardVideoListener listener) {
        if (activity != null) {
            SpAdShowTimes.addRewardVideoShowTime(activity);
        }
        KuaiShouHelper.getInstance().onGameWatchRewardVideo();
        if (listener != null) {
            mHandler.post(listener::onComplete);
        }
    }

    /** Nothing to preload here: only logs the config. */
    public void preloadAds(Activity activity, String reward, String flow, int parallelNum, int interval) {
        Log.d(TAG, "preloadAds reward=" + reward + " flow=" + flow
                + " parallelNum=" + parallelNum + " interval=" + interval);
    }
}
