/*
 * Drives the home IndexFragment against a TestServer-backed ApiServer. It covers loading the
 * welfare type tabs and paging products ten at a time, the 404 view with reload, the balance
 * dialog granting diamonds, the fragment and hit-prize float countdowns, the hit-prize dialog's
 * share and receive buttons, and where clock-in leads depending on login and the IS_SKIN flag. The
 * `host` helper attaches a fresh IndexFragment to a SearchActivity and stores its view in `root`,
 * which the click, dialog and text helpers search. The `login` helper creates a new account on the
 * server and saves its token. Tests change the returned ApiServer.User directly and then post
 * refresh events so the fragment reloads.
 */
package com.pritania.core.index;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.R;
import com.pritania.StartApp;
import com.pritania.TestServer;
import com.pritania.activity.SearchActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.config.ConfigManager;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.core.clock_in.ClockInEntityActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.main.MainActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.event.ResetFloatEvent;
import com.pritania.server.ApiServer;
import com.pritania.util.FastClickUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    /**
     * One hour in milliseconds, used for the hit end time and the age of fragments.
     */
    private static final long HOUR = 3600_000L;
    private final ApiServer s = TestServer.start();
    /**
     * The fragment view that the helpers search. Either host sets it, or a test takes it from
     * MainActivity's first fragment.
     */
    private View root;

    @Test
    public void homeLoadsTypeTabsAndPagesTheFirstTypesProducts() {
        MainActivity main = StartApp.walk(false);
        assertEquals("皮肤", StartApp.welfareTabs(main).getTabAt(0).getText().toString());
        RecyclerView rv = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_welfare_list);
        WelfareAdapter a = (WelfareAdapter) rv.getAdapter();
        // The first page holds ten products, and scrolling to the last item should load the second
        // page, giving twenty.
        assertTrue(TestServer.idleUntil(() -> a.getData().size() == 10));
        assertEquals("皮肤福利1号", a.getData().get(0).getName());
        rv.scrollToPosition(a.getItemCount() - 1);
        assertTrue(TestServer.idleUntil(() -> a.getData().size() == 20));
        // The twentieth item must match the server's twentieth product of type "1", so the pages
        // arrive in order with no gap.
        assertEquals(s.products("1").get(19).pid, a.getData().get(19).getPid());
    }

    @Test
    public void failedTypesShow404AndReloadLoadsTabs() {
        // With the type endpoint failing, the 404 layout should appear. After it recovers, reload
        // should fill four tabs and hide the layout again.
        s.fail("app/getWelfareType");
        host();
        View ll404 = root.findViewById(R.id.ll_404);
        assertTrue(TestServer.idleUntil(() -> ll404.getVisibility() == View.VISIBLE));
        s.ok("app/getWelfareType");
        click(R.id.tv_reload);
        TabLayout tabs = root.findViewById(R.id.tab_layout);
        assertTrue(TestServer.idleUntil(() -> tabs.getTabCount() == 4));
        assertEquals(View.GONE, ll404.getVisibility());
    }

    @Test
    public void balanceTapAddsRandomDiamondsAndClockInOpens() {
        MainActivity main = StartApp.walk(false);
        root = main.getSupportFragmentManager().getFragments().get(0).getView();
        // Opens the balance dialog and confirms. The result dialog should read "+500 钻石", the
        // server's integral should be 500, and the balance text should update to match.
        dialog(R.id.tv_now_coin_num).findViewById(R.id.tv_tip_confirm).performClick();
        assertTrue(TestServer.idleUntil(() -> "+500 钻石".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_tip_content))));
        assertEquals(500, s.user(SpToken.getToken()).integral, 0.001);
        assertEquals("500", text(null, R.id.tv_now_coin_num));
        click(R.id.iv_clock_in);
        assertEquals(ClockInActivity.class.getName(), next());
        // The tap started a hit round: its float shows without a resume, and its ticks end with the view.
        assertTrue(TestServer.idleUntil(() -> root.findViewById(R.id.tv_prize_count_down).getVisibility() == View.VISIBLE));
        // Back press is expected to show a confirm dialog. After it is confirmed, the activity is
        // torn down and the looper runs three more seconds.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_confirm).performClick();
        StartApp.mainController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    @Test
    public void floatsCountDownByFragmentTimeAndHitStatus() {
        // The user owns one fragment gained just now and a hit ending in an hour, so the floats
        // should read six days left and a countdown starting "00:59:".
        ApiServer.User u = login();
        u.fragments.put("f1", 1);
        u.fragmentsAt = System.currentTimeMillis();
        hit(u);
        host();
        TextView frag = root.findViewById(R.id.tv_draw_fragment), hit = root.findViewById(R.id.tv_prize_count_down);
        assertTrue(TestServer.idleUntil(() -> "剩余天数:6天".equals(frag.getText().toString())
                && hit.getText().toString().startsWith("00:59:")));
        assertEquals(R.mipmap.ic_prize_flow, shadowOf(hit.getBackground()).getCreatedFromResId());
        // 167 h 59 min ago leaves one minute of a 168 h (seven-day) window, so the fragment float
        // should switch to an "00:0…" countdown.
        u.fragmentsAt = System.currentTimeMillis() - 167 * HOUR - 59 * 60_000;
        EventBusHelper.post(new ResetFloatEvent());
        assertTrue(TestServer.idleUntil(() -> frag.getText().toString().startsWith("00:0")));
        // Hit status 2 is expected to switch the float to the ic_flow_get image, and status 3 to
        // hide it.
        u.hit.status = 2;
        EventBusHelper.post(new RefreshFlowEvent());
        assertTrue(TestServer.idleUntil(() -> shadowOf(hit.getBackground()).getCreatedFromResId() == R.mipmap.ic_flow_get));
        u.hit.status = 3;
        EventBusHelper.post(new RefreshFlowEvent());
        assertTrue(TestServer.idleUntil(() -> hit.getVisibility() == View.GONE));
        // Once the countdown has ended, a later answer shows again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(2));
        // Two minutes outlast that last minute, so the fragment float is gone. The next lines
        // reset the gain time to now and expect six days to show again.
        assertEquals(View.GONE, frag.getVisibility());
        u.fragmentsAt = System.currentTimeMillis();
        EventBusHelper.post(new ResetFloatEvent());
        assertTrue(TestServer.idleUntil(() -> "剩余天数:6天".equals(frag.getText().toString()) && frag.getVisibility() == View.VISIBLE));
    }

    @Test
    public void criticalPrizeDialogSharesOrReceivesAndClockInNeedsLoginThenFollowsIsSkin() throws Exception {
        hit(login());
        AdConfig.OPEN_AD = true;
        host();
        assertTrue(TestServer.idleUntil(() -> root.findViewById(R.id.tv_prize_count_down).getVisibility() == View.VISIBLE));
        // Cancel in the hit-prize dialog should open ShareActivity, and confirm should open
        // ZeroBiddingReceiveActivity.
        dialog(R.id.tv_prize_count_down).findViewById(R.id.tv_tip_cancel).performClick();
        assertEquals(ShareActivity.class.getName(), next());
        dialog(R.id.tv_prize_count_down).findViewById(R.id.tv_tip_confirm).performClick();
        assertEquals(ZeroBiddingReceiveActivity.class.getName(), next());
        // Uses reflection to set ConfigManager's private IS_SKIN to false for one clock-in tap,
        // then restores it to true. The started intent was already queued by the tap, so restoring
        // the flag first does not change which class next() reports.
        java.lang.reflect.Field skin = ConfigManager.class.getDeclaredField("IS_SKIN");
        skin.setAccessible(true);
        skin.setBoolean(ConfigManager.getInstance(), false);
        click(R.id.iv_clock_in);
        skin.setBoolean(ConfigManager.getInstance(), true);
        assertEquals(ClockInEntityActivity.class.getName(), next());
        // After logout, the balance tap should show no new dialog and clock-in should open
        // LoginActivity.
        SpUser.logout();
        Dialog last = ShadowDialog.getLatestDialog();
        click(R.id.tv_now_coin_num);
        assertSame(last, ShadowDialog.getLatestDialog());
        click(R.id.iv_clock_in);
        assertEquals(LoginActivity.class.getName(), next());
    }

    /**
     * Posts a wxId made unique by nanoTime, so each call creates a new server account, and stores
     * resultBody.token. The response closes with the try block, and an IOException fails the test.
     * Returns the server-side record for that token.
     */
    private ApiServer.User login() {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(s.baseUrl() + "app/appLogin")
                .post(new FormBody.Builder().add("wxId", "w" + System.nanoTime()).build()).build()).execute()) {
            SpToken.saveToken(JsonParser.parseString(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("resultBody").get("token").getAsString());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        SpUser.saveUserInfo(new UserInfoEntity());
        return s.user(SpToken.getToken());
    }

    /**
     * Gives the user a named hit that ends one hour from now, leaving its status at
     * ApiServer.Hit's default.
     */
    private static void hit(ApiServer.User u) {
        u.hit = new ApiServer.Hit();
        u.hit.name = "暴击福利";
        u.hit.endAt = System.currentTimeMillis() + HOUR;
    }

    /**
     * Uses a SearchActivity only as a host. commitNow ensures the fragment's view exists before
     * root is read.
     */
    private void host() {
        SearchActivity act = Robolectric.buildActivity(SearchActivity.class).setup().get();
        IndexFragment f = new IndexFragment();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        root = f.getView();
    }

    /**
     * Calls FastClickUtil.isFastClick(0) before each tap, then drains the main looper so the
     * click's posted work finishes before returning.
     */
    private void click(int id) {
        FastClickUtil.isFastClick(0);
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Remembers the current latest dialog and waits until a different one appears, so a click that
     * shows nothing fails the assertion.
     */
    private Dialog dialog(int id) {
        Dialog old = ShadowDialog.getLatestDialog();
        click(id);
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != old));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A null dialog means the id is looked up in root.
     */
    private String text(Dialog d, int id) {
        return ((TextView) (d == null ? root.findViewById(id) : d.findViewById(id))).getText().toString();
    }

    /**
     * Takes the next queued started intent from the application, returning null when none is left.
     */
    private static String next() {
        android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
