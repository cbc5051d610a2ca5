package com.pritania.stub;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Stand-in for the WeChat/QQ sign-in SDK: signs in a fixed local test account per platform, built
 * from the device id (ANDROID_ID, "local" when there is none). No network, no sign-in screen; the
 * listener is answered at once on the caller's thread.
 */
public final class ThirdPartySignIn {

    public enum Platform { WECHAT, QQ }

    /** The account a sign-in returns. */
    public static final class Account {
        public final String openId;
        public final String nickname;
        public final String avatarUrl;

        Account(String openId, String nickname, String avatarUrl) {
            this.openId = openId;
            this.nickname = nickname;
            this.avatarUrl = avatarUrl;
        }
    }

    public interface Listener {
        void onComplete(Account account);

        void onError(String message);
    }

    private ThirdPartySignIn() {
    }

    public static void signIn(Context context, Platform platform, Listener listener) {
        if (context == null || platform == null) {
            listener.onError("sign-in unavailable");
            return;
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "local";
        }
        // Same device and platform => same account, so the server sees the same user again.
        String tail = deviceId.length() > 4 ? deviceId.substring(deviceId.length() - 4) : deviceId;
        if (platform == Platform.WECHAT) {
            listener.onComplete(new Account("wx_" + deviceId, "微信用户" + tail, ""));
        } else {
            listener.onComplete(new Account("qq_" + deviceId, "QQ用户" + tail, ""));
        }
    }

    /** The real SDKs finish their sign-in here; the stand-in opens no screen, so there is nothing to do. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
