/*
 * Maps every list position back onto the real prizes by taking it modulo the prize count, so a
 * finite list looks endless. Reports Integer.MAX_VALUE items whenever there is at least one prize.
 */
package com.pritania.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The flash sale's prize strip. It repeats its prizes endlessly, so the auto-scrolling list never
 * runs out.
 */
public class GiftPoolAdapter extends RecyclerView.Adapter<GiftPoolAdapter.Holder> {

    /**
     * The caller's list is kept by reference; a null list becomes an empty one.
     */
    private final List<SnapUpDetailsBean.Jackpot> mList;

    public GiftPoolAdapter(List<SnapUpDetailsBean.Jackpot> list) {
        mList = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_pool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // With 3 prizes, position 7 binds index 7 % 3 = 1, the second prize.
        SnapUpDetailsBean.Jackpot jackpot = mList.get(position % mList.size());
        ImageUtils.loadImgByUrl(holder.ivImg, jackpot.getImg());
        holder.tvName.setText(jackpot.getName());
    }

    @Override
    public int getItemCount() {
        // An empty list reports zero items, so no position is ever bound and the modulo above
        // never divides by zero.
        return mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvName;

        Holder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_gift_img);
            tvName = itemView.findViewById(R.id.tv_gift_name);
        }
    }
}
