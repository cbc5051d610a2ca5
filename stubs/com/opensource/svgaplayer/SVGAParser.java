/*
 * Unlike the SVGAPlayer library, which parses SVGA archives on a background thread, this decodes
 * the asset on the calling thread and ignores playCallback; a missing or undecodable asset gives
 * onError.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for SVGAPlayer's parser: the asset is a plain image (a placeholder), read into a
 * movie with that one image under the asset's name without extension. Callbacks run on the
 * main thread.
 */
public class SVGAParser {
    private static final String TAG = "SVGAParser";

    private final Context mContext;

    public SVGAParser(Context context) {
        mContext = context != null ? context.getApplicationContext() : null;
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        Bitmap bitmap = null;
        if (mContext != null) {
            try (InputStream in = mContext.getAssets().open(name)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e(TAG, "decodeFromAssets " + name, e);
            }
        }
        final Bitmap image = bitmap;
        Runnable result = () -> {
            if (callback == null) {
                return;
            }
            if (image == null) {
                callback.onError();
                return;
            }
            HashMap<String, Bitmap> images = new HashMap<>();
            int dot = name.lastIndexOf('.');
            images.put(dot > 0 ? name.substring(0, dot) : name, image);
            callback.onComplete(new SVGAVideoEntity(images));
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            result.run();
        } else {
            new Handler(Looper.getMainLooper()).post(result);
        }
    }

    public interface ParseCompletion {
        void onComplete(@NonNull SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onStep(List<?> list);
    }
}
