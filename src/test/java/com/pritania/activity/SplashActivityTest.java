package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;
import com.lanrotro.cache.score.SpScore;
import com.pritania.R;
import com.pritania.StartApp;
import com.pritania.TestServer;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.core.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchAgreesAndReachesMainWithTouristAndTabs() {
        MainActivity main = StartApp.walk(false);
        assertTrue(SpFirst.isKnow());
        assertTrue(SpUser.checkLogin());
        assertEquals(TestServer.start().user(SpToken.getToken()).integral, SpScore.getScore(), 0.001);
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(4, StartApp.welfareTabs(main).getTabCount());
    }
}
