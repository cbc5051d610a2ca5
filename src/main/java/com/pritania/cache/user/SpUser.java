package com.pritania.cache.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrotro.utils.SPUtils;
import com.pritania.cache.token.SpToken;

/**
 * The logged-in user, stored as JSON. Logged in means a user and a token are stored.
 */
public class SpUser {
    private static final String KEY = "user_info";
    private static final Gson GSON = new Gson();

    public static boolean checkLogin() {
        return !TextUtils.isEmpty((String) SPUtils.get(KEY, ""))
                && !TextUtils.isEmpty(SpToken.getToken());
    }

    /**
     * The stored user; an empty entity (all fields null) when none is stored, never null.
     */
    public static UserInfoEntity getUserInfo() {
        String json = (String) SPUtils.get(KEY, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                UserInfoEntity entity = GSON.fromJson(json, UserInfoEntity.class);
                if (entity != null) {
                    return entity;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new UserInfoEntity();
    }

    public static void saveUserInfo(UserInfoEntity entity) {
        SPUtils.put(KEY, entity == null ? "" : GSON.toJson(entity));
    }

    public static void logout() {
        SPUtils.put(KEY, "");
        SpToken.saveToken("");
    }
}
