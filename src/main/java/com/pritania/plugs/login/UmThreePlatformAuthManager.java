package com.pritania.plugs.login;

import android.app.Activity;
import android.content.Intent;

import com.pritania.plugs.CommonCallBack;
import com.pritania.stub.ThirdPartySignIn;

/**
 * WeChat/QQ sign-in. Hands the platform account to the callback as a ThreePlatformUserInfoEntity;
 * the sign-in itself is done by the stand-in {@link ThirdPartySignIn}.
 */
public class UmThreePlatformAuthManager {

    private final Activity mActivity;

    public UmThreePlatformAuthManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Only Wechat and QQ sign in here; any other platform goes to onError.
     */
    public void login(LoginPlatform platform, CommonCallBack<ThreePlatformUserInfoEntity> callBack) {
        ThirdPartySignIn.Platform target;
        if (platform == LoginPlatform.Wechat) {
            target = ThirdPartySignIn.Platform.WECHAT;
        } else if (platform == LoginPlatform.QQ) {
            target = ThirdPartySignIn.Platform.QQ;
        } else {
            callBack.onError();
            return;
        }
        ThirdPartySignIn.signIn(mActivity, target, new ThirdPartySignIn.Listener() {
            @Override
            public void onComplete(ThirdPartySignIn.Account account) {
                callBack.onCallBack(new ThreePlatformUserInfoEntity(account.openId, account.nickname, account.avatarUrl, platform));
            }

            @Override
            public void onError(String message) {
                callBack.onError();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ThirdPartySignIn.onActivityResult(requestCode, resultCode, data);
    }
}
