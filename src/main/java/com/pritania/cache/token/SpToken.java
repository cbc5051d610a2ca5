/*
 * Stores a null token as an empty string, which SpUser.checkLogin treats as logged out.
 */
package com.pritania.cache.token;

import com.lanrotro.utils.SPUtils;

/**
 * The login token sent with *WithToken requests.
 */
public class SpToken {
    private static final String KEY = "token";

    public static String getToken() {
        return (String) SPUtils.get(KEY, "");
    }

    public static void saveToken(String token) {
        SPUtils.put(KEY, token == null ? "" : token);
    }
}
