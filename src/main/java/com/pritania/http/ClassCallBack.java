package com.pritania.http;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Callback that parses the JSON body with Gson into T, the type argument given where this class is
 * subclassed (e.g. {@code new ClassCallBack<Result<LoginBean>>() {...}}). A raw subclass type
 * argument (e.g. {@code ClassCallBack<Result>}) parses into that class.
 */
public abstract class ClassCallBack<T> extends Callback<T> {
    private static final Gson GSON = new Gson();

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body() == null ? "" : response.body().string();
        return GSON.fromJson(body, resultType());
    }

    private Type resultType() {
        Class<?> cls = getClass();
        while (cls != null && cls.getSuperclass() != ClassCallBack.class) {
            cls = cls.getSuperclass();
        }
        if (cls != null && cls.getGenericSuperclass() instanceof ParameterizedType) {
            return ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
