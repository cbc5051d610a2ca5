/*
 * Both getters read the app's manifest meta-data through one private lookup that turns every
 * failure into null. They then map null to their own fallbacks: "official" for the channel, also
 * when it is empty, and "" for the sub-channel.
 */
package com.lanrotro.advertisement.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Channel and sub-channel of this build, from the manifest meta-data CHANNEL and SUB_CHANNEL.
 */
public class ChannelHelper {
    private static final String DEFAULT_CHANNEL = "official";

    public static String getChannel(Context context) {
        String channel = metaData(context, "CHANNEL");
        // An empty CHANNEL entry is treated like a missing one.
        return channel == null || channel.isEmpty() ? DEFAULT_CHANNEL : channel;
    }

    /**
     * Empty when the build has no sub-channel.
     */
    public static String getSubChannel(Context context) {
        String sub = metaData(context, "SUB_CHANNEL");
        return sub == null ? "" : sub;
    }

    private static String metaData(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            if (data == null) {
                return null;
            }
            Object value = data.get(key);
            // Meta-data that is not a string, such as a numeric channel that the manifest stores
            // as an Integer, becomes its String.valueOf text.
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            // A missing package or any other lookup error reads as absent, so callers get the
            // fallbacks instead of an exception.
            return null;
        }
    }
}
