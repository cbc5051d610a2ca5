/*
 * Robolectric tests for KuaiShouHelper's event reporting, observed through TurboAgent's recorded
 * events and a local ApiServer. They cover SDK events sent only for a matching channel, an API
 * mode that posts a JSON report instead of SDK events, and stay events on days 1 to 7, 14 and 30
 * after registration.
 */
package com.lanrotro.advertisement.utils.buy_activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.monitor.log.TurboAgent;
import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.cache.SpBuy;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.utils.MD5;
import com.lanrotro.utils.SPUtils;
import com.pritania.BaseApplication;
import com.pritania.TestServer;
import com.pritania.activity.BindPhoneActivity;
import com.pritania.server.ApiServer;
import com.pritania.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KuaiShouHelperTest {
    private Context ctx;

    @Before
    public void reset() {
        ctx = RuntimeEnvironment.getApplication();
        // Each test starts with both API switches off and an empty event log, so settings from an
        // earlier test do not leak in.
        AdConfig.KS_API_REPORT = AdConfig.KS_API_ACTIVE = false;
        TurboAgent.reset();
    }

    /**
     * Builds a new helper through the private constructor, outside the singleton, so each test
     * gets a helper that has not yet been initialised.
     */
    private static KuaiShouHelper fresh() throws Exception {
        Constructor<KuaiShouHelper> c = KuaiShouHelper.class.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    @Test
    public void appReportsToSdkOnKuaishouChannelsOnly() throws Exception {
        // Clearing the singleton makes initSDK below work with a new instance that reads the
        // channel written into the manifest metadata next.
        Field f = KuaiShouHelper.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "kuaishou_01");
        SpBuy.saveReportActivation(ctx, true);
        BaseApplication.initSDK();
        ActivityController<BindPhoneActivity> page = Robolectric.buildActivity(BindPhoneActivity.class).setup();
        AdManage.getInstance().showRewardVideoAd(page.get(), () -> { });
        page.pause();
        // The expected order is init and app activation from initSDK, page resume from the
        // activity setup, the reward-video event from showRewardVideoAd, and finally page pause.
        assertEquals("[init, onAppActive, onPageResume, onGameWatchRewardVideo, onPagePause]", TurboAgent.getEvents().toString());
        assertEquals("kuaishou_01", TurboAgent.getConfig().getAppChannel());

        // In the second half a helper initialised with a channel that does not match must drop
        // every call, so the log stays empty.
        TurboAgent.reset();
        KuaiShouHelper h = fresh();
        h.init(ctx, "official");
        h.onAppActive(ctx);
        h.onGameWatchRewardVideo();
        h.onPageResume(page.get());
        assertEquals(0, TurboAgent.getEvents().size());
    }

    /**
     * Reports arrive asynchronously, so this polls until the server's latest report carries the
     * expected count and then returns it parsed.
     */
    private static JsonObject report(ApiServer s, int count) {
        assertTrue(TestServer.idleUntil(() -> s.lastKsReport() != null
                && JsonParser.parseString(s.lastKsReport()).getAsJsonObject().get("count").getAsInt() == count));
        return JsonParser.parseString(s.lastKsReport()).getAsJsonObject();
    }

    @Test
    public void apiModeSendsJsonReportInsteadOfSdkEvents() throws Exception {
        ApiServer server = TestServer.start();
        // Points the report endpoint at the local server through reflection on a static field.
        Field url = KsApiReport.class.getDeclaredField("URL_KS_API_REPORT");
        url.setAccessible(true);
        url.set(null, server.baseUrl() + "behaviors/app/submitInfo");
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // With both switches on, activation goes out as a report carrying type 2, and its count
        // echoes VIDEO_COUNT, here 3.
        AdConfig.KS_API_REPORT = AdConfig.KS_API_ACTIVE = true;
        AdConfig.VIDEO_COUNT = 3;
        KuaiShouHelper h = fresh();
        h.init(ctx, "kuaishou");
        h.onAppActive(ctx);
        h.onGameWatchRewardVideo();
        h.reportStay(ctx);
        JsonObject r = report(server, 3);
        // The device id is sent only as an MD5 hash of ANDROID_ID, and the report has neither an
        // imei nor an oaid field.
        assertEquals(MD5.getMd5("a1b2"), r.get("androidId").getAsString());
        assertEquals("2", r.get("type").getAsString());
        assertFalse(r.has("imei") || r.has("oaid"));
        assertEquals(0, TurboAgent.getEvents().size());
        // Turning the active switch off and raising the count to 4 makes the next report
        // distinguishable, and that report must lack the type field.
        AdConfig.KS_API_ACTIVE = false;
        AdConfig.VIDEO_COUNT = 4;
        h.onAppActive(ctx);
        assertFalse(report(server, 4).has("type"));
    }

    @Test
    public void stayReportedForDays1To7And14And30() throws Exception {
        KuaiShouHelper h = fresh();
        h.init(ctx, "kuaishou");
        List<String> got = new ArrayList<>();
        // Sets the register date d days back for d from 0 to 31 and records each stay event with d
        // as a prefix; days that produce no event, such as 0, 8 or 31, add nothing.
        for (int d = 0; d <= 31; d++) {
            TurboAgent.reset();
            SPUtils.put(ctx, "register_time", DateUtil.format("yyyyMMdd", new Date(System.currentTimeMillis() - d * 86_400_000L)));
            h.reportStay(ctx);
            for (String e : TurboAgent.getEvents()) got.add(d + e);
        }
        assertEquals("[1onNextDayStay, 2on2dayStay, 3on3dayStay, 4on4dayStay, 5on5dayStay, 6on6dayStay, 7onWeekStay, "
                + "14on14dayStay, 30on30dayStay]", got.toString());
    }
}
