/*
 * One page of a timed-round draw screen. It is created through newInstance with its round index
 * and given the rounds list through initData, then shows that round's items, a gift-pool scroller
 * and an hh:mm:ss countdown. The countdown is a self-rescheduling Handler message whose arg1 holds
 * the remaining seconds, and reaching zero restarts the activity. Only round 0 accepts draws. A
 * draw passes through an ad dialog or a locally stored count, then a token-authenticated request,
 * and on success updates the item's counters in place.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.adapter.GiftPoolAdapter;
import com.pritania.adapter.SnapUpDetailAdapter;
import com.pritania.cache.miao_sha.SpMiaoSha;
import com.pritania.cache.user.SpUser;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result2;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.model.bean.TakeDrawBean;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.ToastUtil;
import com.pritania.widget.AutoPollRecyclerView;
import com.pritania.widget.RecyclerViewTouch;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MiaoShaFragment extends BaseFragment {

    /**
     * Bundle key for the round index passed through newInstance.
     */
    private static final String KEY_ID = "KEY_ID";

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.rv_gift_pool)
    AutoPollRecyclerView rvGiftPool;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private SnapUpDetailAdapter adapter;
    private GiftPoolAdapter giftPoolAdapter;
    /**
     * Starts empty; initData(list) must be called before initLayout runs, otherwise no round is
     * set up.
     */
    private List<SnapUpDetailsBean.Goods> goods = new ArrayList<>();
    private LoadingDialog mLoadingDialog;

    /**
     * Round index read from the arguments; 0 is the running round, the only one that accepts draws
     * and whose countdown carries its own title.
     */
    private int position;

    /**
     * The position is read back in initLayout, so it must be a valid index into the list passed
     * to initData.
     */
    public static MiaoShaFragment newInstance(int position) {
        MiaoShaFragment fragment = new MiaoShaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the list reference as given; a page at position n reads entries n and n-1 from it.
     */
    public void initData(List<SnapUpDetailsBean.Goods> goods) {
        this.goods = goods;
    }

    @Override
    protected void initLayout() {
        // getArguments() must be non-null here, so instances have to come from newInstance.
        position = getArguments().getInt(KEY_ID);
        mLoadingDialog = new LoadingDialog(getContext());
        initData(position);
    }

    private void initData(int position) {
        // An empty list leaves the page unset: non-zero positions return here, and position 0
        // fails on the get below and ends in the catch.
        if (goods.size() <= 0 && position != 0) {
            return;
        } else {
            try {
                SnapUpDetailsBean.Goods good = goods.get(position);
                Message message = mHandler.obtainMessage();
                // Later rounds count down to the previous round's end
                if (position == 0) {
                    message.arg1 = good.getCountdown();
                    message.arg2 = good.getTime();
                } else {
                    message.arg1 = goods.get(position - 1).getCountdown();
                    message.arg2 = goods.get(position - 1).getTime();
                }

                // The first tick fires one second after setup.
                mHandler.sendMessageDelayed(message, 1000);

                adapter = new SnapUpDetailAdapter(getActivity(), good.getItem(), R.layout.miaosha_item, position);
                // itemPosition is the item's index within this round's item list.
                adapter.setOnItemButtonClickListener(itemPosition -> {
                    if (SpUser.checkLogin()) {
                        SnapUpDetailsBean.Item item = good.getItem().get(itemPosition);
                        takeDraw(item);
                    } else {
                        showLoginDialog();
                    }
                });
                listview.setAdapter(adapter);
                // The gift-pool scroller is configured and started only when the round has a
                // jackpot list.
                if (good.getJackpot() != null) {
                    giftPoolAdapter = new GiftPoolAdapter(good.getJackpot());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    RecyclerViewTouch recyclerViewTouch = new RecyclerViewTouch();
                    rvGiftPool.addOnItemTouchListener(recyclerViewTouch);
                    rvGiftPool.setLayoutManager(linearLayoutManager);
                    rvGiftPool.setAdapter(giftPoolAdapter);
                    rvGiftPool.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void takeDraw(SnapUpDetailsBean.Item item) {
        // Rounds after the first refuse draws before any ad or count check.
        if (position > 0) {
            mLoadingDialog.cancel();
            ToastUtil.show("还未开始");
            return;
        }
        // With ads on, each draw is gated by the ad dialog and does not touch the local count;
        // with ads off, SpMiaoSha's stored count must be above zero.
        if (AdConfig.OPEN_AD) {
            String title = "";
            // The title depends on whether this user has drawn this item yet.
            if (item.getDrawCount() == 0) {
                title = "看广告参与抽奖";
            } else {
                title = "看广告提高中奖几率";
            }

            DialogUtil.showSimpleAdDialog(getActivity(), title, "参与次数越多，获奖几率越高", "立即前往", new CallBack() {
                @Override
                public void call(Object o) {
                    addDrawTimes(item);
                }
            });
        } else {
            if (SpMiaoSha.getTimes() <= 0) {
                ToastUtil.show("抽奖机会用完了，明天再来哦");
            } else {
                addDrawTimes(item);
            }
        }
    }

    private void addDrawTimes(SnapUpDetailsBean.Item item) {
        mLoadingDialog.show();
        // The item id is appended to the path, and the request goes out with the user's token.
        MyHttpUtil.getWithToken("/snapUpNew/takeDrawNew?id=" + item.getId()).execute(new ClassCallBack<Result2<TakeDrawBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mLoadingDialog.cancel();
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result2<TakeDrawBean> response, int id) {
                mLoadingDialog.cancel();
                if (response == null) {
                    return;
                }
                // Code 1 is success; the counters are bumped locally rather than reloaded, and the
                // list redraws from the changed item.
                if (response.getCode() == 1) {
                    item.setDrawCount(item.getDrawCount() + 1);
                    item.setAllDrawCount(item.getAllDrawCount() + 1);
                    adapter.notifyDataSetChanged();
                    if (!AdConfig.OPEN_AD) {
                        // The local count is consumed only after a successful draw, so a failed
                        // request costs nothing.
                        SpMiaoSha.reduceTimes();
                    }
                } else {
                    // The fallback text is used when the server message is empty.
                    ToastUtil.show(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "啊哦~网速跑神了~可以在重试一下哦~");
                }
            }
        });

    }

    // Ticks once per second; arg1 holds the remaining seconds
    private Handler mHandler = new Handler() {
        // The Handler is built with no Looper argument in a field initializer, so ticks run on the
        // looper of the thread that constructs the fragment.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Views are nulled when bindings are cleared, so a tick arriving after that stops
            // without rescheduling.
            if (tvTitle == null || tvTime1 == null || tvTime2 == null || tvTime3 == null) {
                return;
            }
            if (position == 0) {
                tvTitle.setText("距离本场开奖");
            } else {
                tvTitle.setText("距离本场开始");
            }
            if (msg.arg1 > 0) {
                // Worked example: arg1 3725 gives 3725/3600 = 01 hours, 125/60 = 02 minutes and
                // 125%60 = 05 seconds.
                tvTime1.setText(String.format("%02d", msg.arg1 / 3600));
                tvTime2.setText(String.format("%02d", msg.arg1 % 3600 / 60));
                tvTime3.setText(String.format("%02d", msg.arg1 % 3600 % 60));
            } else if (msg.arg1 == 0) {
                tvTime1.setText(String.format("%02d", 0));
                tvTime2.setText(String.format("%02d", 0));
                tvTime3.setText(String.format("%02d", 0));
                // Every round counts down to round 0's end, so the first to reach zero restarts
                // the screen and the others find it finishing.
                if (!getActivity().isFinishing()) {
                    getActivity().finish();
                    Intent intent = new Intent(getContext(), MiaoshaActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_fade_out, R.anim.anim_fade_in);
                }
            } else {
                // Negative counts show zeros without restarting anything; the chain keeps ticking
                // until onDestroy clears the queue.
                tvTime1.setText(String.format("%02d", 0));
                tvTime2.setText(String.format("%02d", 0));
                tvTime3.setText(String.format("%02d", 0));
            }

            Message message = obtainMessage();
            // Each tick sends the next with arg1 one lower, so the chain runs from the start value
            // through zero into negatives.
            message.arg1 = msg.arg1 - 1;
            message.arg2 = msg.arg2;
            sendMessageDelayed(message, 1000);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.miaosha_fragment_item;
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending tick, which ends the countdown chain.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (rvGiftPool != null) {
            // Called even when no jackpot started the scroller.
            rvGiftPool.stop();
        }
        super.onDestroy();
    }

    private void showLoginDialog() {
        if (getActivity() == null) {
            return;
        }
        // After login the callback only broadcasts a LoginStatusEvent; the draw that led here has
        // to be tapped again.
        LoginActivity.start(getActivity(), () -> {
            EventBusHelper.post(new LoginStatusEvent(true));
        });
    }
}
