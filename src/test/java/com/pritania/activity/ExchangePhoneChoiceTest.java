/*
 * Robolectric tests for phone binding, the exchange history list, its routing when empty and the
 * nine-item welfare choice grid, each run against the local ApiServer. login creates a server user
 * with a direct HTTP call and stores its token and a tourist profile, so the screens under test
 * send that token. The tests then check both the UI and the server's records.
 */
package com.pritania.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.utils.SPUtils;
import com.pritania.R;
import com.pritania.TestServer;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.core.card_collect.CardCollectActivity;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.fragment.WelfareChoiceFragment;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.server.ApiServer;
import com.pritania.util.DateUtil;

import java.time.Duration;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExchangePhoneChoiceTest {

    @Test
    public void bindPhoneChecksNumberAndSendsItWithToken() throws Exception {
        ApiServer.User u = login("bp");
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        EditText et = a.findViewById(R.id.et_phone);
        View bind = a.findViewById(R.id.btn_bind);
        // An empty field must give the first toast and send no request.
        tap(bind);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A ten-digit number must be rejected with the second toast before any request goes out.
        et.setText("1234567890");
        tap(bind);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        et.setText("13812345678");
        tap(bind);
        // A valid number is sent with the token, and the activity finishes once the answer
        // arrives. After that, the server user, the stored profile and the activity's result code
        // must all reflect the change.
        assertTrue(TestServer.idleUntil(a::isFinishing));
        assertEquals("13812345678", u.telephone);
        assertEquals("13812345678", SpUser.getUserInfo().getTelephone());
        assertEquals(33, shadowOf(a).getResultCode());
    }

    @Test
    public void exchangeHistoryListsAndClaims() throws Exception {
        ApiServer.User u = login("eh1");
        // Two records are seeded, and the test expects r1 at adapter position 1 and the other
        // record at position 0.
        ApiServer.Record r1 = TestServer.start().addRecord(u, 101, 1);
        TestServer.start().addRecord(u, 102, 2);
        ExchangeHistoryActivity a = Robolectric.buildActivity(ExchangeHistoryActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_exchange_history_ranking);
        assertTrue(TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 2));
        // Arrival of the data is not enough; a further idle lets the RecyclerView lay out its view
        // holders before they are looked up.
        idle();
        assertEquals("可领取", status(rv, 1));
        // Tapping the claimable record must set the server record's status to 2 and update the
        // row's label.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(TestServer.idleUntil(() -> r1.status == 2 && "已发放".equals(status(rv, 1))));
        // Tapping the record that was seeded with status 2 opens a tip dialog instead of sending a
        // claim.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("本次补偿已发放", ((TextView) d.findViewById(R.id.tv_tip_content)).getText().toString());
    }

    @Test
    public void emptyHistoryRoutesByClockInAndCards() throws Exception {
        login("eh2");
        // With ads on and no clock-in stored for today, the button in the empty state routes to
        // clock-in first.
        AdConfig.OPEN_AD = true;
        assertEquals(ClockInActivity.class.getName(), emptyRoute());
        // Once today is stored as the clock-in day, the card count decides the route: 25 leads to
        // the wheel and 24 to card collection.
        SPUtils.put("clock_in_day", DateUtil.format("yyyyMMdd", new Date()));
        SPUtils.put("card_count", 25);
        assertEquals(LuckyWheelActivity.class.getName(), emptyRoute());
        SPUtils.put("card_count", 24);
        assertEquals(CardCollectActivity.class.getName(), emptyRoute());
    }

    @Test
    public void welfareChoiceShowsNineAndReturnsTapped() throws Exception {
        TestServer.start();
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment is added to a bare activity so it is tested alone, and commitNow makes its
        // view exist before the lookup.
        WelfareChoiceFragment f = WelfareChoiceFragment.newInstance("1", 0);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView rv = a.findViewById(R.id.rv_choice_skin);
        assertTrue(TestServer.idleUntil(() -> rv.getAdapter() != null));
        idle();
        assertEquals(9, rv.getAdapter().getItemCount());
        // Position 4 is the fifth item, and the fragment must then report pid 105 from the
        // server's data.
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(105, f.getProd().getPid());
    }

    private static ApiServer.User login(String wx) throws Exception {
        ApiServer s = TestServer.start();
        // Logs in with a plain OkHttp client rather than the app's HTTP stack; each test passes
        // its own suffix and so gets a separate server user.
        String b = new OkHttpClient().newCall(new Request.Builder().url(s.baseUrl() + "app/appLogin")
                .post(new FormBody.Builder().add("wxId", "t89" + wx).build()).build()).execute().body().string();
        String t = JsonParser.parseString(b).getAsJsonObject().getAsJsonObject("resultBody").get("token").getAsString();
        SpToken.saveToken(t);
        SpUser.saveUserInfo(new UserInfoEntity(wx, wx, "", "", LoginPlatform.Tourist));
        return s.user(t);
    }

    private static String emptyRoute() {
        ExchangeHistoryActivity a = Robolectric.buildActivity(ExchangeHistoryActivity.class).setup().get();
        idle();
        a.findViewById(R.id.tv_get_welfare).performClick();
        assertTrue(a.isFinishing());
        // Each call consumes one started intent, so successive calls within a test read the routes
        // in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static String status(RecyclerView rv, int i) {
        return ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_history_status)).getText().toString();
    }

    private static void tap(View v) throws InterruptedException {
        // Sleeps in real time before each click, so taps in a row are half a second apart whatever
        // the main looper's clock says.
        Thread.sleep(500);
        v.performClick();
        idle();
    }

    private static void idle() {
        // Advances the paused main looper by 100 ms, which runs pending work and anything posted
        // with a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
