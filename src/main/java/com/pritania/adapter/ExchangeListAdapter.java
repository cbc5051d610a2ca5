/*
 * Binds each exchange record into a list row from item_exchange_list: name, session number and
 * image are always set, while the status code picks the status icon, the arrow colour and whether
 * the red dot shows. The base adapter calls convert once per bound position.
 */
package com.pritania.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.MyExchangeBean;
import com.pritania.util.ImageUtils;

public class ExchangeListAdapter extends BaseQuickAdapter<MyExchangeBean.ListDTO, BaseViewHolder> {

    public ExchangeListAdapter() {
        super(R.layout.item_exchange_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyExchangeBean.ListDTO item) {
        helper.setText(R.id.tv_goods_name, item.getName());
        ImageView iv_goods_status = helper.getView(R.id.iv_goods_status);
        ImageView iv_goods_status_arrow = helper.getView(R.id.iv_goods_status_arrow);
        TextView tv_good_session = helper.getView(R.id.tv_good_session);
        TextView tv_point_is_take = helper.getView(R.id.tv_exchange_list_red_point);
        // Status 1 is the only case that can show the red dot, and only when isCanTake() is true.
        // Every branch sets the dot's visibility because a recycled row would otherwise keep the
        // previous item's state.
        if (item.getStatus() == 1) {
            if (item.isCanTake()) {
                tv_point_is_take.setVisibility(View.VISIBLE);
            } else {
                tv_point_is_take.setVisibility(View.GONE);
            }
            iv_goods_status.setBackgroundResource(R.mipmap.ic_goods_status_ing);
            iv_goods_status_arrow.setBackgroundResource(R.mipmap.right_arrow_blue);
        } else if (item.getStatus() == 2) {
            tv_point_is_take.setVisibility(View.GONE);
            iv_goods_status.setBackgroundResource(R.mipmap.ic_goods_status_result);
            iv_goods_status_arrow.setBackgroundResource(R.mipmap.right_arrow_black);
        } else {
            tv_point_is_take.setVisibility(View.GONE);
            iv_goods_status.setBackgroundResource(R.mipmap.ic_goods_status_end);
            iv_goods_status_arrow.setBackgroundResource(R.mipmap.right_arrow_gray);
        }
        tv_good_session.setText("场次:" + item.getNum());

        ImageView goods_img = helper.getView(R.id.iv_goods_content);
        ImageUtils.loadImgByUrl(goods_img, item.getImg());
    }
}
