/*
 * Shows the user's exchange history in a pull-to-refresh list and reloads it on each resume and
 * each pull. Every load goes through RankingModel and replaces the whole list. Tapping an item
 * with status 1 claims its reward and reloads; any other status only shows a notice. When the list
 * is empty, a button in the empty view sends the user to the clock-in, card-collect or lucky-wheel
 * screen and closes this one.
 */
package com.pritania.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.ExchangeHistoryListAdapter;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.user.UserInfo;
import com.pritania.core.card_collect.CardCollectActivity;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.RankingModel;
import com.pritania.plugs.ExchangeHistoryListCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.ToastUtil;
import com.pritania.widget.recycleview.decoration.ItemDecoration;

public class ExchangeHistoryActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.rv_exchange_history_ranking)
    RecyclerView rvRanking;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private LoadingDialog mLoadingDialog;

    private ExchangeHistoryListAdapter exchangeHistoryListAdapter;

    @Override
    protected void initLayout() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("历史记录");
        mLoadingDialog = new LoadingDialog(this);
        exchangeHistoryListAdapter = new ExchangeHistoryListAdapter();
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getExchangeList(false));
        rvRanking.setLayoutManager(new LinearLayoutManager(ExchangeHistoryActivity.this));
        rvRanking.setAdapter(exchangeHistoryListAdapter);
        rvRanking.addItemDecoration(new ItemDecoration(0, 0, 0, 10));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_exchange_record, rvRanking, false);
        exchangeHistoryListAdapter.setEmptyView(emptyView);
        emptyView.findViewById(R.id.tv_get_welfare).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // Clock-in comes first: it is shown unless today's clock-in is done or ads are
                // off. After that, more than 24 cards (for example 25) leads to the lucky wheel,
                // while 24 or fewer, or no card data, leads to card collect.
                if (SpClockIn.isClockInToday() || !AdConfig.OPEN_AD) {
                    if (UserInfo.getCard() != null && UserInfo.getCard().getCount() > 24) {
                        //翻牌机
                        toLinkPageNormal(LuckyWheelActivity.class);
                    } else
                        //抽卡
                        toLinkPageNormal(CardCollectActivity.class);
                } else
                    //签到
                    toLinkPageNormal(ClockInActivity.class);
                finish();
            }
        });
        exchangeHistoryListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, which setNewData replaces on each
            // reload.
            ExchangeHistoryBean.ListDTO listDTO = exchangeHistoryListAdapter.getData().get(position);
            if (listDTO == null)
                return;
            // Status 1 is the only case that starts a claim; after the reward callback the list is
            // fetched again so the item's new status shows.
            if (listDTO.getStatus() == 1) {
                RankingModel.getInstance().receiveOlderReward(ExchangeHistoryActivity.this, String.valueOf(listDTO.getId()), new RewardCallBack() {
                    @Override
                    public void onReward() {
                        getExchangeList(false);
                    }
                });
            } else {
                DialogUtil.showRankingRemindDialog(ExchangeHistoryActivity.this, "", "", "本次补偿已发放", "我知道了", "", null);
            }
        });
    }

    /**
     * showLoading shows the loading dialog. Both callbacks cancel it and end any pull-to-refresh, so
     * neither is left spinning.
     */
    final void getExchangeList(boolean showLoading) {
        if (showLoading)
            mLoadingDialog.show();
        RankingModel.getInstance().getExchangeHistoryList(new ExchangeHistoryListCallBack() {
            @Override
            public void onExchangeHistoryInfo(ExchangeHistoryBean exchangeHistoryBean) {
                mLoadingDialog.cancel();
                // The returned list replaces the adapter's data rather than being appended to it,
                // so each load shows the full history at once.
                exchangeHistoryListAdapter.setNewData(exchangeHistoryBean.getList());
                finishRefresh();
            }

            @Override
            public void onError() {
                mLoadingDialog.cancel();
                ToastUtil.show("阿哦，网络丢失了~");
                finishRefresh();
            }
        });
    }

    /**
     * Only an active pull is finished; loads started by onResume or after a claim leave the layout
     * alone.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onResume() {
        // initLayout starts no fetch, so this call gives the first load and also refreshes the
        // list after returning from another screen.
        getExchangeList(false);
        super.onResume();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_history;
    }
}
