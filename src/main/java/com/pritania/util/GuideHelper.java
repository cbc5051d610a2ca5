package com.pritania.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;
import com.pritania.cache.guide.SpGuide;

/**
 * The main screen's guides: an overlay with a hint and a "知道了" button laid over the given
 * container. Tapping the button removes the overlay, saves the guide's SpGuide flag, then runs the
 * callback. While one overlay is showing, another guide call does nothing.
 */
public final class GuideHelper {

    private GuideHelper() {
    }

    /** Run when a guide has been dismissed. */
    public interface OnGuideFinish {
        void onFinish();
    }

    /** The first guide: how diamonds are earned (oneCoin per video) and spent. */
    public static void guideMain(Activity activity, FrameLayout container, int oneCoin, OnGuideFinish finish) {
        show(activity, container, "看视频赚钻石，每次可得" + oneCoin + "钻石，攒够钻石就能兑换福利",
                SpGuide::saveGuide, finish);
    }

    /** Shown once the user has exchanged something: where the exchange records are. */
    public static void guideExchangeRecord(Activity activity, FrameLayout container, ViewPager2 viewPager,
                                           TabLayout tabLayout, OnGuideFinish finish) {
        show(activity, container, "兑换成功的福利可以在「我的」里查看兑换记录",
                SpGuide::saveGuideExchange, finish);
    }

    /** Shown once the user takes part in bidding: where the bidding records are. */
    public static void guideExchangeBidding(Activity activity, FrameLayout container, ViewPager2 viewPager,
                                            TabLayout tabLayout, OnGuideFinish finish) {
        show(activity, container, "参与的竞拍可以在「我的」里查看竞拍记录",
                SpGuide::saveGuideExchangeBidding, finish);
    }

    private static void show(Activity activity, FrameLayout container, String hint, Runnable save, OnGuideFinish finish) {
        if (activity == null || activity.isFinishing() || container == null) {
            return;
        }
        if (container.findViewById(R.id.fl_guide_overlay) != null) {
            return;
        }
        View overlay = LayoutInflater.from(activity).inflate(R.layout.layout_guide, container, false);
        TextView tvHint = overlay.findViewById(R.id.tv_guide_hint);
        tvHint.setText(hint);
        overlay.findViewById(R.id.tv_guide_know).setOnClickListener(v -> {
            container.removeView(overlay);
            container.setVisibility(View.GONE);
            save.run();
            if (finish != null) {
                finish.onFinish();
            }
        });
        container.addView(overlay);
        container.setVisibility(View.VISIBLE);
    }
}
