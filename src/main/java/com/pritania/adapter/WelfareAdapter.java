/*
 * Binds product cards for a load-more list: image, name, whole-number price, redeemed count and a
 * collect mark, plus an action button. The button's label and colour depend on whether the score
 * from ScoreManager covers the price. The button is visible only while ads are enabled. A second
 * convert overload handles partial refreshes by touching just the collect mark.
 */
package com.pritania.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.config.ConfigManager;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;

import java.math.BigDecimal;
import java.util.List;

public class WelfareAdapter extends BaseQuickAdapter<Product, BaseViewHolder> implements LoadMoreModule {
    public WelfareAdapter() {
        super(R.layout.item_welfare);
        // Registers the buttons so the adapter's item-child click listener receives their taps;
        // the row itself is not registered here.
        addChildClickViewIds(R.id.tv_watch_video, R.id.iv_collect);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        ImageView ivProduct = helper.getView(R.id.ivProduct);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tv_tip = helper.getView(R.id.tv_tip);
        TextView tv_watch_video = helper.getView(R.id.tv_watch_video);

        //IdolStar 商品图按 1:1 显示
        if (ConfigManager.app == APP.IdolStar) {
            ConstraintLayout cl_root = helper.getView(R.id.cl_root);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(cl_root);
            constraintSet.setDimensionRatio(R.id.ivProduct, "w,1:1");
            constraintSet.applyTo(cl_root);
        }

        if (AdConfig.OPEN_AD) {
            tv_watch_video.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the rest of the row does not
            // shift.
            tv_watch_video.setVisibility(View.INVISIBLE);
        }

        ImageUtils.loadImgByUrl(ivProduct, item.getImg());
        tvName.setText(item.getName());
        // Going through BigDecimal and intValue drops any fractional part of the amount, so 150.0
        // shows as 150.
        tvPrice.setText(String.valueOf(new BigDecimal(item.getAmount()).intValue()));
        tv_tip.setText("已兑" + item.getConvertCount());
        helper.getView(R.id.iv_collect).setSelected(item.isCollect());

        // A score below the amount labels the button 获取金币 on a blue shape; an equal or higher
        // score gives 马上兑换 on red. For example, score 100 against amount 150 takes the first
        // branch. Both branches set text and background because rows are reused.
        if (ScoreManager.getInstance().getScore() < item.getAmount()) {
            tv_watch_video.setText("获取金币");
            tv_watch_video.setBackground(ContextCompat.getDrawable(helper.itemView.getContext(), R.drawable.shape_rect_fish_blue_corners10));
        } else {
            tv_watch_video.setText("马上兑换");
            tv_watch_video.setBackground(ContextCompat.getDrawable(helper.itemView.getContext(), R.drawable.shape_rect_primary_red_corners10));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item, List<?> payloads) {
        // WelfareListenerItem's collect toggle sends R.id.iv_collect: only the mark changes.
        helper.getView(R.id.iv_collect).setSelected(item.isCollect());
    }
}
