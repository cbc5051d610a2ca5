package com.pritania.core.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.first.SpFirst;
import com.pritania.listener.OnFastClickListener;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.login.LoginPlatform;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.util.ToastUtil;

/**
 * Login with WeChat or QQ. The first login needs the user agreement (LoginDisclaimerDialog);
 * the platform account then goes to app/appLogin through LoginRequest. On success the listener
 * given to {@link #start(Activity, OnLoginListener)} runs and the page closes.
 */
public class LoginActivity extends BaseActivity {

    /** Runs once after a successful login. */
    public interface OnLoginListener {
        void onLogin();
    }

    /** The listener of the latest start; each start replaces it. */
    private static OnLoginListener sPendingListener;

    private LoginViewModel mViewModel;
    private UmThreePlatformAuthManager mAuthManager;

    public static void start(Activity activity) {
        start(activity, null);
    }

    public static void start(Activity activity, OnLoginListener listener) {
        sPendingListener = listener;
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        mAuthManager = new UmThreePlatformAuthManager(this);
        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mViewModel.isLogin().observe(this, isLogin -> {
            if (Boolean.TRUE.equals(isLogin)) {
                OnLoginListener listener = sPendingListener;
                sPendingListener = null;
                if (listener != null) {
                    listener.onLogin();
                }
                finish();
            }
        });
        findViewById(R.id.btn_login_wechat).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                onPlatformClick(LoginPlatform.Wechat);
            }
        });
        findViewById(R.id.btn_login_qq).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                onPlatformClick(LoginPlatform.QQ);
            }
        });
    }

    private void onPlatformClick(LoginPlatform platform) {
        if (SpFirst.isKnow()) {
            login(platform);
            return;
        }
        // Not agreed yet: the dialog saves the agreement, then this login goes on. Disagreeing
        // only closes it.
        LoginDisclaimerDialog dialog = new LoginDisclaimerDialog();
        dialog.setLoginOnAgreeListener(() -> login(platform));
        dialog.show(getSupportFragmentManager(), "LoginDisclaimerDialog");
    }

    private void login(LoginPlatform platform) {
        mAuthManager.login(platform, new CommonCallBack<ThreePlatformUserInfoEntity>() {
            @Override
            public void onCallBack(ThreePlatformUserInfoEntity data) {
                new LoginRequest(data, LoginActivity.this, mViewModel).run();
            }

            @Override
            public void onError() {
                ToastUtil.show("登录失败，请重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mAuthManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Leaving without a login drops the listener, so a later login does not run it.
        if (isFinishing()) {
            sPendingListener = null;
        }
        super.onDestroy();
    }
}
