/*
 * Loads urls or drawable resources into an ImageView with Glide, with or without corners rounded
 * through GlideRoundTransform. Each public method first checks the view and, for urls, that the
 * url is not empty. It then asks canLoad whether the hosting activity is still alive before
 * starting the request.
 */
package com.pritania.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading with Glide. A null view, an empty url or a destroyed host loads nothing.
 */
public class ImageUtils {

    public static void loadImgByUrl(ImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url) || !canLoad(view)) {
            return;
        }
        Glide.with(view).load(url).into(view);
    }

    public static void loadImg(ImageView view, int resId) {
        if (view == null || !canLoad(view)) {
            return;
        }
        Glide.with(view).load(resId).into(view);
    }

    /**
     * Loads the url centre-cropped with corners rounded by {@code radius} dp.
     */
    public static void loadCornersImage(ImageView view, String url, int radius) {
        if (view == null || TextUtils.isEmpty(url) || !canLoad(view)) {
            return;
        }
        // Creating a new transform on each call still hits the cache, because transforms with
        // equal radii compare equal.
        Glide.with(view).load(url).transform(new GlideRoundTransform(radius)).into(view);
    }

    public static void loadCornersImage(ImageView view, int resId, int radius) {
        if (view == null || !canLoad(view)) {
            return;
        }
        Glide.with(view).load(resId).transform(new GlideRoundTransform(radius)).into(view);
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. A view whose context chain holds
     * no Activity, such as one inflated from the application context, is allowed to load.
     */
    private static boolean canLoad(ImageView view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
