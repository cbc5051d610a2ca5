/*
 * Tests the flash-sale draw screen (MiaoshaActivity) and the fragment bag screen
 * (FragmentCompoundActivity) against a TestServer. `login` creates a server account, saves its
 * token as a tourist user, keeps the server-side record in `u` for tests to edit, and turns ads
 * off. The helpers move through the screens: `round` selects a ViewPager2 page and returns its
 * fragment view, `row` builds a list row, and `draw` taps a row's draw button. `grid` waits for
 * the bag's data, `pick` taps an item, `tap` waits 500 ms before clicking, and `dialog` finds a
 * view inside a tagged DialogFragment. `idle` advances the main looper's clock.
 */
package com.pritania.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.R;
import com.pritania.StartApp;
import com.pritania.TestServer;
import com.pritania.activity.FragmentCompoundActivity;
import com.pritania.activity.FragmentExchangeInfoActivity;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.cache.miao_sha.SpMiaoSha;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.main.MainActivity;
import com.pritania.dialog.GetFragmentResultDialog;
import com.pritania.entity.TakeFragmentBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFragmentEvent;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.server.ApiServer;
import com.pritania.widget.AutoPollRecyclerView;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashSaleFragmentBagTest {
    /**
     * Server record of the logged-in account. Tests set its fragments, draws and lastDrawPid
     * directly before the screen loads.
     */
    private ApiServer.User u;

    @Test
    public void flashSaleFromIndexCountsDownAndDrawsOnQuota() throws Exception {
        login("fs1");
        index().findViewById(R.id.cl_choujiang).performClick();
        Intent i = started();
        assertEquals(MiaoshaActivity.class.getName(), i.getComponent().getClassName());
        View r0 = round(Robolectric.buildActivity(MiaoshaActivity.class, i).setup().get(), 0);
        // One simulated second settles the display, and the next second should lower the countdown
        // by exactly one.
        idle(1000);
        int s = secs(r0);
        idle(1000);
        assertEquals(s - 1, secs(r0));
        // The greedy regex drops everything up to the last full-width colon. For example,
        // "我的抽奖次数：0  总参与：5" leaves "5", so all becomes 6 after this user's draw.
        int all = Integer.parseInt(text(row(r0, 1), R.id.tv_miaosha_count).replaceAll(".*：", "")) + 1;
        draw(r0, 1);
        assertTrue(TestServer.idleUntil(() -> text(row(r0, 1), R.id.tv_miaosha_count).equals("我的抽奖次数：1  总参与：" + all)));
        // The server records one draw for pid 102, and the local chance count drops to 2.
        assertEquals(1, (int) u.draws.get(102));
        assertEquals(2, SpMiaoSha.getTimes());
    }

    @Test
    public void drawRules() throws Exception {
        login("fs2");
        MiaoshaActivity a = Robolectric.buildActivity(MiaoshaActivity.class).setup().get();
        View r0 = round(a, 0);
        // Round 1 has not started, so its draw only toasts.
        draw(round(a, 1), 0);
        assertEquals("还未开始", ShadowToast.getTextOfLatestToast());
        String t = SpToken.getToken();
        // An unknown token should be rejected with a relogin toast, and the real token is restored
        // afterwards.
        SpToken.saveToken("gone");
        draw(r0, 0);
        assertTrue(TestServer.idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        SpToken.saveToken(t);
        // After three local reductions the draw toasts that the chances are used up.
        for (int k = 0; k < 3; k++) SpMiaoSha.reduceTimes();
        draw(r0, 0);
        assertEquals("抽奖机会用完了，明天再来哦", ShadowToast.getTextOfLatestToast());
        AdConfig.OPEN_AD = true;
        draw(r0, 0);
        // With ads on, the same draw shows MiaoshaDialog instead, and its ok button leads to a
        // recorded draw.
        dialog(a, "MiaoshaDialog", R.id.ll_ok).performClick();
        assertTrue(TestServer.idleUntil(() -> text(row(r0, 0), R.id.tv_miaosha_count).startsWith("我的抽奖次数：1 ")));
        // Rounds 0 and 1 reach zero on the same tick: the screen restarts once.
        for (int n = 0; n < 2; n++) ((AutoPollRecyclerView) round(a, n).findViewById(R.id.rv_gift_pool)).stop();
        while (started() != null) ;
        // The intent queue is drained first, so after 3602 s (just over an hour) the only start
        // seen is the single MiaoshaActivity restart.
        idle(3602_000);
        assertEquals(MiaoshaActivity.class.getName(), started().getComponent().getClassName());
        assertNull(started());
    }

    // No login: the rounds still list; a draw logs in first, then the new account's counts show.
    @Test
    public void drawWithoutLoginLogsInAndShowsTheAccountsCounts() throws Exception {
        // A fixed ANDROID_ID is set before the account is made. After the WeChat login below, row
        // 0 is expected to show the 2 draws stored on u.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "t89fs3");
        login("fs3");
        u.draws.put(101, 2);
        SpUser.logout();
        // With no login, the draw starts LoginActivity, which the test builds from that queued
        // intent.
        SpFirst.saveIKnow(true);
        MiaoshaActivity a = Robolectric.buildActivity(MiaoshaActivity.class).setup().get();
        draw(round(a, 0), 0);
        Robolectric.buildActivity(LoginActivity.class, started()).setup().get().findViewById(R.id.btn_login_wechat).performClick();
        assertTrue(TestServer.idleUntil(() -> text(row(round(a, 0), 0), R.id.tv_miaosha_count).startsWith("我的抽奖次数：2 ")));
    }

    @Test
    public void fragmentBagFromLastDrawFloatComposes() throws Exception {
        login("fb1");
        u.fragments.put("f1", 12);
        u.lastDrawPid = 101;
        View go = index().findViewById(R.id.svga_go_draw);
        // Waits until the go-draw float has a click listener before tapping it.
        assertTrue(TestServer.idleUntil(go::hasOnClickListeners));
        go.performClick();
        FragmentCompoundActivity a = Robolectric.buildActivity(FragmentCompoundActivity.class, started()).setup().get();
        RecyclerView grid = grid(a, 1);
        // The bag lists one kind, and pick returns the tapped item view so its name can be read.
        assertEquals("现金碎片", text(pick(grid, 0), R.id.tv_money_fragment_name));
        tap(a.findViewById(R.id.tv_bag_fragment_compound_fragment));
        // With ads off, confirm starts FragmentExchangeInfoActivity at once, passing the picked
        // fragment's id and name.
        dialog(a, "ComposeDialog", R.id.tv_compose_confirm).performClick();
        Intent i = started();
        assertEquals(FragmentExchangeInfoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("f1", i.getStringExtra("fragmentId"));
        assertEquals("现金碎片", i.getStringExtra("name"));
    }

    @Test
    public void composeRulesEmptyBagAndResultDialog() throws Exception {
        login("fb2");
        u.fragments.put("f1", 12);
        u.fragments.put("f2", 3);
        ActivityController<FragmentCompoundActivity> c = Robolectric.buildActivity(FragmentCompoundActivity.class).setup();
        FragmentCompoundActivity a = c.get();
        RecyclerView grid = grid(a, 2);
        View ok = a.findViewById(R.id.tv_bag_fragment_compound_fragment);
        tap(ok);
        // With nothing picked, the toast asks for a fragment type. Picking f2, which holds only 3,
        // gives the insufficient-count toast.
        assertEquals("请选择合成的碎片类型", ShadowToast.getTextOfLatestToast());
        pick(grid, 1);
        tap(ok);
        assertEquals("碎片数量不足", ShadowToast.getTextOfLatestToast());
        AdConfig.OPEN_AD = true;
        pick(grid, 0);
        tap(ok);
        dialog(a, "ComposeDialog", R.id.tv_compose_confirm).performClick();
        // With ads on, nothing starts during the click itself; the intent for f1 appears only once
        // the looper runs its due tasks.
        assertNull(started());
        idle(0);
        assertEquals("f1", started().getStringExtra("fragmentId"));
        // Emptying the server bag and posting RefreshFragmentEvent should clear the list and hide
        // the compose button and the reminder.
        u.fragments.clear();
        EventBusHelper.post(new RefreshFragmentEvent());
        assertTrue(TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().isEmpty()));
        assertEquals(View.GONE, ok.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_bag_fragment_remind).getVisibility());
        // The dialog is expected to label the fragment with the name saved in SpFragment plus
        // "碎片*" and the count, not with the bean's own name.
        SpFragment.save("", "金币");
        TakeFragmentBean b = new Gson().fromJson("{\"name\":\"点券碎片\",\"count\":3}", TakeFragmentBean.class);
        new GetFragmentResultDialog(b).show(a.getSupportFragmentManager(), "r");
        assertEquals("金币碎片*3", text(dialog(a, "r", R.id.tv_get_fragment_name), 0));
        // Rebuilt by the framework (as on rotation), it shows the same fragments.
        assertEquals("金币碎片*3", text(dialog(c.recreate().get(), "r", R.id.tv_get_fragment_name), 0));
    }

    /**
     * Starts the TestServer and creates the account with wxId "wx_t89" plus the given suffix.
     * Saves the returned token with a tourist user, keeps the server record in u, and leaves ads
     * off until a test turns them on.
     */
    private void login(String wx) throws Exception {
        ApiServer s = TestServer.start();
        String b = new OkHttpClient().newCall(new Request.Builder().url(s.baseUrl() + "app/appLogin")
                .post(new FormBody.Builder().add("wxId", "wx_t89" + wx).build()).build()).execute().body().string();
        String t = JsonParser.parseString(b).getAsJsonObject().getAsJsonObject("resultBody").get("token").getAsString();
        SpToken.saveToken(t);
        SpUser.saveUserInfo(new UserInfoEntity(wx, wx, "", "", LoginPlatform.Tourist));
        u = s.user(t);
        AdConfig.OPEN_AD = false;
    }

    /**
     * Builds a MainActivity and waits for its welfare tabs, then returns the first fragment's
     * view.
     */
    private static View index() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestServer.idleUntil(() -> StartApp.welfareTabs(m) != null && StartApp.welfareTabs(m).getTabCount() > 0));
        return m.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /**
     * Takes the next queued started intent from the application, or null when none is left.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits for the pager adapter, switches to page n without animation, and idles so the page's
     * fragment exists. It then looks the fragment up by FragmentStateAdapter's "f" + item id tag.
     */
    private static View round(FragmentActivity a, int n) {
        ViewPager2 p = a.findViewById(R.id.view_pager);
        assertTrue(TestServer.idleUntil(() -> p.getAdapter() != null));
        p.setCurrentItem(n, false);
        idle(0);
        return a.getSupportFragmentManager().findFragmentByTag("f" + n).getView();
    }

    /**
     * Passes no convertView, so each call builds a row from the adapter's current data, which lets
     * tests read updated counts.
     */
    private static View row(View round, int i) {
        ListView lv = round.findViewById(R.id.listview);
        return lv.getAdapter().getView(i, null, lv);
    }

    private static void draw(View round, int i) {
        row(round, i).findViewById(R.id.tv_miaosha_draw).performClick();
        idle(0);
    }

    /**
     * Waits until the bag adapter holds exactly n fragments.
     */
    private static RecyclerView grid(FragmentActivity a, int n) {
        RecyclerView g = a.findViewById(R.id.rv_bag_fragment);
        // The empty view also counts as an item: wait for the data itself.
        assertTrue(TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) g.getAdapter()).getData().size() == n));
        return g;
    }

    /**
     * Lets 100 ms of layout pass so the view holder at position i is bound before it is clicked.
     */
    private static View pick(RecyclerView g, int i) {
        idle(100);
        View v = g.findViewHolderForAdapterPosition(i).itemView;
        v.performClick();
        return v;
    }

    /**
     * Sleeps in real time for 500 ms so consecutive taps are spaced apart.
     */
    private static void tap(View v) throws InterruptedException {
        Thread.sleep(500);
        v.performClick();
        idle(0);
    }

    /**
     * Idles first so a DialogFragment shown just before is committed and its dialog exists.
     */
    private static View dialog(FragmentActivity a, String tag, int id) {
        idle(0);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    /**
     * Turns the hour, minute and second fields into seconds, for example 01:02:03 gives 3600 + 120
     * + 3 = 3723.
     */
    private static int secs(View r) {
        return Integer.parseInt(text(r, R.id.tv_time1)) * 3600 + Integer.parseInt(text(r, R.id.tv_time2)) * 60
                + Integer.parseInt(text(r, R.id.tv_time3));
    }

    /**
     * An id of 0 means v itself is the TextView.
     */
    private static String text(View v, int id) {
        return ((TextView) (id == 0 ? v : v.findViewById(id))).getText().toString();
    }

    /**
     * Advances the main looper's simulated clock by ms and runs tasks due by then, so 0 runs only
     * tasks that are already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
