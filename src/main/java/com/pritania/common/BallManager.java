/*
 * Stores one status per numbered reward ball per calendar day in shared preferences, reached
 * through a lazily built singleton. The key joins "ball", the index and today's yyyyMMdd date, so
 * a new day starts every ball back at the default status 0.
 */
package com.pritania.common;

import com.lanrotro.utils.SPUtils;
import com.pritania.util.DateUtil;

import java.util.Date;

public class BallManager {

    //未领取
    public static final int BALL_STATUS_DEFAULT = 0;
    //已成熟领取
    public static final int BALL_STATUS_MATURE = 1;
    //已过期
    public static final int BALL_STATUS_GONE = 2;

    //看视频球1
    public static final int BALL_WATCH_VIDEO_1 = 1;
    //看视频球2
    public static final int BALL_WATCH_VIDEO_2 = 2;
    //看视频球3
    public static final int BALL_WATCH_VIDEO_3 = 3;
    //看视频球4
    public static final int BALL_WATCH_VIDEO_4 = 4;
    //看视频球5
    public static final int BALL_WATCH_VIDEO_5 = 5;
    //签到球
    public static final int BALL_SIGN_IN = 6;
    //分享球
    public static final int BALL_SHARE = 7;

    /**
     * Returns 0 when nothing was saved for today; any int stored by saveBallStatus comes back, not
     * only the BALL_STATUS values.
     */
    public int getBallStatus(int index) {
        return (int) SPUtils.get("ball" + index + DateUtil.format("yyyyMMdd", new Date()), 0);
    }

    /**
     * Uses the same date-based key as getBallStatus, so a status saved before midnight is not seen
     * after it.
     */
    public void saveBallStatus(int index, int status) {
        SPUtils.put("ball" + index + DateUtil.format("yyyyMMdd", new Date()), status);
    }

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile BallManager _instance;

    private BallManager() {

    }

    public static BallManager getInstance() {
        if (_instance == null) {
            synchronized (BallManager.class) {
                if (_instance == null) {
                    _instance = new BallManager();
                }
            }
        }
        return _instance;
    }
}
