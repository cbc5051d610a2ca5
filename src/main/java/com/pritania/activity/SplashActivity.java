/*
 * Runs the launch sequence: a disclaimer dialog on first run, an optional runtime permission
 * prompt, then a request for the ad-display config whose answer sets the shared AdConfig flags,
 * before init chooses between a splash ad and going straight to MainActivity. Each step calls the
 * next from its own callback, so the order is fixed: initLayout, checkPermission, request, init,
 * then showSplashAd or toMainLayout. init also starts a tourist login and a preload-config request
 * without waiting for either, and toMainLayout uses the preload config only if it has already
 * arrived. The config request and the splash ad each get one retry before falling back.
 */
package com.pritania.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.cache.SpBuy;
import com.lanrotro.advertisement.cache.SpRetained;
import com.lanrotro.advertisement.callback.impl.SplashAdCallBackImpls;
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
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.keep_alive.SpKeepAlive;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.config.ConfigManager;
import com.pritania.core.main.MainActivity;
import com.pritania.entity.LoginBean;
import com.pritania.entity.OpenAdBean;
import com.pritania.entity.PreloadConfigBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpConfig;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.http.Result2;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.util.AppStoreHelper;
import com.pritania.util.AppUtils;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.Random;

import okhttp3.Call;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splashContainer)
    FrameLayout mFlContainer;

    /**
     * Filled asynchronously by getPreloadConfig; stays null if that call fails or has not answered
     * when toMainLayout runs, in which case nothing is preloaded.
     */
    private PreloadConfigBean mPreloadConfigBean;

    /**
     * Set after the first splash-ad error so that a second error goes to MainActivity instead of
     * retrying again.
     */
    private boolean splashLoadErrored = false;
    /**
     * Set once the ad-config request has failed against the default host; the next failure stops
     * retrying and falls back with ads enabled.
     */
    private boolean errorTry = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initLayout() {
        // Users who accepted the disclaimer earlier skip the dialog; SpPermission then decides
        // whether the permission prompt is shown again or the config request starts at once.
        if (SpFirst.isKnow()) {
            if (SpPermission.isShowPermission()) {
                checkPermission();
            } else {
                request();
            }
        } else {
            DialogUtil.showDisclaimerDialog(getSupportFragmentManager(), new DialogUtil.DialogListener() {
                @Override
                public void onSure() {
                    // SDKs are initialised only after the user accepts the disclaimer, then the
                    // same permission path as returning users follows.
                    runOnUiThread(BaseApplication::initSDK);
                    checkPermission();
                }
            });
        }
    }

    /**
     * Requested together; a denial does not block startup because both the granted and denied
     * callbacks lead to request().
     */
    private static String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * 权限请求
     */
    private void checkPermission() {
        // The prompt is skipped when all permissions are already held, in app-store builds and on
        // the bytedance channel; each of these cases goes directly to request().
        if (!AndPermission.hasPermissions(this, permissions)
                && !AppStoreHelper.isAppStore(this)
                && !TextUtils.equals("bytedance", ChannelHelper.getChannel(this))) {
            AndPermission.with(this)
                    .runtime()
                    .permission(permissions)
                    .onGranted(permissions -> request())
                    .onDenied(permissions -> request())
                    .start();
            // Saved as soon as the prompt is launched, whatever the user answers.
            SpPermission.saveShowPermissionTime();
        } else {
            request();
        }
    }

    /**
     * 获取广告展示配置
     */
    private void request() {
        // Channel, optional sub-channel, app id and version code identify this build to the
        // ad-config endpoint; childChannel is sent only when non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", ChannelHelper.getChannel(this));
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(this))) {
            params.put("childChannel", ChannelHelper.getSubChannel(this));
        }
        params.put("appId", ConfigManager.getInstance().getAD_ID());
        params.put("version_code", String.valueOf(AppUtils.getVersionCode(this)));
        MyHttpUtil.post("config/show_ad_new", params)
                .execute(new ClassCallBack<Result2<OpenAdBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Second failure: ads are forced on and activation reporting is switched
                        // off before continuing, so startup does not stall on the config server.
                        if (errorTry) {
                            AdConfig.OPEN_AD = true;
                            SpBuy.saveReportActivation(SplashActivity.this, false);

                            init();
                        } else {
                            // First failure: the static HttpConfig hosts are switched to the
                            // backup and the request is retried once; these values stay changed
                            // for every later request in the process.
                            HttpConfig.BASE_URL = "https://backup.example/api/";
                            HttpConfig.HOST_PROMISUS = HttpConfig.HOST_EMERGENT_PROMISUS;
                            request();
                            errorTry = true;
                        }
                    }

                    @Override
                    public void onResponse(Result2<OpenAdBean> result, int id) {
                        // A non-success code or missing data leaves ads enabled, matching the
                        // network-failure fallback.
                        if (result != null && result.getCode() == 1) {
                            OpenAdBean openAdBean = result.getData();
                            if (openAdBean != null) {
                                AdConfig.OPEN_AD = openAdBean.isOpen();
                                AdConfig.PRE_ECPM = openAdBean.getCpm();
                                // App-store builds never enable keep-alive, whatever the server
                                // sends.
                                if (!AppStoreHelper.isAppStore(SplashActivity.this)) {
                                    AdConfig.KEEP_ALIVE = openAdBean.isKeepAlive();
                                } else {
                                    AdConfig.KEEP_ALIVE = false;
                                }
                                // Video counts below 2 are ignored and the current
                                // AdConfig.VIDEO_COUNT is kept.
                                if (openAdBean.getVideoCount() >= 2) {
                                    AdConfig.VIDEO_COUNT = openAdBean.getVideoCount();
                                }
                                SpKeepAlive.saveKeepShowRewardCount(openAdBean.getKeepShowRewardCount());
                                // This draw runs only until saveBuyRequest records it, so it
                                // happens on one launch and later launches skip it.
                                if (!SpBuy.isBuyRequest(SplashActivity.this)) {
                                    double randomCount = openAdBean.getRandomCount();                                // 随机概率
                                    // randomCount is clamped to 1..100 and read as a percent,
                                    // while random is 1..10000; activation is reported when random
                                    // >= randomCount * 100. For 30 the threshold is 3000, so 7001
                                    // of the 10000 values report; for 100 only random 10000 does.
                                    randomCount = randomCount > 100 ? 100 : randomCount;
                                    randomCount = randomCount < 1 ? 1 : randomCount;
                                    double random = new Random().nextInt(10000) + 1;
                                    if (random >= (randomCount * 100)) {
                                        SpBuy.saveReportActivation(SplashActivity.this, true);
                                    }
                                    SpBuy.saveBuyRequest(SplashActivity.this);
                                }
                            } else {
                                AdConfig.OPEN_AD = true;
                            }
                        } else {
                            AdConfig.OPEN_AD = true;
                        }

                        // Reached after every HTTP response, whatever its content.
                        init();
                    }
                });
    }

    private void init() {
        // The returned value is ignored here; login calls getOaid again when building its
        // parameters.
        OaidHelper.getOaid(this);

        /**
         * 注册时间保存
         */
        if (!SpRetained.isSaveRegisterTime(this)) {
            // Written only once, on the first launch that reaches init; later launches keep that
            // first time.
            SpRetained.saveRegisterTime(this);
        }

        // Outside app-store builds this overrides whatever the config set, so the early exit below
        // can only be taken when isAppStore is true.
        if (!AppStoreHelper.isAppStore(this)) {
            AdConfig.OPEN_AD = true;
        }

        AdConfig.OPEN_DOWNLOAD_DIALOG = AppStoreHelper.isAppStore(this);
        // 登录
        if (!SpUser.checkLogin()) {
            // Users without a stored login are signed in as tourists with the device id and a
            // generated uid; the request runs in the background and init does not wait for it.
            login(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(this), CommonUtil.genUid(), "http://assets.example/static/head/pink_head_default.png", LoginPlatform.Tourist));
        }

        if (!AdConfig.OPEN_AD) {
            toMainLayout();
            return;
        }

        // 获取预加载配置
        getPreloadConfig();

        // 展示广告
        showSplashAd();
    }

    /**
     * 显示开屏广告
     */
    private void showSplashAd() {
        // Checked again because this method is also re-entered from the ad error callback.
        if (AdConfig.OPEN_AD) {
            if (mFlContainer != null) {
                AdManage.getInstance().showSplashAd(this, mFlContainer, new SplashAdCallBackImpls() {
                    @Override
                    public void onError(String errorMessage) {
                        // One retry: the first error sets the flag and reloads the ad, the second
                        // goes to MainActivity.
                        if (splashLoadErrored) {
                            toMainLayout();
                        } else {
                            splashLoadErrored = true;
                            showSplashAd();
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        toMainLayout();
                    }
                });
            } else {
                // Without a container there is nowhere to show the ad, so the splash is skipped.
                toMainLayout();
            }
        } else {
            toMainLayout();
        }
    }

    private void toMainLayout() {
        // MainActivity is started before finish(), and the container is cleared to drop any ad
        // views still attached.
        startActivity(new Intent(this, MainActivity.class));

        if (mFlContainer != null) {
            mFlContainer.removeAllViews();
        }

        finish();

        // Preloading happens only if getPreloadConfig has answered by now; a slow or failed
        // response means no preload from this screen.
        if (mPreloadConfigBean != null) {
            AdManage.getInstance().preloadAds(
                    this,
                    mPreloadConfigBean.getReward(),
                    mPreloadConfigBean.getFlow(),
                    mPreloadConfigBean.getParallelNum(),
                    mPreloadConfigBean.getInterval()
            );
        }
    }

    /**
     * 获取预加载配置
     */
    private void getPreloadConfig() {
        // Parameters go in the query string here, unlike the POST calls that use a map;
        // childChannel is appended only when non-empty.
        String configUrl = "config/get_preload_config" + "?pkg=" + getPackageName() + "&channel=" + ChannelHelper.getChannel(this);

        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(this))) {
            configUrl += "&childChannel=" + ChannelHelper.getSubChannel(this);
        }

        MyHttpUtil.get(configUrl).execute(new ClassCallBack<Result2<PreloadConfigBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Result2<PreloadConfigBean> result, int id) {
                // Errors and unsuccessful responses are ignored, leaving mPreloadConfigBean null.
                if (result != null && result.getCode() == 1 && result.getData() != null) {
                    mPreloadConfigBean = result.getData();
                }
            }
        });
    }

    private void login(ThreePlatformUserInfoEntity entity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", ConfigManager.getInstance().getAD_ID());
        params.put("wxId", entity.getId());
        params.put("name", entity.getName());
        params.put("imgUrl", entity.getIconUrl());
        // The platform maps to type 1 for Wechat, 2 for QQ and 3 for Tourist; any other platform
        // sends no type at all.
        if (entity.getLoginPlatform() == LoginPlatform.QQ) {
            params.put("type", "2");
        } else if (entity.getLoginPlatform() == LoginPlatform.Wechat) {
            params.put("type", "1");
        } else if (entity.getLoginPlatform() == LoginPlatform.Tourist) {
            params.put("type", "3");
        }
        params.put("channel", ChannelHelper.getChannel(this));
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(this))) {
            params.put("childChannel", ChannelHelper.getSubChannel(this));
        }
        // Each device identifier is read in its own try block, so one failing lookup does not stop
        // the others or the login; empty values are left out, and the IMEI is sent only as its MD5
        // hash.
        try {
            String imei = UuidHelper.getImei(this);
            if (!TextUtils.isEmpty(imei))
                params.put("imei", MD5.getMd5(imei));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String oaid = OaidHelper.getOaid(this);
            if (!TextUtils.isEmpty(oaid))
                params.put("oaid", oaid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String androidId = UuidHelper.getAndroidId(this);
            if (!TextUtils.isEmpty(androidId))
                params.put("androidId", androidId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failures are ignored and nothing is stored in that case.
        MyHttpUtil.post("app/appLogin", params).execute(new ClassCallBack<Result<LoginBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<LoginBean> result, int id) {
                // On success the profile, token, score and activity are saved and BaseApplication
                // refreshes score and activity; id and icon come from the local entity, name and
                // telephone from the server.
                if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                    UserInfoEntity userInfoEntity = new UserInfoEntity(entity.getId(), result.getResultBody().getName(), result.getResultBody().getTelephone(), entity.getIconUrl(), entity.getLoginPlatform());
                    SpUser.saveUserInfo(userInfoEntity);
                    SpToken.saveToken(result.getResultBody().getToken());
                    SpScore.saveScore(result.getResultBody().getIntegral());
                    BaseApplication.updateScore();
                    SpActive.saveActive(result.getResultBody().getActivity());
                    BaseApplication.updateActive();
                }
            }
        });
    }

    /**
     * Left empty, so the back key does nothing while the splash sequence runs.
     */
    public void onBackPressed() {

    }
}
