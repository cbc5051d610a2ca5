/*
 * Binds inventory rows. Type 1 items are fragments, labelled with name, the 碎片X marker and the
 * count; every other type shows name X count with a fixed rush-card icon. The image is loaded from
 * the item URL first and may then be replaced by a bundled icon.
 */
package com.pritania.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.config.ConfigManager;
import com.pritania.entity.PropertyBean;
import com.pritania.util.ImageUtils;

public class PropertyAdapter extends BaseQuickAdapter<PropertyBean.item, BaseViewHolder> {

    /**
     * Overwritten on each convert call, so they only hold the views of the most recently bound
     * row.
     */
    private ImageView ivIcon;
    private TextView tvMoneyFragmentName;

    public PropertyAdapter() {
        super(R.layout.item_property);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyBean.item item) {
        ivIcon = helper.getView(R.id.iv_property_icon);
        tvMoneyFragmentName = helper.getView(R.id.tv_property_name);
        // Loaded for every row before the branches, which may load a different image into the same
        // view.
        ImageUtils.loadImgByUrl(ivIcon, item.getImg());
        if (item.getType() == 1) { //碎片
            // Fragment names containing 点券 get the bundled money-fragment icon instead of the URL
            // image.
            if (!TextUtils.isEmpty(item.getName()) && item.getName().contains("点券")) {
                ImageUtils.loadImg(ivIcon, R.mipmap.ic_money_fragment);
            } else {
                ImageUtils.loadImgByUrl(ivIcon, item.getImg());
            }
            if (ConfigManager.getInstance().getIS_SKIN()) {
                tvMoneyFragmentName.setText(String.format("%s碎片X%d", item.getName(), item.getCount()));
            } else {
                // When IS_SKIN is false, 点券 in the name is shown as 福券; for a name of 点券 and a
                // count of 3 this gives 福券碎片X3. String.valueOf turns a null name into the text
                // null instead of throwing.
                tvMoneyFragmentName.setText(String.format("%s碎片X%d", String.valueOf(item.getName()).replace("点券", "福券"), item.getCount()));
            }
        } else {
            tvMoneyFragmentName.setText(String.format("%sX%d", item.getName(), item.getCount()));
            ImageUtils.loadImg(ivIcon, R.mipmap.ic_result_rush_card);
        }
    }
}
