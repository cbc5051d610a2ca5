/*
 * get and put choose the typed SharedPreferences accessor by testing the runtime type in the same
 * order, so a key must be read with a default of the type it was written with. Writes use apply,
 * which updates the in-memory values at once and saves to disk in the background.
 */
package com.lanrotro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritania.BaseApplication;

/**
 * SharedPreferences helper over one file, "app_sp". The value type (Boolean, Integer, Long, Float,
 * String) follows the default passed to get / the value passed to put. The forms without a Context
 * use the application context.
 */
public class SPUtils {
    public static final String FILE_NAME = "app_sp";

    public static Object get(String key, Object defaultObject) {
        // getAppContext is null until BaseApplication.onCreate has run, so these context-free
        // forms need the application to be created first.
        return get(BaseApplication.getAppContext(), key, defaultObject);
    }

    public static void put(String key, Object object) {
        put(BaseApplication.getAppContext(), key, object);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // Reading a key stored as another type makes SharedPreferences throw ClassCastException,
        // for example getInt on a value saved by put(key, "5").
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }
        // Any other default, such as a Double, is read as a string using its toString text; a null
        // default reads a string with null as the fallback.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object == null) {
            // null removes the key, so a later get returns the caller's default.
            editor.remove(key);
        } else {
            // Other types, Double among them, are stored as toString text, which matches the
            // string fallback in get.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
