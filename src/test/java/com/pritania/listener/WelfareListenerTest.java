/*
 * Drives the click listeners for welfare rows in the home list, search results and new-user
 * products through the login, diamond, activeness and exchange checks, and reads back the dialog a
 * tap opens or the activity it starts. Two tests run real screens against the local test server.
 * The others call a listener directly on hand-built products through the helpers below.
 */
package com.pritania.listener;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.cache.active.SpActive;
import com.lanrotro.cache.score.SpScore;
import com.pritania.R;
import com.pritania.StartApp;
import com.pritania.TestServer;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.ProductDetailActivity;
import com.pritania.activity.SearchActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.adapter.NewUserWelfareAdapter;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.config.ConfigManager;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.main.MainActivity;
import com.pritania.entity.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WelfareListenerTest {
    /**
     * Set by activity(); tap() builds its views on it, so activity() must run before any tap.
     */
    private SearchActivity act;
    private static int ids = 1000;

    @Test
    public void firstRowsButtonsAndRowsAnswerInTheWelfareHome() {
        MainActivity main = StartApp.walk(false);
        RecyclerView rv = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_welfare_list);
        WelfareAdapter a = (WelfareAdapter) rv.getAdapter();
        // Rows 0 and 2 are clicked below, so this waits for the first page and for row 2 to be
        // laid out.
        assertTrue(TestServer.idleUntil(() -> a.getData().size() == 10 && rv.findViewHolderForAdapterPosition(2) != null));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.iv_collect).performClick();
        assertTrue(TestServer.idleUntil(() -> row.findViewById(R.id.iv_collect).isSelected()));
        // Row 0 is pid 101, since the server numbers the products of type "1" as (0 + 1) * 100 +
        // i, starting from i = 1.
        assertTrue(TestServer.start().user(SpToken.getToken()).collected.contains(101));
        // After a reload the mark still shows, and a second tap uncollects.
        main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_reload).performClick();
        RecyclerView[] list = new RecyclerView[1];
        // The array lets the lambda keep what it found, and the wait ends only once the reload has
        // put a new RecyclerView in place of rv.
        assertTrue(TestServer.idleUntil(() -> (list[0] = main.findViewById(R.id.rv_welfare_list)) != rv
                && list[0].findViewHolderForAdapterPosition(0) != null));
        View mark = list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_collect);
        assertTrue(mark.isSelected());
        mark.performClick();
        assertTrue(TestServer.idleUntil(() -> !mark.isSelected()));
        assertFalse(TestServer.start().user(SpToken.getToken()).collected.contains(101));
        row.findViewById(R.id.tv_watch_video).performClick();
        assertEquals("钻石不足，赶紧看广告赚钻石", dialogText(R.id.tv_tip_title));
        // Row 2 is pid 103. Because 3 % 3 == 0 the server gives it detail images, the same case
        // that opens ProductDetailActivity in the next test.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(ProductDetailActivity.class.getName(), next());
    }

    @Test
    public void rowTapNeedsLoginShowsDetailThenChecksDiamondsActivenessAndExchanges() throws Exception {
        WelfareAdapter a = new WelfareAdapter();
        // Row 0 costs 100 and has no detail images. Row 1 has images, so its tap opens the detail
        // page even though 99 diamonds fall short of its 300.
        a.setList(java.util.Arrays.asList(product(100, ""), product(300, "d1,d2")));
        WelfareListener l = new WelfareListener(activity());
        SpUser.logout();
        tap(l, a, 0);
        assertEquals(LoginActivity.class.getName(), next());
        login(99, 30);
        tap(l, a, 1);
        assertEquals(ProductDetailActivity.class.getName(), next());
        AdConfig.OPEN_AD = false;
        // With ads off, the shortage text leaves out watching an ad.
        tap(l, a, 0);
        assertEquals("钻石不足，赶紧赚钻石", dialogText(R.id.tv_tip_title));
        AdConfig.OPEN_AD = true;
        tap(l, a, 0);
        assertEquals("钻石不足，赶紧看广告赚钻石", dialogText(R.id.tv_tip_title));
        SpScore.saveScore(100);
        tap(l, a, 0);
        // Diamonds now suffice; the 70 is the 100 activeness needed minus the 30 held.
        assertTrue(dialogText(R.id.tv_tip_title).contains("还需要70活跃度"));
        SpActive.saveActive(100);
        tap(l, a, 0);
        assertEquals("100.0 兑换", dialogText(R.id.tv_tip_confirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_confirm).performClick();
        assertEquals(SkinExchangeInfoActivity.class.getName(), next());
        // With IS_SKIN set to false, written by reflection on the ConfigManager instance, the same
        // exchange ends in EntityExchangeInfoActivity.
        java.lang.reflect.Field skin = ConfigManager.class.getDeclaredField("IS_SKIN");
        skin.setAccessible(true);
        skin.setBoolean(ConfigManager.getInstance(), false);
        SpActive.saveActive(40);
        tap(l, a, 0);
        // 40 held of the 100 needed leaves 60.
        assertEquals("还差60活跃度包邮送到家", dialogText(R.id.tv_tip_title));
        SpActive.saveActive(100);
        tap(l, a, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_confirm).performClick();
        // Restored before the assertion, so a failing check does not leave the flag off for later
        // tests.
        skin.setBoolean(ConfigManager.getInstance(), true);
        assertEquals(EntityExchangeInfoActivity.class.getName(), next());
    }

    @Test
    public void searchListsMatchingProductsAndTapsCheckLoginAndDiamonds() {
        TestServer.start();
        SpUser.logout();
        AdConfig.OPEN_AD = true;
        activity();
        ((EditText) act.findViewById(R.id.et_search)).setText("数码福利1");
        act.findViewById(R.id.tv_search).performClick();
        RecyclerView rv = act.findViewById(R.id.rv_search);
        WelfareAdapter a = (WelfareAdapter) rv.getAdapter();
        assertTrue(TestServer.idleUntil(() -> a.getData().size() == 11 && rv.findViewHolderForAdapterPosition(0) != null));
        for (Product p : a.getData()) assertTrue(p.getName().startsWith("数码福利1"));
        com.pritania.util.FastClickUtil.isFastClick(0);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), next());
        // Zero diamonds. Row 0 is 数码福利1号, amount 100 with no detail images, so the tap reaches the
        // diamond check.
        login(0, 100);
        tap(new SearchWelfareListener(act), a, 0);
        assertEquals("钻石不足，赶紧看广告赚钻石吧", dialogText(R.id.tv_tip_title));
    }

    @Test
    public void newUserTapsNeedSixtyPercentOfTheAmount() {
        AdConfig.OPEN_AD = true;
        NewUserWelfareAdapter a = new NewUserWelfareAdapter();
        a.setList(Collections.singletonList(product(1000, "")));
        NewUserWelfareListener l = new NewUserWelfareListener(activity());
        login(599, 100);
        tap(l, a, 0);
        // 600 is 60% of 1000, so 599 falls one short.
        assertEquals("钻石不足，赶紧看广告赚钻石", dialogText(R.id.tv_tip_title));
        SpScore.saveScore(600);
        tap(l, a, 0);
        assertEquals("600.0 兑换", dialogText(R.id.tv_tip_confirm));
    }

    private SearchActivity activity() {
        return act = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private static Product product(double amount, String imgs) {
        // Gson's fromJson(String) reads leniently, which lets unquoted names and single-quoted
        // strings through; the amount is spliced in as a double, such as 100.0.
        return new Gson().fromJson("{pid:1,name:'p',amount:" + amount + ",imgs:'" + imgs + "'}", Product.class);
    }

    private static void login(double score, int active) {
        // After these four stores, a tap no longer opens LoginActivity.
        SpUser.saveUserInfo(new UserInfoEntity());
        SpToken.saveToken("t");
        SpScore.saveScore(score);
        SpActive.saveActive(active);
    }

    private void tap(OnItemClickListener l, BaseQuickAdapter<?, ?> a, int position) {
        // A new view with a fresh id stands in for the clicked child. Idling the main looper then
        // runs what the listener posted, so the dialog or started activity exists before the
        // caller checks.
        View v = new View(act);
        v.setId(++ids);
        l.onItemClick(a, v, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText(int id) {
        // Reads the latest dialog, which is the one the last tap opened.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static String next() {
        // Each call consumes one started intent, or gives null when none is left.
        android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
