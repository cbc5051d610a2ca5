package com.lanrotro.umeng;

import android.content.Context;

/** Stand-in for the OAID lookup: this device has no OAID, so it is always "". */
public class OaidHelper {

    public static String getOaid(Context context) {
        return "";
    }
}
