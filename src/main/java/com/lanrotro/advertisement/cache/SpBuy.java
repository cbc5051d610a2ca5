package com.lanrotro.advertisement.cache;

import android.content.Context;

import com.lanrotro.utils.SPUtils;

/**
 * Install-time activation state: whether the activation draw ran (once per install) and whether
 * activation is to be reported.
 */
public class SpBuy {
    private static final String KEY_BUY_REQUEST = "buy_request";
    private static final String KEY_REPORT_ACTIVATION = "report_activation";

    public static boolean isBuyRequest(Context context) {
        return (boolean) SPUtils.get(context, KEY_BUY_REQUEST, false);
    }

    public static void saveBuyRequest(Context context) {
        SPUtils.put(context, KEY_BUY_REQUEST, true);
    }

    public static boolean isReportActivation(Context context) {
        return (boolean) SPUtils.get(context, KEY_REPORT_ACTIVATION, false);
    }

    public static void saveReportActivation(Context context, boolean report) {
        SPUtils.put(context, KEY_REPORT_ACTIVATION, report);
    }
}
