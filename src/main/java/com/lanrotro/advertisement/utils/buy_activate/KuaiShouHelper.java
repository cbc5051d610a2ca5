/*
 * Routes attribution events for one process-wide instance either to the TurboAgent SDK or, when
 * AdConfig.KS_API_REPORT is set, to KsApiReport's HTTP report. init must run first, because it
 * decides from the channel string whether events apply, and every event method checks that flag.
 * The SDK is set up only in the main process and only when the HTTP path is off. onAppActive is
 * the only event that takes the HTTP path, while the page, video and stay-report methods return
 * early when it is on.
 */
package com.lanrotro.advertisement.utils.buy_activate;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.lanrotro.advertisement.cache.SpRetained;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.log.KLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KuaiShouHelper {

    /**
     * Written by init and checked by every event method; it stays false until init runs, so
     * earlier calls report nothing.
     */
    private boolean IS_KUAI_SHOU = false;
    /**
     * Becomes true only after TurboAgent is set up. When the HTTP path is on or the process is not
     * the main one, it stays false, so a later init re-evaluates the channel.
     */
    private boolean isInit = false;

    private KuaiShouHelper() {
    }

    public boolean isKuaiShou() {
        return IS_KUAI_SHOU;
    }

    public void init(Context context, String channel) {
        if (isInit) {
            return;
        }

        if (!TextUtils.isEmpty(channel) && channel.contains("kuaishou")) {
            IS_KUAI_SHOU = true;
        } else {
            IS_KUAI_SHOU = false;
        }

        if (AdConfig.KS_API_REPORT) {
            return;
        }

        // Comparing the process name with the package name limits SDK setup to the main process; a
        // secondary process, or a null name, skips it.
        if (isKuaiShou() && context.getPackageName().equals(getProcessName(context))) {
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context)
                    .setAppId("YOUR_KS_APP_ID")
                    .setAppName("flsh")
                    .setAppChannel(channel)
                    .setEnableDebug(true)
                    .build());
            isInit = true;
        }
    }

    /* 上报激活 */
    public void onAppActive(Context context) {
        if (isKuaiShou()) {
            if (AdConfig.KS_API_REPORT) {
                apiReport(context);
            } else {
                TurboAgent.onAppActive();

            }
        }
    }

    public void apiReport(Context context) {
        KsApiReport.apiReport(context);
    }

    /* 观看视频 */
    public void onGameWatchRewardVideo() {
        if (AdConfig.KS_API_REPORT) {
            return;
        }

        if (isKuaiShou()) {
            TurboAgent.onGameWatchRewardVideo();
        }
    }

    /* 上报留存时间 */
    public void reportStay(Context context) {
        if (AdConfig.KS_API_REPORT) {
            return;
        }

        if (isKuaiShou()) {
            // With no stored registration time, nothing is reported.
            if (!TextUtils.isEmpty(SpRetained.getRegisterTime(context))) {
                Date date = null;
                try {
                    date = new SimpleDateFormat("yyyyMMdd").parse(SpRetained.getRegisterTime(context));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return;
                }
                long timestamp = date.getTime();
                long now = System.currentTimeMillis();
                // Integer division counts whole 24-hour periods since local midnight of the
                // registration day, since the pattern has no time part. For example, 30 hours
                // after that midnight gives 1 and fires the next-day event. Only 1 to 7, 14 and 30
                // report; 0, negative values, 8 to 13 and all others send nothing.
                long day = (now - timestamp) / 1000 / 60 / 60 / 24;
                KLog.e("day==" + day);
                if (day == 1) {
                    onNextDayStay();
                } else if (day == 2) {
                    on2dayStay();
                } else if (day == 3) {
                    on3dayStay();
                } else if (day == 4) {
                    on4dayStay();
                } else if (day == 5) {
                    on5dayStay();
                } else if (day == 6) {
                    on6dayStay();
                } else if (day == 7) {
                    onWeekStay();
                } else if (day == 14) {
                    on14dayStay();
                } else if (day == 30) {
                    on30dayStay();
                }

            }
        }
    }

    /* 一日留存 */
    public void onNextDayStay() {
        if (isKuaiShou()) {
            TurboAgent.onNextDayStay();
        }
    }

    /* 7日留存 */
    public void onWeekStay() {
        if (isKuaiShou()) {
            TurboAgent.onWeekStay();
        }
    }

    /*2-6日留存 */
    public void on2dayStay() {
        if (isKuaiShou()) {
            TurboAgent.on2dayStay();
        }
    }

    public void on3dayStay() {
        if (isKuaiShou()) {
            TurboAgent.on3dayStay();
        }
    }

    public void on4dayStay() {
        if (isKuaiShou()) {
            TurboAgent.on4dayStay();
        }
    }

    public void on5dayStay() {
        if (isKuaiShou()) {
            TurboAgent.on5dayStay();
        }
    }

    public void on6dayStay() {
        if (isKuaiShou()) {
            TurboAgent.on6dayStay();
        }
    }

    /* 14 日 30日留存 */
    public void on14dayStay() {
        if (isKuaiShou()) {
            TurboAgent.on14dayStay();
        }
    }

    public void on30dayStay() {
        if (isKuaiShou()) {
            TurboAgent.on30dayStay();
        }
    }

    /* onPageResume */
    public void onPageResume(Activity pageContext) {
        if (AdConfig.KS_API_REPORT) {
            return;
        }

        if (isKuaiShou()) {
            TurboAgent.onPageResume(pageContext);
        }
    }

    /* onPagePause */
    public void onPagePause(Activity pageContext) {
        if (AdConfig.KS_API_REPORT) {
            return;
        }

        if (isKuaiShou()) {
            TurboAgent.onPagePause(pageContext);
        }
    }

    /**
     * 获取当前进程号对应的进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public String getProcessName(Context context) {
        // Stays null if no running process has this pid or the lookup throws, and then init's
        // comparison with the package name fails.
        String processName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }


    // Java 单例模式 双重检查模式
    private static volatile KuaiShouHelper sInstance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads that both saw null from
     * each creating one.
     */
    public static KuaiShouHelper getInstance() {
        //第一次判断，如果instance为空，进入同步代码块
        if (sInstance == null) {
            //对这个类进行加锁
            synchronized (KuaiShouHelper.class) {
                //第二次判断，如果instance为空，创建实例
                if (sInstance == null) {
                    sInstance = new KuaiShouHelper();
                }
            }
        }
        return sInstance;
    }
}
