package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Kuaishou attribution SDK: sends nothing; it keeps the last config and the
 * names of the events it was told, in order, so tests can read them.
 */
public class TurboAgent {
    private static final String TAG = "TurboAgent";
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private static volatile TurboConfig sConfig;

    public static void init(TurboConfig config) {
        sConfig = config;
        record("init");
    }

    /** The config of the last init, or null. */
    public static TurboConfig getConfig() {
        return sConfig;
    }

    /** A copy of the event names told so far ("init", "onAppActive", "onPageResume", ...). */
    public static List<String> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    /** Forgets the config and the events. */
    public static void reset() {
        sConfig = null;
        EVENTS.clear();
    }

    public static void onAppActive() {
        record("onAppActive");
    }

    public static void onGameWatchRewardVideo() {
        record("onGameWatchRewardVideo");
    }

    public static void onNextDayStay() {
        record("onNextDayStay");
    }

    public static void onWeekStay() {
        record("onWeekStay");
    }

    public static void on2dayStay() {
        record("on2dayStay");
    }

    public static void on3dayStay() {
        record("on3dayStay");
    }

    public static void on4dayStay() {
        record("on4dayStay");
    }

    public static void on5dayStay() {
        record("on5dayStay");
    }

    public static void on6dayStay() {
        record("on6dayStay");
    }

    public static void on14dayStay() {
        record("on14dayStay");
    }

    public static void on30dayStay() {
        record("on30dayStay");
    }

    public static void onPageResume(Activity activity) {
        record("onPageResume");
    }

    public static void onPagePause(Activity activity) {
        record("onPagePause");
    }

    private static void record(String event) {
        Log.d(TAG, event);
        EVENTS.add(event);
    }
}
