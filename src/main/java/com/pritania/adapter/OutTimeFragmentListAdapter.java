/*
 * Binds rows of an expired-fragment list: picks the image, fills in name and date, and switches
 * the date and status views by item status. Status 3 hides the date and expiry label and shows the
 * fixed redeemed text; any other status shows them and hides the status text.
 */
package com.pritania.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.OutTimeFragmentBean;
import com.pritania.util.ImageUtils;

public class OutTimeFragmentListAdapter extends BaseQuickAdapter<OutTimeFragmentBean.Item, BaseViewHolder> {

    public OutTimeFragmentListAdapter() {
        super(R.layout.item_out_time_fragment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutTimeFragmentBean.Item item) {
        // pid 1 always uses the bundled money-fragment icon instead of the item's image URL; both
        // are drawn with corner radius 6.
        if (item.getPid() != 1) {
            ImageUtils.loadCornersImage((ImageView) helper.getView(R.id.iv_fragment_content), item.getImg(), 6);
        }else {
            ImageUtils.loadCornersImage((ImageView) helper.getView(R.id.iv_fragment_content), R.mipmap.ic_money_fragment, 6);
        }
        helper.setText(R.id.tv_fragment_name, item.getName());
        helper.setText(R.id.tv_fragment_date, item.getOutDate());
        TextView tv_fragment_date = helper.getView(R.id.tv_fragment_date);
        TextView tv_fragment_status = helper.getView(R.id.tv_fragment_status);
        TextView tv_out_time = helper.getView(R.id.tv_out_time);
        // Both branches set all three visibilities because a recycled row keeps whatever state its
        // previous item left.
        if (item.getStatus() == 3) {
            tv_fragment_date.setVisibility(View.GONE);
            tv_out_time.setVisibility(View.GONE);
            tv_fragment_status.setVisibility(View.VISIBLE);
            tv_fragment_status.setText( "兑换成功已销毁");
        } else {
            tv_fragment_status.setVisibility(View.GONE);
            tv_fragment_date.setVisibility(View.VISIBLE);
            tv_out_time.setVisibility(View.VISIBLE);
        }
    }
}
