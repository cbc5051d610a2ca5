package com.pritania.http;

import android.text.TextUtils;

import com.pritania.cache.token.SpToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

/**
 * Builds the app's requests. Paths are relative to HttpConfig.BASE_URL (read at call time, so a
 * host switch applies to later requests); a leading '/' is dropped. The *WithToken forms send the
 * stored token as header {@code token} and as parameter {@code token}.
 */
public class MyHttpUtil {

    public static RequestCall get(String pathWithQuery) {
        return OkHttpUtils.get().url(url(pathWithQuery)).build();
    }

    public static RequestCall get(String path, HashMap<String, String> params) {
        return OkHttpUtils.get().url(url(path)).params(params).build();
    }

    public static RequestCall getWithToken(String pathWithQuery) {
        return getWithToken(pathWithQuery, null);
    }

    public static RequestCall getWithToken(String path, HashMap<String, String> params) {
        GetBuilder builder = OkHttpUtils.get().url(url(path)).params(params);
        String token = SpToken.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token", token).addParams("token", token);
        }
        return builder.build();
    }

    public static RequestCall post(String path, HashMap<String, String> params) {
        return OkHttpUtils.post().url(url(path)).params(params).build();
    }

    public static RequestCall postWithToken(String path, HashMap<String, String> params) {
        PostFormBuilder builder = OkHttpUtils.post().url(url(path)).params(params);
        String token = SpToken.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token", token).addParams("token", token);
        }
        return builder.build();
    }

    private static String url(String path) {
        String base = HttpConfig.BASE_URL;
        if (path == null) {
            return base;
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return base.endsWith("/") ? base + path : base + "/" + path;
    }
}
