/*
 * Runs the app's main tabbed screen and the startup work around it. initLayout fetches common
 * config, shows an info-flow ad, sets up the tabs, and may show a location-permission prompt or
 * the sign-in flow; it logs in as a tourist when no user is stored and checks for an update 2.5 s
 * later. The sign-in flow starts a cycle where initTowerPop and a five-minute timer call each
 * other; onPause and onResume pause and resume that timer, and onDestroy stops it. onResume also
 * refreshes the red point and resumes the onboarding guides according to SpGuide flags. EventBus
 * events switch to the third tab or start the main guide, using the registration made in
 * initLayout.
 */
package com.pritania.core.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.cache.SpAdShowTimes;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.utils.ChannelHelper;
import com.lanrotro.advertisement.utils.MD5;
import com.lanrotro.advertisement.utils.UuidHelper;
import com.lanrotro.cache.active.SpActive;
import com.lanrotro.cache.score.SpScore;
import com.lanrotro.umeng.OaidHelper;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.activity.RankingActivity;
import com.pritania.cache.guide.SpGuide;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.exchange.ExchangeBiddingViewModel;
import com.pritania.core.update.UpdateViewModel;
import com.pritania.core.zero_bidding.MyBiddingService;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.dialog.WarnRankingStrongDialog;
import com.pritania.entity.LoginBean;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GetActiveEvent;
import com.pritania.event.GuideEvent;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.event.ResetFloatEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.model.ActiveModel;
import com.pritania.model.ExchangeModel;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.NormalCallBack;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.util.AppStoreHelper;
import com.pritania.util.AppUtils;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.DpAndPx;
import com.pritania.util.GuideHelper;
import com.pritania.util.ScreenUtil;
import com.pritania.util.SignHelper;
import com.yanzhenjie.permission.AndPermission;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    private MainTabHelper mainTabHelper;
    @BindView(R.id.tv_red_point)
    TextView tvRedPoint;
    @BindView(R.id.fl_guide)
    FrameLayout flGuide;

    /**
     * Null means no countdown is pending; initTimer creates one only when null, and onFinish
     * resets it to null before calling initTowerPop again.
     */
    private CountDownTimerSupport mTimer;

    /**
     * Assigned on each initGuideExchangeBidding call; ViewModelProvider returns the same instance
     * for this activity each time.
     */
    private ExchangeBiddingViewModel viewModel;

    @Override
    protected void initLayout() {

        // Needed before any event arrives for the two @Subscribe methods at the bottom; it is
        // paired with the unregister in onDestroy.
        EventBusHelper.register(this);
        MainViewModel mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mainViewModel.getCommonConfig();
        // Ad width is the px2dip result for the screen width times 0.78, truncated by the int
        // cast; for example, 360 gives 280.8, which becomes 280.
        AdManage.getInstance().showInfoFlowAd(this, null, (int) (DpAndPx.px2dip(ScreenUtil.getScreenWidth()) * 0.78), 0);
        mainTabHelper = new MainTabHelper(this);
        mainTabHelper.init(mTabLayout, mViewPager);
        // The permission prompt and the sign-in flow run only when ads are enabled, so with ads
        // off the tower pop-up cycle never starts.
        if (AdConfig.OPEN_AD) {
            if (!AppStoreHelper.isAppStore(this)) {
                // Writes a shared static: outside the app store the required reward-video count
                // becomes 0, so that condition passes for any count of zero or more.
                Constant.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 0;
            }
            // Prompts only when all three hold: SpPermission allows it, the reward-video count
            // reaches the threshold, and fine location is not granted. Otherwise the sign-in
            // branch runs instead, so the two never run on the same launch.
            if (SpPermission.isShowLocationPermission() && SpAdShowTimes.getRewardVideoShowTime(this) >= Constant.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES
                    && !AndPermission.hasPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                // Recorded before the dialog appears, so it counts as shown even if the user
                // cancels.
                SpPermission.saveShowLocationPermissionTime();
                DialogUtil.showSimpleTipDialog(this, "为了展示附近的福利商品及相关信息需要开启定位信息权限",
                        "", "立即开启", new SimpleTipDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                if (SpPermission.isShowOriginLocationPermission() && AndPermission.hasAlwaysDeniedPermission(MainActivity.this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                                    // Permanently denied: the system dialog won't show, so open the app settings page
                                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + AppUtils.getPackageName(MainActivity.this))));

                                } else {
                                    // The granted and denied callbacks are empty; the outcome of
                                    // the system request has no effect here.
                                    AndPermission.with(MainActivity.this).runtime().permission("android.permission.ACCESS_FINE_LOCATION")
                                            .onGranted(permissions -> {
                                            })
                                            .onDenied(permissions -> {
                                            })
                                            .start();
                                    // Saved right after the request starts, so on a later tap the
                                    // first condition above can hold and the permanently-denied
                                    // path becomes reachable.
                                    SpPermission.saveIsShowOriginLocationPermission();
                                }

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else {
                // Needs both a stored user and a finished guide; only this path, through the
                // sign-in callback, starts the tower pop-up cycle.
                if (SpUser.checkLogin() && SpGuide.isGuide()) {
                    SignHelper.openSignAtMain(this, () -> initTowerPop());
                }
            }
        }
        if (!SpUser.checkLogin()) {
            // With no stored user, a tourist identity is built from the device id and a generated
            // uid and sent to login.
            ThreePlatformUserInfoEntity entity = new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(this),
                    CommonUtil.genUid(), "http://www.app-host.example/static/head/pink_head_default.png",
                    LoginPlatform.Tourist);
            login(entity);
        } else {
            // With a stored user, score and activity are refreshed with callbacks that do nothing,
            // and the bidding service is started.
            ScoreModel.getInstance().getUserScoreInfo(balanceResultBean -> {
            });
            new ActiveModel().getUserActivity(s -> {
            });
            startService(new Intent(this, MyBiddingService.class));
        }
        // The Runnable outlives the activity in the Handler queue, so run checks finishing or
        // destroyed state before using the activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                new ViewModelProvider(MainActivity.this).get(UpdateViewModel.class).getVersionInfo(MainActivity.this);
            }
        }, 2500);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Builds the login form: the type is 2 for QQ, 1 for Wechat and 3 for Tourist, and it is left
     * out for any other platform. The sub-channel is sent only when non-empty.
     */
    private void login(ThreePlatformUserInfoEntity entity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getAD_ID());
        map.put("wxId", entity.getId());
        map.put("name", entity.getName());
        map.put("imgUrl", entity.getIconUrl());
        if (entity.getLoginPlatform() == LoginPlatform.QQ) {
            map.put("type", "2");
        } else if (entity.getLoginPlatform() == LoginPlatform.Wechat) {
            map.put("type", "1");
        } else if (entity.getLoginPlatform() == LoginPlatform.Tourist) {
            map.put("type", "3");
        }
        map.put("channel", ChannelHelper.getChannel(this));
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(this))) {
            map.put("childChannel", ChannelHelper.getSubChannel(this));
        }
        // Each device identifier is read in its own try, so a failure or empty value omits only
        // that key; the IMEI is sent as its MD5 hash.
        try {
            String imei = UuidHelper.getImei(this);
            if (!TextUtils.isEmpty(imei)) {
                map.put("imei", MD5.getMd5(imei));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String oaid = OaidHelper.getOaid(this);
            if (!TextUtils.isEmpty(oaid)) {
                map.put("oaid", oaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String androidId = UuidHelper.getAndroidId(this);
            if (!TextUtils.isEmpty(androidId)) {
                map.put("androidId", androidId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Acts only on resultCode 1 with a body; any other code, a null body or onError leaves the
        // stored login state unchanged without notice.
        MyHttpUtil.post("app/appLogin", map).execute(new ClassCallBack<Result<LoginBean>>() {
            @Override
            public void onResponse(Result<LoginBean> response, int id) {
                if (response != null && response.getResultCode() == 1) {
                    if (response.getResultBody() != null) {
                        // The user id and icon come from the local entity, while the name and
                        // phone come from the server reply.
                        SpUser.saveUserInfo(new UserInfoEntity(entity.getId(),
                                response.getResultBody().getName(),
                                response.getResultBody().getTelephone(),
                                entity.getIconUrl(),
                                entity.getLoginPlatform()));
                        SpToken.saveToken(response.getResultBody().getToken());
                        SpScore.saveScore(response.getResultBody().getIntegral());
                        BaseApplication.updateScore();
                        SpActive.saveActive(response.getResultBody().getActivity());
                        BaseApplication.updateActive();
                        // Posted last, so subscribers see the user, token, score and active values
                        // already saved.
                        EventBusHelper.post(new LoginStatusEvent());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new auth manager is built for each result and is given the result to handle.
        UmThreePlatformAuthManager umThreePlatformAuthManager = new UmThreePlatformAuthManager(this);
        umThreePlatformAuthManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null result ends the cycle because no timer is set. Closing the dialog either way or an
     * error starts the five-minute timer that calls this method again.
     */
    private void initTowerPop() {
        RankingModel.getInstance().getTowerPop(this, new CommonCallBack<TowerPopEntity>() {
            @Override
            public void onCallBack(TowerPopEntity data) {
                if (data != null) {
                    DialogUtil.showWarnRankingStrongDialog(MainActivity.this, data, new WarnRankingStrongDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            initTimer();
                            // The timer starts before RankingActivity opens, so the countdown is
                            // already running when this activity pauses.
                            RankingActivity.start(MainActivity.this, data.getId(), data.getPid());
                        }

                        @Override
                        public void onCancel() {
                            initTimer();
                        }
                    });
                }
            }

            @Override
            public void onError() {
                initTimer();
            }
        });
    }

    private void initTimer() {
        if (mTimer == null) {
            // 5 × 60 × 1000 = 300000 ms in total, with one-second ticks that do nothing.
            mTimer = new CountDownTimerSupport(5 * 60 * 1000L, 1000L);
            mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    // Cleared before initTowerPop so that its initTimer call can create a new
                    // timer instead of skipping on a stale one.
                    mTimer = null;
                    initTowerPop();
                }

                @Override
                public void onCancel() {
                }
            });
            mTimer.start();
        }
    }

    /**
     * Shows or hides the red point and posts a matching RedPointEvent: onCall gives visible and
     * true, onError gives gone and false. The null checks guard a reply that arrives after the
     * views are unbound.
     */
    private void initRedPoint() {
        ExchangeModel.getInstance().hasTowerCount(new NormalCallBack() {
            @Override
            public void onCall() {
                if (tvRedPoint != null) {
                    tvRedPoint.setVisibility(View.VISIBLE);
                }
                EventBusHelper.post(new RedPointEvent(true));
            }

            @Override
            public void onError(String message) {
                if (tvRedPoint != null) {
                    tvRedPoint.setVisibility(View.GONE);
                }
                EventBusHelper.post(new RedPointEvent(false));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With ads on, back shows the quit dialog instead of the default finish.
        if (AdConfig.OPEN_AD) {
            DialogUtil.showQuitDialog(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Pauses only a running timer; onResume resumes any non-null one.
        if (mTimer != null && mTimer.isStart()) {
            mTimer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initRedPoint();
        EventBusHelper.post(new ResetFloatEvent());
        if (mTimer != null) {
            mTimer.resume();
        }
        // Guides continue only after the main guide is done: the exchange-record guide if it is
        // unfinished, otherwise the bidding guide.
        if (SpGuide.isGuide()) {
            if (!SpGuide.isGuideExchange()) {
                initGuideExchangeRecord();
            } else {
                initGuideExchangeBidding();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        if (mTimer != null) {
            // Stopping the timer keeps onFinish from calling initTowerPop after destroy.
            mTimer.stop();
        }
        super.onDestroy();
    }

    private void guide(int oneCoin) {
        // When the main guide completes, the exchange-record guide is attempted next.
        GuideHelper.guideMain(this, flGuide, oneCoin, () -> {
            initGuideExchangeRecord();
        });
    }

    private void initGuideExchangeRecord() {
        ExchangeModel.getInstance().getExchangeList(this, false, new CommonCallBack<MyExchangeBean>() {
            @Override
            public void onCallBack(MyExchangeBean data) {
                if (data == null) {
                    return;
                }
                // The record guide runs only for a non-empty exchange list, and its completion
                // chains into the bidding guide.
                if (data.getList().size() > 0) {
                    //做交换出货引导
                    GuideHelper.guideExchangeRecord(MainActivity.this, flGuide, mViewPager, mTabLayout,
                            () -> initGuideExchangeBidding());
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void initGuideExchangeBidding() {
        // Skipped once the bidding guide is done; otherwise the list is requested and the guide is
        // shown when a non-empty list arrives.
        if (!SpGuide.isGuideExchangeBidding()) {
            viewModel = new ViewModelProvider(this).get(ExchangeBiddingViewModel.class);
            viewModel.getBiddingList();
            // Each resume comes here: the observer of the previous call goes first.
            viewModel.getBiddingListResult().removeObservers(this);
            viewModel.getBiddingListResult().observe(this, beans -> {
                if (beans == null) {
                    return;
                }
                if (beans.size() > 0) {
                    GuideHelper.guideExchangeBidding(this, flGuide, mViewPager, mTabLayout,
                            () -> {
                            });
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActiveEvent(GetActiveEvent event) {
        // Index 2 is the third tab; the tab and the pager are both set so that they agree.
        mTabLayout.selectTab(mTabLayout.getTabAt(2));
        mViewPager.setCurrentItem(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(GuideEvent event) {
        // Starts the main guide only when it has not been done, passing the coin value from the
        // event.
        if (!SpGuide.isGuide()) {
            guide(event.getItemOneCoin());
        }
    }
}
