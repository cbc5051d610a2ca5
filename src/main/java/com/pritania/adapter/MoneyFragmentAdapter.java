package com.pritania.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.MoneyFragmentBean;
import com.pritania.util.ImageUtils;

/**
 * The fragment bag: image, name and "owned/needed" per fragment type. A tap selects a type; the
 * selection is kept by fragment id, so it survives a reload of the list.
 */
public class MoneyFragmentAdapter extends BaseQuickAdapter<MoneyFragmentBean.ListDTO, BaseViewHolder> {

    private static final int COLOR_SELECTED = Color.parseColor("#FFE0E0");

    private String mSelectedId;

    public MoneyFragmentAdapter() {
        super(R.layout.item_money_fragment);
        setOnItemClickListener((adapter, view, position) -> {
            MoneyFragmentBean.ListDTO item = getData().get(position);
            mSelectedId = item.getFragmentId();
            notifyDataSetChanged();
        });
    }

    /** The selected fragment type, or null when none (or one no longer listed) is selected. */
    public MoneyFragmentBean.ListDTO getProd() {
        if (mSelectedId == null) {
            return null;
        }
        for (MoneyFragmentBean.ListDTO item : getData()) {
            if (TextUtils.equals(mSelectedId, item.getFragmentId())) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyFragmentBean.ListDTO item) {
        ImageView ivImg = helper.getView(R.id.iv_money_fragment_img);
        ImageUtils.loadImgByUrl(ivImg, item.getImg());
        helper.setText(R.id.tv_money_fragment_name, item.getName() == null ? "" : item.getName());
        helper.setText(R.id.tv_money_fragment_count, item.getCount() + "/" + item.getAmount());
        boolean selected = mSelectedId != null && TextUtils.equals(mSelectedId, item.getFragmentId());
        helper.itemView.setSelected(selected);
        helper.itemView.setBackgroundColor(selected ? COLOR_SELECTED : Color.TRANSPARENT);
    }
}
