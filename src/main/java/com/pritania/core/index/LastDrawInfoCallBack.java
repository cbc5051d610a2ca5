/*
 * Turns the last-draw response into the go-draw animated float on IndexFragment. For type 2 it
 * loads a fixed cash drawable, otherwise the bean's image, as a rounded bitmap on a new thread. On
 * the UI thread it then decodes the welfare_go_draw.svga asset, swaps the bitmap into one of its
 * image slots, plays it and binds a click that opens the fragment compound page. It reads the
 * fragment's package-visible svgaGoDraw field and calls reportIndexFloatShowGoDraw once the
 * animation is set.
 */
package com.pritania.core.index;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lanrotro.umeng.statistics.StatisticsHelper;
import com.pritania.R;
import com.pritania.activity.FragmentCompoundActivity;
import com.pritania.entity.LastDrawInfoBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.GlideRoundTransform;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

class LastDrawInfoCallBack implements CommonCallBack<LastDrawInfoBean> {
    /**
     * Held for the life of the callback and its loader thread; every view access goes through this
     * fragment's fields, which may be null by then.
     */
    final IndexFragment indexFragment;

    LastDrawInfoCallBack(IndexFragment fragment) {
        this.indexFragment = fragment;
    }

    @Override
    public void onCallBack(LastDrawInfoBean bean) {
        if (bean != null && indexFragment.svgaGoDraw != null) {
            // Glide's submit().get() blocks and must not run on the main thread, so loading
            // happens on a new thread. Parsing and view updates are then posted back to the UI
            // thread. The activity is read here, while the view is bound: the fragment may detach
            // before the thread runs.
            Activity activity = indexFragment.getActivity();
            new Thread(() -> {
                try {
                    // Disk caching is left to Glide's automatic strategy, and GlideRoundTransform
                    // with 12 rounds the loaded bitmap before it is handed to the animation.
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(new GlideRoundTransform(12));

                    Bitmap sBmp;
                    if (bean.getType() == 2) {
                        //现金
                        sBmp = Glide.with(activity)
                                .asBitmap()
                                .load(R.mipmap.ic_money_fragment)
                                .apply(options)
                                .submit()
                                .get();
                    } else {
                        sBmp = Glide.with(activity)
                                .asBitmap()
                                .load(bean.getImg())
                                .apply(options)
                                .submit()
                                .get();
                    }

                    // 在主线程解析svga动画
                    ThreadHelper.runOnUiThread(() -> new SVGAParser(activity)
                            .decodeFromAssets(
                                    "welfare_go_draw.svga",
                                    new SVGAParser.ParseCompletion() {
                                        @Override
                                        public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                                            // The fragment's view may be gone by the time decoding
                                            // completes; the result is then dropped.
                                            if (indexFragment.svgaGoDraw == null) {
                                                return;
                                            }

                                            //替换动画的图片
                                            String[] names = svgaVideoEntity.getImages().keySet().toArray(new String[0]);

                                            // An anonymous HashMap with a single entry, mapping
                                            // that key to the loaded bitmap.
                                            svgaVideoEntity.setAndFormatImages(new HashMap<String, Bitmap>() {{
                                                put(names[names.length - 1], sBmp);
                                            }});

                                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);

                                            indexFragment.svgaGoDraw.setImageDrawable(drawable);
                                            indexFragment.svgaGoDraw.startAnimation();

                                            // Rebound on each response so the click uses the
                                            // newest bean's fragment id.
                                            indexFragment.svgaGoDraw.setOnClickListener(new OnFastClickListener() {
                                                @Override
                                                public void onViewClick(View v) {
                                                    if (indexFragment.getActivity() == null) {
                                                        return;
                                                    }

                                                    FragmentCompoundActivity.start(indexFragment.getActivity(), bean.getFragmentId(), "");
                                                    StatisticsHelper.onEvent(indexFragment.getActivity(), "click_index_float_go_draw");
                                                }
                                            });

                                            // Reported only after the drawable is set and playing;
                                            // the fragment's guard sends the event at most once.
                                            indexFragment.reportIndexFloatShowGoDraw();

                                        }

                                        // A failed decode leaves the view as it was.
                                        @Override
                                        public void onError() {
                                        }
                                    },
                                    list -> {
                                    }
                            ));
                } catch (ExecutionException e) {
                    // A failed or interrupted image load is only printed; no decoding is scheduled
                    // and the float keeps its previous state.
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }).start();
        }
    }

    @Override
    public void onError() {
        // A failed request hides the go-draw float while its view is still bound.
        try {
            if (indexFragment.svgaGoDraw != null) indexFragment.svgaGoDraw.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
