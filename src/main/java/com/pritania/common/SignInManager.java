/*
 * Tracks daily sign-in state and daily counters in shared preferences behind a lazily built
 * singleton. Every key includes today's yyyyMMdd date, so all values go back to their defaults on
 * a new day. The plain sign-in flag is keyed only by date, while the video counters and the 6- and
 * 7-day receive statuses also include the logged-in user's id. When no user is logged in, those
 * per-user methods return 0 or do nothing.
 */
package com.pritania.common;

import android.app.Activity;

import com.lanrotro.utils.SPUtils;
import com.pritania.cache.user.SpUser;
import com.pritania.util.DateUtil;
import com.pritania.util.StringUtil;

import java.util.Date;

public class SignInManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SignInManager _instance;

    private SignInManager() {

    }

    public static SignInManager getInstance() {
        if (_instance == null) {
            synchronized (SignInManager.class) {
                if (_instance == null) {
                    _instance = new SignInManager();
                }
            }
        }
        return _instance;
    }

    /**
     * Only reads today's flag; it never sets it.
     */
    public boolean isSignIn(Activity activity) {
        String key = "signIn" + DateUtil.format("yyyyMMdd", new Date());
        return (boolean) SPUtils.get(activity, key, false);
    }

    /**
     * Returns true and sets the flag only on the first call of a day. Later calls that day return
     * false and write nothing.
     */
    public boolean signIn(Activity activity) {
        String key = "signIn" + DateUtil.format("yyyyMMdd", new Date());
        boolean signedIn = (boolean) SPUtils.get(activity, key, false);
        if (signedIn) {
            return false;
        }
        SPUtils.put(activity, key, true);
        return true;
    }

    public int getSignInVideosTimes() {
        if (!SpUser.checkLogin()) {
            return 0;
        }
        // The user id sits between the prefix and the date, so different accounts on one device
        // keep separate counts.
        String key = StringUtil.append("videos_sign_in_times", SpUser.getUserInfo().getId(), DateUtil.format("yyyyMMdd", new Date()));
        return (int) SPUtils.get(key, 0);
    }

    public void addSignInVideosTimes() {
        if (!SpUser.checkLogin()) {
            // Videos watched while logged out are not counted.
            return;
        }
        String key = StringUtil.append("videos_sign_in_times", SpUser.getUserInfo().getId(), DateUtil.format("yyyyMMdd", new Date()));
        int videos = (int) SPUtils.get(key, 0);
        ++videos;
        SPUtils.put(key, videos);
    }


    public int getSupSignInVideosTimes() {
        if (!SpUser.checkLogin()) {
            return 0;
        }
        // Uses its own prefix, so this counter never shares a value with the plain sign-in video
        // counter.
        String key = StringUtil.append("videos_sup_sign_in_times", SpUser.getUserInfo().getId(), DateUtil.format("yyyyMMdd", new Date()));
        return (int) SPUtils.get(key, 0);
    }

    public void addSupSignInVideosTimes() {
        if (!SpUser.checkLogin()) {
            return;
        }
        String key = StringUtil.append("videos_sup_sign_in_times", SpUser.getUserInfo().getId(), DateUtil.format("yyyyMMdd", new Date()));
        int videos = (int) SPUtils.get(key, 0);
        ++videos;
        SPUtils.put(key, videos);
    }

    /**
     * 7天领取状态
     */
    public int getStatusReceive7Days() {
        // Returns 0 both when logged out and when no status was saved today.
        if (!SpUser.checkLogin()) {
            return 0;
        }
        return (int) SPUtils.get(StringUtil.append("get_status_receive_7days", SpUser.getUserInfo().getId(),
                DateUtil.format("yyyyMMdd", new Date())), 0);
    }

    /**
     * 7天领取状态
     */
    public void setStatusReceive7Days(int status) {
        // A status set while logged out is dropped.
        if (!SpUser.checkLogin()) {
            return;
        }
        String key = StringUtil.append("get_status_receive_7days", SpUser.getUserInfo().getId(), DateUtil.format("yyyyMMdd", new Date()));
        SPUtils.put(key, status);
    }

    /**
     * 6天领取状态
     */
    public int getStatusReceive6Days() {
        // Same key scheme as the 7-day status but with its own prefix, so the two statuses are
        // stored apart.
        if (!SpUser.checkLogin()) {
            return 0;
        }
        return (int) SPUtils.get(StringUtil.append("get_status_receive_6days", SpUser.getUserInfo().getId(), DateUtil.format("yyyyMMdd", new Date())), 0);
    }

    /**
     * 6天领取状态
     */
    public void setStatusReceive6Days(int status) {
        // Does nothing when logged out, just like setStatusReceive7Days.
        if (!SpUser.checkLogin()) {
            return;
        }
        SPUtils.put(StringUtil.append("get_status_receive_6days", SpUser.getUserInfo().getId(), DateUtil.format("yyyyMMdd", new Date())), status);
    }
}
