/*
 * Drives the home screen. On layout it sets up the header views that depend on AdConfig.OPEN_AD
 * and hands the score text views to BaseApplication so they stay live. It ties the lottery area's
 * fade and the toolbar's visibility to how far the app bar has collapsed, then requests the
 * welfare tab types through IndexViewModel while skeleton placeholders show. Every resume
 * re-requests three floating widgets: the fragment-exchange countdown, the go-draw animation
 * filled by LastDrawInfoCallBack, and the critical-hit countdown. The fragment stays registered on
 * the event bus from initLayout until onDestroy, but its countdown timers stop in onDestroyView
 * because they write bound views.
 */
package com.pritania.core.index;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.utils.ChannelHelper;
import com.lanrotro.cache.score.SpScore;
import com.lanrotro.umeng.statistics.StatisticsHelper;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.FragmentCompoundActivity;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.activity.SearchActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.ConfigManager;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.core.clock_in.ClockInEntityActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.LastExchangeFragmentBean;
import com.pritania.entity.ScoreBean;
import com.pritania.entity.Type;
import com.pritania.event.EventBusHelper;
import com.pritania.event.HideFirstWelfareSkeletonEvent;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.event.ResetFloatEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.FragmentModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.ArithHelper;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.MarqueeHelper;
import com.pritania.widget.MyMarqueeView;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.SimpleOnCountDownTimerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 首页fragment
public class IndexFragment extends BaseFragment {

