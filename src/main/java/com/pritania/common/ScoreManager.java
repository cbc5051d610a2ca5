/*
 * Works out random score rewards and keeps counters for ad views, critical hits, a saved hit
 * record and a growing rate value, all persisted through SPUtils behind a lazily built singleton.
 * addRandomScore chooses a reward band from the current SpScore total, and in bands up to 6000 it
 * adds part of the stored rate, so each addRate call raises later rewards. Ad-view counts are
 * keyed by today's date and reset daily, while the critical counter, hit flag, hit record and rate
 * carry over across days.
 */
package com.pritania.common;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrotro.advertisement.utils.ChannelHelper;
import com.lanrotro.cache.score.SpScore;
import com.lanrotro.utils.SPUtils;
import com.pritania.BaseApplication;
import com.pritania.entity.GetHitBean;
import com.pritania.util.DateUtil;

import java.util.Date;
import java.util.Random;

public class ScoreManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ScoreManager _instance;

    private ScoreManager() {

    }

    public static ScoreManager getInstance() {
        if (_instance == null) {
            synchronized (ScoreManager.class) {
                if (_instance == null) {
                    _instance = new ScoreManager();
                }
            }
        }
        return _instance;
    }

    /**
     * One Random is shared by addRandomScore and addRate.
     */
    private Random random = new Random();

    /**
     * The reward shrinks as the stored score grows; random.nextInt(n) adds 0 to n-1. For example,
     * a score of 1500 with rate 100 gives 100 + (0..149) + 20, which is 120 to 269.
     */
    public int addRandomScore(Activity activity) {
        double score = SpScore.getScore();
        int reward; //进行判断,随机分,和评分挂钩
        if (score <= 1000) {
            // 基础分 400+100 = 500
            reward = 400 + 100;
        } else if (score < 2000) {
            // 基础分+浮动分
            reward = 100 + random.nextInt(150) + (int) getRate(activity) / 5;
        } else if (score < 3000) {
            // The cast applies before the division, so the long rate becomes an int and is then
            // divided as an integer. Because addRate caps the rate at 1000, this part adds at most
            // 76 here, and at most 200 in the band above.
            reward = 100 + random.nextInt(130) + (int) getRate(activity) / 13;
        } else if (score < 4000) {
            reward = 100 + random.nextInt(100) + (int) getRate(activity) / 13;
        } else if (score < 6000) {
            reward = 80 + random.nextInt(100) + (int) getRate(activity) / 15;
        } else if (score < 7000) {
            // From a score of 6000 upward the rate no longer counts, so only the base and the
            // random part remain.
            reward = 50 + random.nextInt(130);
        } else if (score < 7500) {
            reward = 40 + random.nextInt(120);
        } else if (score < 8000) {
            reward = 40 + random.nextInt(100);
        } else if (score < 8500) {
            reward = 40 + random.nextInt(80);
        } else if (score < 9000) {
            reward = 20 + random.nextInt(60);
        } else if (score < 9500) {
            reward = 10 + random.nextInt(50);
        } else {
            // A score of 9500 or more gives 10 to 39.
            reward = 10 + random.nextInt(30);
        }
        String channel = ChannelHelper.getChannel(BaseApplication.getAppContext());
        // Channels whose name contains "pdd" get three quarters of the reward, with the division
        // by 4 done first. For example, 500 becomes 125 * 3 = 375, and 269 becomes 67 * 3 = 201.
        if (!TextUtils.isEmpty(channel) && channel.contains("pdd")) {
            return (reward / 4) * 3;
        }
        return reward;
    }



    public double getScore() {
        return SpScore.getScore();
    }

    public String getScoreStr() {
        return String.valueOf(getScore());
    }

    public long getTimes(Activity activity) {
        // The key carries today's date, so a new day reads 0. The default is the long 0l so that
        // the cast to long matches the stored type.
        return (long) SPUtils.get(activity, "ad_times" + DateUtil.format("yyyyMMdd", new Date()), 0l);
    }

    public void addTimes(Activity activity) {
        String key = "ad_times" + DateUtil.format("yyyyMMdd", new Date());
        long times = (long) SPUtils.get(activity, key, 0l);
        // Each call adds exactly one to today's count, starting from 0 on a new day.
        SPUtils.put(activity, key, ++times);
    }

    public long getCriticalTimes(Activity activity) {
        // This key has no date, so the count builds up across days and clearCtimes does not reset
        // it.
        return (long) SPUtils.get(activity, "critical_time", 0l);
    }

    public void addCriticalTimes(Activity activity) {
        long times = (long) SPUtils.get(activity, "critical_time", 0l);
        ++times;
        SPUtils.put(activity, "critical_time", times);
    }

    public void saveHitRecordBean(Activity activity, GetHitBean getHitBean) {
        // Stored as Gson JSON under a fixed key, so each save replaces the last record.
        SPUtils.put(activity, "get_hit_record_bean", mGson.toJson(getHitBean));
    }

    /**
     * Returns null when no record was saved or the stored string is empty.
     */
    public GetHitBean getHitRecordBean(Activity activity) {
        String json = (String) SPUtils.get(activity, "get_hit_record_bean", "");
        if (!TextUtils.isEmpty(json)) {
            return mGson.fromJson(json, GetHitBean.class);
        }
        return null;
    }

    public boolean hasHitRecord(Activity activity) {
        boolean hasHit = (boolean) SPUtils.get(activity, "has_critical", false);
        return hasHit;
    }

    public void setHitRecord(Activity activity, boolean has) {
        SPUtils.put(activity, "has_critical", has);
    }

    public void clearTimes(Activity activity) {
        // Resets only today's counter, and counts stored under earlier dates stay in place.
        SPUtils.put(activity, "ad_times" + DateUtil.format("yyyyMMdd", new Date()), 0l);
    }

    /**
     * Shared by saveHitRecordBean and getHitRecordBean to write and read the hit record.
     */
    private static Gson mGson = new Gson();

    public long getRate(Activity activity) {
        return (long) SPUtils.get(activity, "rate", 0l);
    }

    /**
     * Adds a random step of 5 to 24 and stores at most 1000. It returns the step, not the new
     * total, so a stored 990 plus a step of 20 saves 1000 but still returns 20.
     */
    public long addRate(Activity activity) {
        Long rate = (Long) SPUtils.get(activity, "rate", 0l);
        int step = random.nextInt(20) + 5;
        rate += step;
        SPUtils.put(activity, "rate", rate > 1000 ? 1000 : rate);
        return step;
    }
}
