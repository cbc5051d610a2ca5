/*
 * Fills each item_exchange_history row from one record as BaseQuickAdapter binds it, loading the
 * image by URL and setting three texts.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.util.ImageUtils;

/**
 * Exchange history rows: image, name, time and status (1 = can be claimed, otherwise issued).
 */
public class ExchangeHistoryListAdapter extends BaseQuickAdapter<ExchangeHistoryBean.ListDTO, BaseViewHolder> {

    public ExchangeHistoryListAdapter() {
        super(R.layout.item_exchange_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeHistoryBean.ListDTO item) {
        ImageView ivImg = helper.getView(R.id.iv_history_img);
        ImageUtils.loadImgByUrl(ivImg, item.getImg());
        // A null name or time shows as empty text rather than the word null.
        helper.setText(R.id.tv_history_name, item.getName() == null ? "" : item.getName());
        helper.setText(R.id.tv_history_time, item.getTime() == null ? "" : item.getTime());
        // Only status 1 shows the claimable label; any other value, such as 0 or 2, shows as
        // issued.
        helper.setText(R.id.tv_history_status, item.getStatus() == 1 ? "可领取" : "已发放");
    }
}