    @BindView(R.id.fl_search)
    FrameLayout mFlSearch;
    @BindView(R.id.marqueeView)
    MyMarqueeView mTvMarquee;
    @BindView(R.id.tv_now_coin_num)
    TextView mTvCoinNum;
    @BindView(R.id.tv_now_coin_num_tab)
    TextView mTvCoinNumTab;
    @BindView(R.id.iv_clock_in)
    ImageView mIvClockIn;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.cl_choujiang)
    ConstraintLayout clChoujiang;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.ll_404)
    LinearLayout mLl404;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.v_skeleton)
    View mViewSkeleton;
    @BindView(R.id.v_skeleton2)
    View mViewSkeleton2;
    @BindView(R.id.tv_prize_count_down)
    TextView tvPrizeCountDown;
    @BindView(R.id.svga_puzzle_piece)
    SVGAImageView svgaPuzzlePiece;
    @BindView(R.id.tv_draw_fragment)
    TextView tvDrawFragment;
    @BindView(R.id.svga_go_draw)
    SVGAImageView svgaGoDraw;

    /**
     * Last non-null tab list received; a failed load shows the 404 panel only while this is still
     * empty.
     */
    private List<Type> mTypeList = new ArrayList<>();
    private IndexViewModel mIndexViewModel;
    LoadingDialog mLoadingDialog;
    /**
     * Critical-hit countdown, replaced on every non-null getHitRecord response and stopped with
     * the view.
     */
    private CountDownTimerSupport timer;
    private SkeletonScreen mSkeleton;
    private SkeletonScreen mSkeleton2;
    /**
     * Fragment-exchange countdown; while it runs, later responses leave the float's text and
     * visibility untouched.
     */
    private CountDownTimerSupport timerFragment;
    /**
     * Milliseconds left on the critical-hit countdown, seeded from the response and lowered by
     * 1000 per tick, so the float's click dialog can show the current remainder instead of the
     * server's value.
     */
    private int countDown = 0;

    @Override
    protected int getLayout() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initLayout() {
        EventBusHelper.register(this);
        mLoadingDialog = new LoadingDialog(getActivity());
        // Scoped to this fragment, so the same view model and its result live data survive until
        // the fragment itself is destroyed.
        mIndexViewModel = new ViewModelProvider(this).get(IndexViewModel.class);

        // With OPEN_AD false the search box, marquee and clock-in icon are hidden; otherwise the
        // search box and icon are shown, the marquee is filled and the icon gets a looping scale
        // animation.
        if (!AdConfig.OPEN_AD) {
            mFlSearch.setVisibility(View.GONE);
            mTvMarquee.setVisibility(View.GONE);
            mIvClockIn.setVisibility(View.GONE);
        } else {
            mFlSearch.setVisibility(View.VISIBLE);
            MarqueeHelper.normalMarqueeData(getContext(), mTvMarquee);
            mIvClockIn.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_clock_in);
            mIvClockIn.startAnimation(animation);
        }
        mTvCoinNum.setText(SpScore.getNoZeroScoreStr());
        //实时更新积分
        BaseApplication.setWelfareScoreTv(mTvCoinNum);
        mTvCoinNumTab.setText(SpScore.getNoZeroScoreStr());
        BaseApplication.setWelfareTabScoreTv(mTvCoinNumTab);

        //滚动监听,控制抽奖区域的渐变消失
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Example: total scroll range 300 and offset -150 give alpha 1 - 150/300 = 0.5; at
            // offset -300 the lottery area is fully transparent.
            int maxOffset = appBar.getTotalScrollRange();
            // 根据偏移设置透明度
            float alpha = 1 - ArithHelper.div(Math.abs(verticalOffset), maxOffset);
            clChoujiang.setAlpha(alpha);

            // The toolbar appears only once the bar is fully collapsed; the visibility checks skip
            // redundant set calls on every scroll event.
            if (Math.abs(verticalOffset) >= appBar.getTotalScrollRange()) {
                // 完全折叠时把toolbar显示出来
                if (toolbar.getVisibility() != View.VISIBLE) {
                    toolbar.setVisibility(View.VISIBLE);
                }
            } else {
                if (toolbar.getVisibility() != View.GONE) {
                    toolbar.setVisibility(View.GONE);
                }
            }
        });
        // The result observer is attached before queryType sends the request; the skeletons cover
        // the tabs until a result arrives.
        initResponseListener();
        queryType();
        showSkeletonScreen();
    }

    /**
     * Fetches the most recent fragment exchange and picks a display from its countdown in
     * milliseconds: more than a day shows whole days left, anything between zero and a day runs a
     * ticking HH:MM:SS countdown, and anything else hides the text but still shows the puzzle
     * piece. A network error hides both views.
     */
    private void getLastExchangeFragment() {
        FragmentModel.getInstance().getLastExchangeFragment(getActivity(), new CommonCallBack<LastExchangeFragmentBean>() {
            @Override
            public void onCallBack(LastExchangeFragmentBean bean) {
                if (bean != null && tvDrawFragment != null) {
                    // The block below runs only while no fragment countdown is running, so a
                    // finished one no longer holds the float. The click listener further down is
                    // bound on every non-null response either way.
                    if (timerFragment == null || !timerFragment.isStart()) {
                        // A countdown of exactly 86,400,000 ms matches neither of the first two
                        // branches and takes the last one.
                        if (bean.getCountDown() > 1000 * 60 * 60 * 24L) {
                            //大于一天,直接显示天数
                            tvDrawFragment.setText("剩余天数:" + (int) Math.floor(bean.getCountDown() / 1000 / 60 / 60 / 24) + "天");
                            tvDrawFragment.setVisibility(View.VISIBLE);
                            svgaPuzzlePiece.setVisibility(View.VISIBLE);
                            reportIndexFloatShowDrawFragment();

                        } else if (bean.getCountDown() < 1000 * 60 * 60 * 24L && bean.getCountDown() > 0) {
                            //取出秒数,进行倒数
                            tvDrawFragment.setVisibility(View.VISIBLE);
                            svgaPuzzlePiece.setVisibility(View.VISIBLE);
                            reportIndexFloatShowDrawFragment();
                            // Ticks once a second over the remaining time; the new timer also
                            // blocks the display branch for later responses until it finishes.
                            timerFragment = new CountDownTimerSupport(bean.getCountDown(), 1000);
                            timerFragment.setOnCountDownTimerListener(new SimpleOnCountDownTimerListener() {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Example: 3,725,000 ms is 3725 s, i.e. 1 h, 2 min, 5 s, shown
                                    // as 01:02:05.
                                    tvDrawFragment.setText(String.format("%02d:%02d:%02d", millisUntilFinished / 1000 / 3600, millisUntilFinished / 1000 % 3600 / 60, millisUntilFinished / 1000 % 3600 % 60));
                                }

                                @Override
                                public void onFinish() {
                                    // When the countdown ends, both views are hidden; the next
                                    // response can set them up again because the timer is no
                                    // longer started.
                                    timerFragment.stop();
                                    tvDrawFragment.setVisibility(View.GONE);
                                    svgaPuzzlePiece.setVisibility(View.GONE);
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                }
                            });
                            timerFragment.start();
                        } else {
                            tvDrawFragment.setVisibility(View.INVISIBLE);
                            //显示碎片
                            svgaPuzzlePiece.setVisibility(View.VISIBLE);
                        }
                    }
                    // Bound on every response so a click opens the page for the pid of the newest
                    // bean.
                    svgaPuzzlePiece.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            // A click after the fragment has detached does nothing.
                            if (getActivity() == null) {
                                return;
                            }

                            FragmentCompoundActivity.start(getActivity(), bean.getPid(), "");
                            StatisticsHelper.onEvent(getActivity(), "click_index_float_draw_fragment");
                        }
                    });
                }
            }

            @Override
            public void onError() {
                if (tvDrawFragment != null) {
                    tvDrawFragment.setVisibility(View.GONE);
                    svgaPuzzlePiece.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Delegates the response handling, including the background image load, to
     * LastDrawInfoCallBack, which works directly on this fragment's go-draw view.
     */
    private void getLastDrawInfo() {
        FragmentModel.getInstance().getLastDrawInfo(new LastDrawInfoCallBack(this));
    }

    /**
     * 获取暴击记录
     */
    private void getHitRecord() {
        // Loads the critical-hit record. A non-null record is cached through ScoreManager and
        // restarts the countdown float, and its status picks the background. A null record hides
        // the float and clears the cache. An error only hides the float.
        ScoreModel.getInstance().getHitRecord(getActivity(), new CommonCallBack<GetHitBean>() {
            @Override
            public void onCallBack(GetHitBean bean) {
                // The view field may already be empty when the response arrives; nothing is
                // touched then.
                if (tvPrizeCountDown == null) {
                    return;
                }
                if (bean != null) {
                    // 保存一个缓存，方便其他需要的地方用
                    ScoreManager.getInstance().saveHitRecordBean(getActivity(), bean);
                    tvPrizeCountDown.setVisibility(View.VISIBLE);
                    countDown = bean.getCountDown();
                    // A running timer is paused before being replaced, so two timers never write
                    // the same view.
                    if (timer != null && timer.isStart()) {
                        timer.pause();
                    }
                    // The countdown always starts, even when the status branch below then hides
                    // the float and stops it again.
                    timer = new CountDownTimerSupport(bean.getCountDown(), 1000);
                    timer.setOnCountDownTimerListener(new SimpleOnCountDownTimerListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Runs independently of millisUntilFinished; the click handler reads
                            // it as the remaining time.
                            countDown -= 1000;
                            tvPrizeCountDown.setText(String.format("%02d:%02d:%02d", millisUntilFinished / 1000 / 3600, millisUntilFinished / 1000 % 3600 / 60, millisUntilFinished / 1000 % 3600 % 60));
                        }

                        @Override
                        public void onFinish() {
                            tvPrizeCountDown.setVisibility(View.GONE);
                            timer.stop();
                            // When the countdown ends, the record is requested again, so a
                            // follow-up period shows up without waiting for a resume.
                            getHitRecord();
                            //清除缓存
                            ScoreManager.getInstance().saveHitRecordBean(getActivity(), null);

                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }
                    });
                    timer.start();
                    // Status 1 and 2 each pick a float background; any other status hides the
                    // float and stops the timer just started.
                    if (bean.getStatus() == 1) {
                        //等待瓜分
                        tvPrizeCountDown.setBackgroundResource(R.mipmap.ic_prize_flow);
                    } else if (bean.getStatus() == 2) {
                        //可以领取
                        tvPrizeCountDown.setBackgroundResource(R.mipmap.ic_flow_get);
                    } else {
                        //异常情况
                        tvPrizeCountDown.setVisibility(View.GONE);
                        timer.stop();
                    }
                } else {
                    // A null record means there is no active period, so the float is hidden and
                    // the shared cache is emptied.
                    tvPrizeCountDown.setVisibility(View.GONE);
                    //清除缓存
                    ScoreManager.getInstance().saveHitRecordBean(getActivity(), null);
                }
            }

            @Override
            public void onError() {
                if (tvPrizeCountDown != null) {
                    tvPrizeCountDown.setVisibility(View.GONE);
                }
            }
        });
    }


    @OnClick({R.id.fl_search, R.id.fl_search1, R.id.cl_choujiang, R.id.iv_clock_in, R.id.tv_now_coin_num, R.id.tv_now_coin_num_tab, R.id.tv_prize_count_down, R.id.tv_reload})
    public void onclick(View v) {
        // Repeated taps on the same view within the fast-click window are dropped before any
        // branch runs.
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }

        switch (v.getId()) {
            case R.id.cl_choujiang:
                toLinkPageNormal(MiaoshaActivity.class);
                break;
            case R.id.fl_search1:
            case R.id.fl_search:
                // 搜索
                StatisticsHelper.onEvent(getContext(), "index_search");
                toLinkPageNormal(SearchActivity.class);
                break;
            case R.id.iv_clock_in:
                // Logged-out users are sent to login instead of the clock-in page.
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                StatisticsHelper.onEvent(getContext(), "index_clock_in");
                // IS_SKIN picks which clock-in screen opens.
                if (ConfigManager.getInstance().getIS_SKIN()) {
                    // 签到
                    toLinkPageNormal(ClockInActivity.class);
                } else {
                    // 签到
                    toLinkPageNormal(ClockInEntityActivity.class);
                }
                break;
            case R.id.tv_now_coin_num:
            case R.id.tv_now_coin_num_tab:
                // The score reward only works with OPEN_AD on and a logged-in user; otherwise the
                // tap does nothing.
                if (AdConfig.OPEN_AD) {
                    if (SpUser.checkLogin()) {
                        DialogUtil.showSimpleAlertDialog(getActivity(), "大量钻石", R.mipmap.ic_diamond, "立即获取", true, obj -> {
                            // The random amount is added locally first and then reported as a
                            // string; the coin sound and the loop dialog run only from the success
                            // callback.
                            double score = ScoreManager.getInstance().addRandomScore(getActivity());
                            ScoreModel.getInstance().addScore(getContext(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, new CommonCallBack<ScoreBean>() {
                                @Override
                                public void onCallBack(ScoreBean bean) {
                                    if (getContext() != null) {
                                        MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.base_coin_drop);
                                        if (mp != null) mp.start();
                                    }
                                    // Assumes the host context is a BaseActivity; any other host
                                    // makes this cast throw.
                                    DialogUtil.showLoopDialog((BaseActivity) getContext(), score, false);
                                }
                            });
                        });
                    }
                }
                break;
            case R.id.tv_prize_count_down:
                //暴击瓜分的悬浮框
                //打开流水的弹窗
                StatisticsHelper.onEvent(getContext(), "ten_critical_hit_float_click");
                // Fetches a fresh record but replaces its countdown with the locally ticked
                // countDown, so the dialog matches the float.
                ScoreModel.getInstance().getHitRecord(getContext(), new CommonCallBack<GetHitBean>() {
                    @Override
                    public void onCallBack(GetHitBean bean) {
                        if (bean == null) {
                            return;
                        }
                        bean.setCountDown(countDown);
                        DialogUtil.showCriticalPrizeDialog(getActivity(), bean, code -> {
                            // Codes below 3 open the share page; 3 and above open the receive page
                            // with this record's item fields.
                            if (code < 3) {
                                toLinkPageNormal(ShareActivity.class);
                            } else {
                                ZeroBiddingReceiveActivity.start(getContext(), bean.getId(), bean.getName(), bean.getImg(), bean.getTypeId(), "critical");
                            }
                        });
                    }

                    @Override
                    public void onError() {
                    }
                });
                break;
            case R.id.tv_reload:
                // The loading dialog is cancelled by the type-result observer once the new request
                // answers.
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
                queryType();
                break;
        }
    }

    /**
     * Builds the welfare type request from the platform id. When the app is FreeSkin, OPEN_AD is
     * false and the channel equals the fixed channel string, the appId is replaced with the fixed
     * value "24".
     */
    private void queryType() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        // 无广告的华为渠道使用单独的appId
        if (ConfigManager.app == APP.FreeSkin && !AdConfig.OPEN_AD && TextUtils.equals("huawei", ChannelHelper.getChannel(getContext()))) {
            map.put("appId", "24");
        }
        mIndexViewModel.getWelfareType(map);
    }

    /**
     * Each result hides the first skeleton and the loading dialog. A non-null list hides the 404
     * panel, is stored, and rebuilds tabs and pager through a new IndexTabHelper. A null list
     * shows the 404 panel and hides the second skeleton only when no list has loaded before, so
     * tabs from an earlier load stay visible.
     */
    private void initResponseListener() {
        mIndexViewModel.getWelfareTypeResult().observe(this, list -> {
            hideSkeletonScreen();
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel();
            }
            if (list != null) {
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (mLl404 != null && mLl404.getVisibility() == View.VISIBLE) {
                            mLl404.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mTypeList = list;
                IndexTabHelper indexTabHelper = new IndexTabHelper(this, mTypeList);
                indexTabHelper.init(mTabLayout, mViewPager);
            } else {
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (mLl404 != null) {
                            if (mTypeList == null || mTypeList.size() == 0) {
                                hideSkeletonScreen2();
                                mLl404.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void hideSkeletonScreen() {
        if (mSkeleton != null) {
            mSkeleton.hide();
        }
    }

    private void hideSkeletonScreen2() {
        if (mSkeleton2 != null) {
            mSkeleton2.hide();
        }
    }

    /**
     * Any earlier skeletons are hidden before new ones are bound, so repeated calls do not stack
     * placeholders. The second skeleton stays until HideFirstWelfareSkeletonEvent arrives or a
     * first load fails.
     */
    private void showSkeletonScreen() {
        hideSkeletonScreen();
        hideSkeletonScreen2();
        mSkeleton = Skeleton.bind(mViewSkeleton)
                .load(R.layout.skeleton_index)
                .shimmer(false)
                .show();
        mSkeleton2 = Skeleton.bind(mViewSkeleton2)
                .load(R.layout.skeleton_welfare)
                .shimmer(false)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideFirstWelfareSkeletonEvent(HideFirstWelfareSkeletonEvent event) {
        hideSkeletonScreen2();
    }

    /**
     * Refreshes the go-draw and fragment-exchange floats outside the resume cycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetFloatEvent event) {
        getLastDrawInfo();
        getLastExchangeFragment();
    }

    /**
     * Refreshes only the critical-hit float.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFlowEvent(RefreshFlowEvent event) {
        getHitRecord();
    }

    @Override
    public void onDestroyView() {
        // The countdowns write the bound views: they end with them.
        if (timer != null) {
            timer.stop();
        }
        if (timerFragment != null) {
            timerFragment.stop();
            timerFragment = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        // All three floats are requested again on every resume, so values that changed on other
        // screens are picked up.
        getLastExchangeFragment();
        getLastDrawInfo();
        getHitRecord();
        super.onResume();
    }

    /**
     * Opens the login screen directly; does nothing while detached.
     */
    private void showLoginDialog() {
        if (getActivity() == null) {
            return;
        }

        LoginActivity.start(getActivity());
    }

    /**
     * Set once the show event for the fragment float has been sent, so it is reported at most once
     * per fragment instance.
     */
    private boolean isReportIndexFloatShowDrawFragment;

    private void reportIndexFloatShowDrawFragment() {
        if (getContext() == null) {
            return;
        }
        // Later calls return here, even when the float is shown again after a countdown finishes.
        if (isReportIndexFloatShowDrawFragment) {
            return;
        }
        isReportIndexFloatShowDrawFragment = true;
        //悬浮框福利
        StatisticsHelper.onEvent(getContext(), "index_float_show_draw_fragment");
    }

    /**
     * Same once-only guard for the go-draw float's show event.
     */
    private boolean isReportIndexFloatShowGoDraw;

    /**
     * Package-visible so LastDrawInfoCallBack can report once its animation starts.
     */
    final void reportIndexFloatShowGoDraw() {
        if (getContext() == null) {
            return;
        }
        if (isReportIndexFloatShowGoDraw) {
            return;
        }
        isReportIndexFloatShowGoDraw = true;
        StatisticsHelper.onEvent(getContext(), "index_float_show_go_draw");
    }
}
