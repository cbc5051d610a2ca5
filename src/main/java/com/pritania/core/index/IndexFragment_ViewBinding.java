/*
 * Connects IndexFragment's view fields and click handling to a layout and later undoes both. The
 * constructor looks up each id in the source view with ButterKnife's Utils, which throws if a
 * required view is missing or has the wrong type, then stores the cast view on the fragment. Eight
 * of the views get a click listener that forwards to the fragment's single onclick method, and
 * each of those views is also kept in a private field here. unbind uses those fields to detach the
 * listeners after nulling the fragment's fields, and it can succeed only once per instance.
 */
package com.pritania.core.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;
import com.pritania.widget.MyMarqueeView;

public class IndexFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null means the bindings are already cleared, which unbind
     * checks first.
     */
    private IndexFragment target;

    /**
     * The eight clickable views are kept here because unbind must reach them to remove listeners,
     * including fl_search1 and tv_reload, which have no field on the fragment.
     */
    private View flSearchView;
    private View tvNowCoinNumView;
    private View tvNowCoinNumTabView;
    private View ivClockInView;
    private View tvPrizeCountDownView;
    private View clChoujiangView;
    private View flSearch1View;
    private View tvReloadView;

    public IndexFragment_ViewBinding(IndexFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
        target.mTvMarquee = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mTvMarquee'", MyMarqueeView.class);
        // Scratch reference reused for each clickable lookup; it is reassigned just before each
        // listener is attached, so every listener lands on its own view.
        View view;
        // The description text names both the field and the handler so that the exception Utils
        // throws for a missing id says what needed it.
        view = Utils.findRequiredView(source, R.id.fl_search, "field 'mFlSearch' and method 'onclick'");
        target.mFlSearch = Utils.castView(view, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
        flSearchView = view;
        // ButterKnife's debouncing listener drops a rapid repeat click before forwarding, so a
        // double tap reaches onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every handler passes the clicked view to the same onclick, so the fragment has
                // to tell the eight sources apart by the view's id.
                target.onclick(p0);
            }
        });
        target.mLl404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'mLl404'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.mViewSkeleton = Utils.findRequiredView(source, R.id.v_skeleton, "field 'mViewSkeleton'");
        target.mViewSkeleton2 = Utils.findRequiredView(source, R.id.v_skeleton2, "field 'mViewSkeleton2'");
        view = Utils.findRequiredView(source, R.id.tv_now_coin_num, "field 'mTvCoinNum' and method 'onclick'");
        target.mTvCoinNum = Utils.castView(view, R.id.tv_now_coin_num, "field 'mTvCoinNum'", TextView.class);
        tvNowCoinNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_now_coin_num_tab, "field 'mTvCoinNumTab' and method 'onclick'");
        target.mTvCoinNumTab = Utils.castView(view, R.id.tv_now_coin_num_tab, "field 'mTvCoinNumTab'", TextView.class);
        tvNowCoinNumTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clock_in, "field 'mIvClockIn' and method 'onclick'");
        target.mIvClockIn = Utils.castView(view, R.id.iv_clock_in, "field 'mIvClockIn'", ImageView.class);
        ivClockInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Two SVGAImageView fields and the draw-fragment text are bound for display only and get
        // no listener.
        target.svgaPuzzlePiece = Utils.findRequiredViewAsType(source, R.id.svga_puzzle_piece, "field 'svgaPuzzlePiece'", SVGAImageView.class);
        target.tvDrawFragment = Utils.findRequiredViewAsType(source, R.id.tv_draw_fragment, "field 'tvDrawFragment'", TextView.class);
        target.svgaGoDraw = Utils.findRequiredViewAsType(source, R.id.svga_go_draw, "field 'svgaGoDraw'", SVGAImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_prize_count_down, "field 'tvPrizeCountDown' and method 'onclick'");
        target.tvPrizeCountDown = Utils.castView(view, R.id.tv_prize_count_down, "field 'tvPrizeCountDown'", TextView.class);
        tvPrizeCountDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_choujiang, "field 'clChoujiang' and method 'onclick'");
        target.clChoujiang = Utils.castView(view, R.id.cl_choujiang, "field 'clChoujiang'", ConstraintLayout.class);
        clChoujiangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Bound only for its click: the lookup result goes to the private field and the listener,
        // and nothing is stored on the fragment.
        view = Utils.findRequiredView(source, R.id.fl_search1, "method 'onclick'");
        flSearch1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onclick'");
        tvReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IndexFragment target = this.target;
        // A second unbind fails here instead of silently touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fragment's fields so that even if a later step throws, this binding
        // is already marked as used.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mTvMarquee = null;
        target.mFlSearch = null;
        target.mLl404 = null;
        target.mViewSkeleton = null;
        target.mViewSkeleton2 = null;
        target.mTvCoinNum = null;
        target.mTvCoinNumTab = null;
        target.mIvClockIn = null;
        target.svgaPuzzlePiece = null;
        target.tvDrawFragment = null;
        target.svgaGoDraw = null;
        target.tvPrizeCountDown = null;
        target.appBar = null;
        target.clChoujiang = null;
        target.toolbar = null;
        // The anonymous listeners capture the fragment, so detaching them drops the references
        // from these views back to it; the listener clearing relies on the constructor having set
        // all eight fields.
        flSearchView.setOnClickListener(null);
        flSearchView = null;
        tvNowCoinNumView.setOnClickListener(null);
        tvNowCoinNumView = null;
        tvNowCoinNumTabView.setOnClickListener(null);
        tvNowCoinNumTabView = null;
        ivClockInView.setOnClickListener(null);
        ivClockInView = null;
        tvPrizeCountDownView.setOnClickListener(null);
        tvPrizeCountDownView = null;
        clChoujiangView.setOnClickListener(null);
        clChoujiangView = null;
        flSearch1View.setOnClickListener(null);
        flSearch1View = null;
        tvReloadView.setOnClickListener(null);
        tvReloadView = null;
    }
}
