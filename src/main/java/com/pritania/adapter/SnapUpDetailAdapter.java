/*
 * Backs a ListView-style list for one round. getView reuses a recycled row when one is given,
 * fills it from the item at that index, and wires the draw button to the listener set through
 * setOnItemButtonClickListener. The caller supplies the layout, which must contain the four view
 * ids looked up in getView.
 */
package com.pritania.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One flash-sale round's items: image, name, the user's and everyone's draw counts and a draw
 * button. Only round 0 is running; later rounds show "未开始" on the button (the tap is still
 * reported, the caller decides).
 */
public class SnapUpDetailAdapter extends BaseAdapter {

    private final Activity mActivity;
    private final List<SnapUpDetailsBean.Item> mList;
    private final int mLayoutRes;
    /**
     * Holds the round index from the constructor's position argument; only round 0 labels the
     * button as a draw.
     */
    private final int mRound;
    private OnItemButtonClickListener mListener;

    /** Told the index (in this round's items) of the item whose draw button was tapped. */
    public interface OnItemButtonClickListener {
        void onItemButtonClick(int position);
    }

    public SnapUpDetailAdapter(Activity activity, List<SnapUpDetailsBean.Item> list, int layoutRes, int position) {
        mActivity = activity;
        mList = list == null ? new ArrayList<>() : list;
        mLayoutRes = layoutRes;
        mRound = position;
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SnapUpDetailsBean.Item getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled rather than inflated again; a null Activity falls back to the
        // parent's context.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mActivity != null ? mActivity : parent.getContext()).inflate(mLayoutRes, parent, false);
        SnapUpDetailsBean.Item item = mList.get(position);
        ImageView ivImg = view.findViewById(R.id.iv_miaosha_img);
        TextView tvName = view.findViewById(R.id.tv_miaosha_name);
        TextView tvCount = view.findViewById(R.id.tv_miaosha_count);
        TextView tvDraw = view.findViewById(R.id.tv_miaosha_draw);
        ImageUtils.loadImgByUrl(ivImg, item.getImg());
        tvName.setText(item.getName());
        tvCount.setText("我的抽奖次数：" + item.getDrawCount() + "  总参与：" + item.getAllDrawCount());
        tvDraw.setText(mRound == 0 ? "抽奖" : "未开始");
        // The click listener is replaced on every bind, so a recycled button reports its current
        // position, not the one it was first bound to.
        tvDraw.setOnClickListener(v -> {
            // Taps are ignored while no listener is set.
            if (mListener != null) {
                mListener.onItemButtonClick(position);
            }
        });
        return view;
    }
}
