package com.pritania.cache.fragment;

import com.lanrotro.utils.SPUtils;

/**
 * Image and display name of the app's fragment currency. The name defaults to "点券", so
 * replacing "点券" with it changes nothing until one is saved.
 */
public class SpFragment {
    private static final String KEY_IMG = "fragment_img";
    private static final String KEY_NAME = "fragment_name";

    public static String getImg() {
        return (String) SPUtils.get(KEY_IMG, "");
    }

    public static String getName() {
        return (String) SPUtils.get(KEY_NAME, "点券");
    }

    public static void save(String img, String name) {
        SPUtils.put(KEY_IMG, img == null ? "" : img);
        SPUtils.put(KEY_NAME, name == null || name.isEmpty() ? "点券" : name);
    }
}
