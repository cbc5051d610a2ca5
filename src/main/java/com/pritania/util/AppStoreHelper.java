package com.pritania.util;

import android.content.Context;

import com.lanrotro.advertisement.utils.ChannelHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Whether this build is distributed through an app store (its channel is a store's).
 */
public class AppStoreHelper {
    private static final List<String> STORES = Arrays.asList("huawei", "xiaomi", "oppo", "vivo");

    public static boolean isAppStore(Context context) {
        return STORES.contains(ChannelHelper.getChannel(context));
    }
}
