package com.lanrotro.advertisement.callback.impl;

/** Splash ad callbacks with empty bodies; callers override what they need. */
public class SplashAdCallBackImpls {

    /** The splash ad failed to load or show. */
    public void onError(String errorMessage) {
    }

    /** The splash ad was closed or finished. */
    public void onAdDismissed() {
    }
}
