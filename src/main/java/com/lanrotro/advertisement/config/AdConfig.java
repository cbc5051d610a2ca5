package com.lanrotro.advertisement.config;

/**
 * Ad switches read across the app. SplashActivity fills most of them from the ad config request;
 * the Kuaishou flags stay at their defaults unless a caller sets them.
 */
public class AdConfig {
    /** Ads on or off for the whole app. */
    public static boolean OPEN_AD = false;
    /** Pre-bid eCPM from the ad config. */
    public static double PRE_ECPM = 0;
    /** Keep-alive switch from the ad config. */
    public static boolean KEEP_ALIVE = false;
    /** Reward-video count from the ad config, sent by KsApiReport. */
    public static int VIDEO_COUNT = 0;
    /** Whether downloads ask first (set from AppStoreHelper). */
    public static boolean OPEN_DOWNLOAD_DIALOG = false;
    /** Kuaishou: report activation through KsApiReport instead of the Turbo SDK. */
    public static boolean KS_API_REPORT = false;
    /** Kuaishou: KsApiReport sends "type":"2". */
    public static boolean KS_API_ACTIVE = false;
}
