/*
 * Checks ScoreManager's rate counter, its random score bands, and its daily ad-times counter under
 * Robolectric. The `range` helper saves a score with SpScore and then samples addRandomScore 60
 * times, requiring every result to fall within [lo, hi]. Once the app's CHANNEL metadata reads
 * "hw_pdd", the same saved scores are expected to give smaller results.
 */
package com.pritania.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanrotro.cache.score.SpScore;
import com.lanrotro.utils.SPUtils;
import com.pritania.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ScoreManagerTest {
    private final ScoreManager m = ScoreManager.getInstance();

    private void range(Activity a, double score, int lo, int hi) {
        SpScore.saveScore(score);
        // Sixty draws per band, so one in-range result alone does not pass a band.
        for (int i = 0; i < 60; i++) {
            int s = m.addRandomScore(a);
            assertTrue(score + ": " + s, s >= lo && s <= hi);
        }
    }

    @Test
    public void rateCapsAndScoreBandsWithPddChannel() {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        long step = m.addRate(a);
        // The first step should be 5 to 24, and getRate should equal it, so the rate is expected
        // to start from zero.
        assertTrue(step >= 5 && step <= 24 && m.getRate(a) == step);
        // A hundred more steps add at least 500, so the rate is expected to stop at 1000 rather
        // than keep growing.
        for (int i = 0; i < 100; i++) m.addRate(a);
        assertEquals(1000, m.getRate(a));
        range(a, 1000, 500, 500);
        range(a, 1500, 300, 449);
        range(a, 6500, 50, 179);
        range(a, 9600, 10, 39);
        // Writes CHANNEL into the shadow package's application metaData, which the remaining
        // ranges read through the same Activity.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "hw_pdd");
        range(a, 1000, 375, 375);
        range(a, 9600, 6, 27);
    }

    @Test
    public void adTimesCountTodayOnly() {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        // Five ad times stored under yesterday's key should not count toward today's total of two.
        SPUtils.put(a, "ad_times" + DateUtil.format("yyyyMMdd", new Date(System.currentTimeMillis() - 86_400_000L)), 5L);
        m.addTimes(a);
        m.addTimes(a);
        assertEquals(2, m.getTimes(a));
        m.clearTimes(a);
        assertEquals(0, m.getTimes(a));
    }
}
