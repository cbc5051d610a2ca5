/*
 * Binds each product into an item_new_user_welfare row and derives two prices from one amount.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;

import java.math.BigDecimal;

/**
 * New-user welfare rows: image, name, the new-user price (60 % of the amount, floored, as
 * NewUserWelfareListener charges it) and the full price.
 */
public class NewUserWelfareAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public NewUserWelfareAdapter() {
        super(R.layout.item_new_user_welfare);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        ImageView ivImg = helper.getView(R.id.iv_new_user_img);
        ImageUtils.loadImgByUrl(ivImg, item.getImg());
        // A null name shows as empty text.
        helper.setText(R.id.tv_new_user_name, item.getName() == null ? "" : item.getName());
        // Math.floor before the long cast rounds down: an amount of 99.9 gives 99.9 × 0.6 = 59.94,
        // shown as 59.
        helper.setText(R.id.tv_new_user_price, "新人价 " + (long) Math.floor(item.getAmount() * 0.6));
        // The full price drops its fraction the same way, so 99.9 shows as 99.
        helper.setText(R.id.tv_new_user_amount, "原价 " + new BigDecimal(item.getAmount()).intValue());
    }
}
