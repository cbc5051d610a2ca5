/*
 * Adapter for friend rows that writes each entry's name into tv_friends_name and loads its image
 * URL into iv_friends_photo through ImageUtils; the caller supplies the row layout and the initial
 * list.
 */
package com.pritania.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.model.bean.FriendHelpBean;
import com.pritania.util.ImageUtils;

import java.util.List;

public class RankingFriendHelpAdapter extends BaseQuickAdapter<FriendHelpBean.ListDTO, BaseViewHolder> {

    /**
     * layoutResId must contain both views that convert looks up.
     */
    public RankingFriendHelpAdapter(int layoutResId, @Nullable List<FriendHelpBean.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendHelpBean.ListDTO item) {

        helper.setText(R.id.tv_friends_name, item.getName());
        ImageView iv_friends_photo = helper.getView(R.id.iv_friends_photo);
        ImageUtils.loadImgByUrl(iv_friends_photo, item.getImgUrl());
    }
}
