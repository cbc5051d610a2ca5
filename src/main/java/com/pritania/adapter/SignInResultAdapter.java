/*
 * Fills each sign-in reward row from item_sign_in_result, picking an icon by keywords in the
 * reward name and showing the count as text.
 */
package com.pritania.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.SignResultBean;

public class SignInResultAdapter extends BaseQuickAdapter<SignResultBean.FragmentsBean, BaseViewHolder> {
    public SignInResultAdapter() {
        super(R.layout.item_sign_in_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignResultBean.FragmentsBean item) {
        ImageView iv_item_sign_in_icon = helper.getView(R.id.iv_item_sign_in_icon);
        TextView tv_item_sign_in_count = helper.getView(R.id.tv_item_sign_in_count);
        TextView tv_item_sign_in_name = helper.getView(R.id.tv_item_sign_in_name);
        // The checks run in order, so a name holding both keywords takes this first branch. Only
        // this branch rewrites the name, replacing every 点券 with 福券, and a name matching neither
        // keyword gets the third icon.
        if (item.getName().contains("碎片")) {
            iv_item_sign_in_icon.setBackgroundResource(R.mipmap.ic_sign_in_red_packet);
            tv_item_sign_in_name.setText(item.getName().replace("点券","福券"));
        } else if (item.getName().contains("金币")) {
            tv_item_sign_in_name.setText(item.getName());
            iv_item_sign_in_icon.setBackgroundResource(R.mipmap.ic_sign_in_gold);
        } else {
            tv_item_sign_in_name.setText(item.getName());
            iv_item_sign_in_icon.setBackgroundResource(R.mipmap.ic_sign_in_active);
        }
        // The count is written whichever branch ran.
        tv_item_sign_in_count.setText(String.valueOf(item.getCount()));
    }
}
