/*
 * Checks that ball statuses count only for the current day: a status stored under yesterday's date
 * key should read back as the default, a status saved today should read back, and a different ball
 * should stay at the default.
 */
package com.pritania.common;

import static com.pritania.common.BallManager.*;
import static org.junit.Assert.assertEquals;

import com.lanrotro.utils.SPUtils;
import com.pritania.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BallManagerTest {

    @Test
    public void statusHoldsForTodayOnly() {
        BallManager b = BallManager.getInstance();
        // 86_400_000 ms is one day, so this key carries yesterday's yyyyMMdd date.
        SPUtils.put("ball" + BALL_SIGN_IN + DateUtil.format("yyyyMMdd", new Date(System.currentTimeMillis() - 86_400_000L)), BALL_STATUS_GONE);
        assertEquals(BALL_STATUS_DEFAULT, b.getBallStatus(BALL_SIGN_IN));
        b.saveBallStatus(BALL_SIGN_IN, BALL_STATUS_MATURE);
        assertEquals(BALL_STATUS_MATURE, b.getBallStatus(BALL_SIGN_IN));
        assertEquals(BALL_STATUS_DEFAULT, b.getBallStatus(BALL_SHARE));
    }
}
