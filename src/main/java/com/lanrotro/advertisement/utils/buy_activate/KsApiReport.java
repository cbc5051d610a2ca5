/*
 * Collects device identifiers and a counter into a map, posts them as a JSON body to a fixed
 * reporting endpoint, and logs the reply. IMEI and Android ID are sent only as MD5 hashes, while
 * OAID is sent as read. Each identifier is added only when it is non-empty, so the body may hold
 * little more than "count". The request runs asynchronously through OkHttpUtils, and its result
 * reaches only the log; nothing is returned to the caller.
 */
package com.lanrotro.advertisement.utils.buy_activate;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.utils.MD5;
import com.lanrotro.advertisement.utils.UuidHelper;
import com.lanrotro.log.KLog;
import com.lanrotro.umeng.OaidHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

public class KsApiReport {
    private static String URL_KS_API_REPORT = "https://www.report-host.example/behaviors/app/submitInfo";

    public static void apiReport(Context context) {
        HashMap<String, Object> params = new HashMap<>();

        // The IMEI lookup sits in its own try, so an exception there is printed and the report
        // still goes out without the imei field.
        try {
            String imei = UuidHelper.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                params.put("imei", MD5.getMd5(imei));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String oaid = OaidHelper.getOaid(context);
        KLog.e("dev  fuck oaid==" + oaid);
        if (!TextUtils.isEmpty(oaid)) {
            params.put("oaid", oaid);

        }
        // Declared outside the try so the header line below can still use it if the Android ID
        // lookup throws.
        String androidId = "";
        try {
            androidId = UuidHelper.getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                params.put("androidId", MD5.getMd5(androidId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("count", AdConfig.VIDEO_COUNT);

        // "type" is present only when KS_API_ACTIVE is set; otherwise the key is left out of the
        // body.
        if (AdConfig.KS_API_ACTIVE) {
            params.put("type", "2");
        }

        // Exceptions thrown while building or enqueueing the request are caught and logged, so
        // this step never throws to the caller.
        try {
            OkHttpUtils
                    .postString()
                    .url(URL_KS_API_REPORT)
                    .content(new Gson().toJson(params))
                    .addHeader("androidId", MD5.getMd5(androidId))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            KLog.e("dev==" + "apiReport" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            KLog.e("dev==" + "apiReport" + s);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("dev==error==" + e.getMessage());
        }

    }
}
