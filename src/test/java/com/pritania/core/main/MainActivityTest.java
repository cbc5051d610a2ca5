/*
 * Tests MainActivity start-up against a TestServer, with ads on and fine location granted before
 * every test. It covers the tourist login, the tab labels, the guide overlay, GetActiveEvent
 * selecting tab 2, the daily sign-in popup followed by the WarnRankingStrongDialog that opens
 * RankingActivity, the quit dialog, and ComposeDialog fetching the fragment image saved at
 * start-up. `open` builds a new MainActivity on every call, so several can be alive at once.
 * `await` waits for a showing dialog that matches a predicate.
 */
package com.pritania.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.R;
import com.pritania.TestServer;
import com.pritania.activity.RankingActivity;
import com.pritania.cache.guide.SpGuide;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.dialog.CommonTipDialog;
import com.pritania.dialog.ComposeDialog;
import com.pritania.dialog.WarnRankingStrongDialog;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GetActiveEvent;
import com.pritania.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // AdConfig.OPEN_AD is a static flag that the tab set depends on, and one test switches it
        // off, so it is set here before every test.
        AdConfig.OPEN_AD = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // A fresh install logs in as tourist, shows the four tabs and the main guide; GetActiveEvent selects tab 2.
    @Test
    public void touristGetsFourTabsAndActiveEventSelectsTabTwo() {
        MainActivity main = open();
        assertTrue(TestServer.idleUntil(SpUser::checkLogin));
        // With ads on, four tabs are expected in this order.
        assertEquals("[福利, 活动, 活跃度, 我的]", tabTexts(main));
        assertTrue(TestServer.idleUntil(() -> main.findViewById(R.id.tv_guide_know) != null));
        main.findViewById(R.id.tv_guide_know).performClick();
        // Tapping the guide saves SpGuide and removes the guide view.
        assertTrue(SpGuide.isGuide() && main.findViewById(R.id.tv_guide_know) == null);
        EventBusHelper.post(new GetActiveEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.mTabLayout.getSelectedTabPosition());
        assertEquals(2, main.mViewPager.getCurrentItem());
    }

    // Sign-in popup once a day, then the tower popup, whose confirm opens RankingActivity.
    @Test
    public void signInOnceADayThenTowerPopOpensRanking() {
        // The first open creates the tourist account on the server. The guide is then marked seen,
        // and a record is added to the account before the second open.
        open();
        assertTrue(TestServer.idleUntil(SpUser::checkLogin));
        SpGuide.saveGuide(true);
        ApiServer.Record record = server.addRecord(server.user(SpToken.getToken()), 101, 1);
        MainActivity main = open();
        // The sign-in popup must be closed before the tower popup is expected to show.
        await(d -> d.findViewById(R.id.tv_sign_in_close) != null).findViewById(R.id.tv_sign_in_close).performClick();
        await(d -> d instanceof WarnRankingStrongDialog).findViewById(R.id.tv_tip_confirm).performClick();
        Intent ranking = shadowOf(main).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        // RankingActivity receives the record's id and pid as string extras.
        assertEquals(record.id + "/" + record.pid, ranking.getStringExtra(RankingActivity.KEY_ID) + "/"
                + ranking.getStringExtra(RankingActivity.KEY_PID));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_red_point).getVisibility());
        Dialog tower = ShadowDialog.getLatestDialog();
        // Records the sign-in call count. A third open still shows a new tower dialog but must not
        // call app/signIn again that day.
        int signIns = Collections.frequency(server.calls(), "app/signIn");
        open();
        assertTrue(await(d -> d instanceof WarnRankingStrongDialog) != tower);
        assertEquals(signIns, Collections.frequency(server.calls(), "app/signIn"));
    }

    // FreeSkin with ads off has 3 tabs; back with ads on asks, and exit finishes every tracked activity.
    @Test
    public void quitDialogExitFinishesEveryActivity() {
        AdConfig.OPEN_AD = false;
        // With ads off, the tab for 活跃度 is absent, leaving three.
        MainActivity car = open();
        assertEquals("[福利, 活动, 我的]", tabTexts(car));
        AdConfig.OPEN_AD = true;
        MainActivity main = open();
        // With ads on, back press shows a CommonTipDialog instead of finishing. Its confirm is
        // expected to finish both MainActivity instances, including the earlier one.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        ((CommonTipDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_tip_confirm).performClick();
        assertTrue(car.isFinishing() && main.isFinishing());
    }

    // Start-up saves the common config's fragment image; the compose dialog loads it.
    @Test
    public void composeDialogLoadsTheConfigsFragmentImage() {
        MainActivity main = open();
        // Waits until start-up has stored a non-empty fragment image, and only then shows
        // ComposeDialog, which should request img/currency.png from the server.
        assertTrue(TestServer.idleUntil(() -> !SpFragment.getImg().isEmpty()));
        new ComposeDialog("1").show(main.getSupportFragmentManager(), "c");
        assertTrue(TestServer.idleUntil(() -> server.calls().contains("img/currency.png")));
    }

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Requires the latest dialog to be non-null, showing and matching, all checked together in one
     * idle loop.
     */
    private static Dialog await(Predicate<Dialog> kind) {
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && kind.test(ShadowDialog.getLatestDialog())));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads each tab's custom-view label and returns the list's toString form, such as "[福利, 活动,
     * 我的]".
     */
    private static String tabTexts(MainActivity main) {
        TabLayout tabs = main.mTabLayout;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            texts.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        }
        return texts.toString();
    }
}
