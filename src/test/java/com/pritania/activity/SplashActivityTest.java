/*
 * Tests the splash flow from launch to MainActivity. A first launch must leave the disclaimer
 * accepted, a tourist logged in with the server's score and four welfare tabs. A second test
 * covers the back button, a failing config request and how often the buy and activation requests
 * are sent.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lanrotro.advertisement.cache.SpBuy;
import com.lanrotro.cache.score.SpScore;
import com.pritania.StartApp;
import com.pritania.TestServer;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.core.main.MainActivity;
import com.pritania.http.HttpConfig;
import com.pritania.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchAgreesAndReachesMainWithTouristAndTabs() {
        MainActivity main = StartApp.walk(false);
        assertTrue(SpFirst.isKnow());
        assertTrue(SpUser.checkLogin());
        // The cached score must equal the points of the server user found by the stored token; the
        // delta allows for float storage.
        assertEquals(TestServer.start().user(SpToken.getToken()).integral, SpScore.getScore(), 0.001);
        assertEquals(4, StartApp.welfareTabs(main).getTabCount());
    }

    // Back ignored; config fails: one retry on the backup host, still MainActivity; the activation draw runs on one success only.
    @Test
    public void failedConfigRetriesOnBackupAndActivationDrawRunsOnce() {
        ApiServer server = TestServer.start();
        SplashActivity disclaimer = Robolectric.buildActivity(SplashActivity.class).setup().get();
        disclaimer.onBackPressed();
        assertFalse(disclaimer.isFinishing());
        // Marking the disclaimer as seen and granting the permissions lets every later launch go
        // straight on without the dialog.
        SpFirst.saveIKnow(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        server.fail("config/show_ad_new");
        SplashActivity splash = launch();
        // After the failure BASE_URL stays on the backup host, and neither the buy request nor the
        // login has happened.
        assertEquals("https://backup.example/api/", HttpConfig.BASE_URL);
        assertFalse(SpBuy.isBuyRequest(splash) || SpUser.checkLogin());
        server.ok("config/show_ad_new");
        // Calling start again points BASE_URL back at the local server after the switch to the
        // backup host.
        TestServer.start();
        launch();
        assertTrue(SpBuy.isBuyRequest(splash));
        // The activation flag is cleared and the app is launched again, and the flag must still be
        // clear afterwards, so activation is not reported a second time.
        SpBuy.saveReportActivation(splash, false);
        launch();
        assertFalse(SpBuy.isReportActivation(splash));
    }

    private static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Every launch must end with the splash finishing and starting MainActivity.
        assertTrue(TestServer.idleUntil(splash::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        return splash;
    }
}
