/*
 * Checks SignInManager: signing in works once per day, and the video counters and 7-day/6-day
 * receive statuses are kept per logged-in account. The `counts` helper optionally logs a user in
 * and then reports the four values. The test expects writes made with no user logged in to be
 * dropped, expects each user to see only their own values, and expects zeros after logout.
 */
package com.pritania.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.plugs.login.LoginPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInManagerTest {
    private final SignInManager m = SignInManager.getInstance();

    /**
     * For a non-null name, saves that user as a WeChat login with token "t"+name before reading.
     * Returns the videos count, sup-videos count, 7-day status and 6-day status, joined by spaces.
     */
    private String counts(String user) {
        if (user != null) {
            SpUser.saveUserInfo(new UserInfoEntity(user, user, "", "", LoginPlatform.Wechat));
            SpToken.saveToken("t" + user);
        }
        return m.getSignInVideosTimes() + " " + m.getSupSignInVideosTimes() + " "
                + m.getStatusReceive7Days() + " " + m.getStatusReceive6Days();
    }

    @Test
    public void signInOnceADayAndCountersPerUser() {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        assertFalse(m.isSignIn(a));
        assertTrue(m.signIn(a));
        // A second signIn on the same day is expected to return false.
        assertFalse(m.signIn(a));
        assertTrue(m.isSignIn(a));

        // No user is logged in yet, so this increment and status are expected to be lost, as the
        // next two assertions show.
        m.addSignInVideosTimes();
        m.setStatusReceive7Days(1);
        assertEquals("0 0 0 0", counts(null));
        assertEquals("0 0 0 0", counts("u1"));
        m.addSignInVideosTimes();
        m.addSignInVideosTimes();
        m.addSupSignInVideosTimes();
        m.setStatusReceive7Days(1);
        m.setStatusReceive6Days(2);
        assertEquals("2 1 1 2", counts("u1"));
        // u2 starts at zeros, and switching back to u1 shows u1's earlier values, so the values
        // follow the account rather than being overwritten.
        assertEquals("0 0 0 0", counts("u2"));
        assertEquals("2 1 1 2", counts("u1"));
        SpUser.logout();
        assertEquals("0 0 0 0", counts(null));
    }
}
