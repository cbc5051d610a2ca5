/*
 * Keeps three independent boolean flags in SPUtils, each read with false as its default, so every
 * guide counts as not done until it is saved.
 */
package com.pritania.cache.guide;

import com.lanrotro.utils.SPUtils;

/**
 * Which guides are done: the main guide, the exchange-record guide and the bidding guide.
 */
public class SpGuide {
    private static final String KEY_GUIDE = "guide_main";
    private static final String KEY_EXCHANGE = "guide_exchange";
    private static final String KEY_EXCHANGE_BIDDING = "guide_exchange_bidding";

    public static boolean isGuide() {
        return (boolean) SPUtils.get(KEY_GUIDE, false);
    }

    /**
     * The no-argument saves mark a guide done by delegating to the boolean overloads.
     */
    public static void saveGuide() {
        saveGuide(true);
    }

    /**
     * Writes the flag as given, so passing false makes isGuide report not done again.
     */
    public static void saveGuide(boolean done) {
        SPUtils.put(KEY_GUIDE, done);
    }

    public static boolean isGuideExchange() {
        return (boolean) SPUtils.get(KEY_EXCHANGE, false);
    }

    public static void saveGuideExchange() {
        saveGuideExchange(true);
    }

    public static void saveGuideExchange(boolean done) {
        SPUtils.put(KEY_EXCHANGE, done);
    }

    public static boolean isGuideExchangeBidding() {
        return (boolean) SPUtils.get(KEY_EXCHANGE_BIDDING, false);
    }

    public static void saveGuideExchangeBidding() {
        saveGuideExchangeBidding(true);
    }

    public static void saveGuideExchangeBidding(boolean done) {
        SPUtils.put(KEY_EXCHANGE_BIDDING, done);
    }
}
