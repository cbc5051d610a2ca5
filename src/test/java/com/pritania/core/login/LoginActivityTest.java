/*
 * Tests LoginActivity against a TestServer. The first test covers a tourist's local score moving
 * to the new WeChat account and the listener passed to start being called. The second covers the
 * disclaimer dialog: its link opens the H5 page, disagree sends no login, and agree stores the
 * flag. It then checks that a failed login toasts and that a later successful login replaces the
 * local score and active values with the server's. setUp gives each test a server and a distinct
 * ANDROID_ID, and tearDown sets the login endpoint back to succeeding. The test object registers
 * itself on EventBus to count LoginStatusEvents.
 */
package com.pritania.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.cache.active.SpActive;
import com.lanrotro.cache.score.SpScore;
import com.pritania.R;
import com.pritania.TestServer;
import com.pritania.activity.H5Activity;
import com.pritania.activity.NoX5H5Activity;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.server.ApiServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiServer server;
    /**
     * Counts LoginStatusEvents received while this object is registered in the second test.
     */
    private int events;

    @Subscribe
    public void onLoginStatus(LoginStatusEvent event) {
        events++;
    }

    @Before
    public void setUp() {
        server = TestServer.start();
        // nanoTime makes the ANDROID_ID differ on every setUp.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "t6" + System.nanoTime());
    }

    @After
    public void tearDown() {
        // Sets appLogin back to succeeding in case a test left it failing.
        server.ok("app/appLogin");
    }

    // A tourist's local score is carried over to a new WeChat account; start's callback runs.
    @Test
    public void touristScoreCarriesOverAndCallbackRuns() {
        // Marks the disclaimer as already accepted; the other test shows the dialog appearing
        // before login when this flag is unset.
        SpFirst.saveIKnow(true);
        SpUser.saveUserInfo(new UserInfoEntity("dev", "游客", "", "", LoginPlatform.Tourist));
        SpScore.saveScore(30);
        // A one-element array lets the lambda record that the listener ran.
        boolean[] called = {false};
        LoginActivity login = startLogin(() -> called[0] = true);
        login.findViewById(R.id.btn_login_wechat).performClick();
        // Waits until the listener has run and the server account's integral equals the local 30.
        assertTrue(TestServer.idleUntil(() -> called[0] && server.user(SpToken.getToken()).integral == 30));
        assertTrue(login.isFinishing());
        assertEquals(30, SpScore.getScore(), 0.001);
        assertEquals(LoginPlatform.Wechat, SpUser.getUserInfo().getLoginPlatform());
    }

    // Disclaimer link, disagree, agree; a failed login toasts; a non-tourist gets the server's score (taps 500 ms apart).
    @Test
    public void disclaimerGatesLoginAndServerScoreReplacesLocal() throws InterruptedException {
        EventBusHelper.register(this);
        LoginActivity login = startLogin(null);
        login.findViewById(R.id.btn_login_wechat).performClick();
        // The login tap shows the disclaimer dialog, and the clickable span over characters 13 to
        // 14 of its text is the link tapped next.
        TextView content = disclaimer(login).getDialog().findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(13, 14, ClickableSpan.class)[0].onClick(content);
        Intent h5 = shadowOf(login).getNextStartedActivity();
        assertEquals(NoX5H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://www.app-host.example/static/html/mzsm.html", h5.getStringExtra(H5Activity.KEY_URL));
        // Records the login call count, so the disagree tap can be shown to send no request and
        // leave the flag unset.
        int logins = logins();
        disclaimer(login).getDialog().findViewById(R.id.tv_disagree).performClick();
        assertFalse(SpFirst.isKnow() || logins() > logins);

        server.fail("app/appLogin");
        // A real sleep longer than 500 ms before each new tap.
        Thread.sleep(600);
        login.findViewById(R.id.btn_login_wechat).performClick();
        disclaimer(login).getDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(SpFirst.isKnow());
        // Fetches the activity's own LoginViewModel from its ViewModelStore, the instance whose
        // isLogin turns false after the failure.
        LoginViewModel model = new ViewModelProvider(login).get(LoginViewModel.class);
        assertTrue(TestServer.idleUntil(() -> Boolean.FALSE.equals(model.isLogin().getValue())));
        assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
        // The failed attempt made exactly one login call.
        assertEquals(logins + 1, logins());

        server.ok("app/appLogin");
        // Local values 99 and 7 are set so the assertion can show the server's integral and
        // activity replace them after login.
        SpScore.saveScore(99);
        SpActive.saveActive(7);
        Thread.sleep(600);
        login.findViewById(R.id.btn_login_wechat).performClick();
        assertTrue(TestServer.idleUntil(login::isFinishing));
        ApiServer.User user = server.user(SpToken.getToken());
        assertEquals(user.integral + "/" + user.activity, SpScore.getScore() + "/" + SpActive.getActive());
        // Exactly one event over the whole test, although disagree, the failure and the success
        // all happened while registered.
        assertEquals(1, events);
        EventBusHelper.unregister(this);
    }

    private int logins() {
        return Collections.frequency(server.calls(), "app/appLogin");
    }

    /**
     * Calls LoginActivity.start from a plain host, then builds the activity from the intent it
     * queued, so the listener goes through the real start path.
     */
    private static LoginActivity startLogin(LoginActivity.OnLoginListener listener) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.start(host, listener);
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Drains the looper so the dialog fragment's commit runs, then finds it by its tag.
     */
    private static LoginDisclaimerDialog disclaimer(LoginActivity login) {
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginDisclaimerDialog) login.getSupportFragmentManager().findFragmentByTag("LoginDisclaimerDialog");
    }
}
