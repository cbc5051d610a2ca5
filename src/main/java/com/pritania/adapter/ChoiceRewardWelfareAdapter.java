/*
 * Keeps one selected row as an adapter position and redraws only the rows whose selection changes.
 * The caller's list is used by reference, and each amount is shown truncated to its integer part.
 */
package com.pritania.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The welfare choice grid: image, name and price per product; a tap selects the product (shown
 * highlighted), which {@link #getProd()} returns.
 */
public class ChoiceRewardWelfareAdapter extends RecyclerView.Adapter<ChoiceRewardWelfareAdapter.Holder> {

    private static final int COLOR_SELECTED = Color.parseColor("#FFE0E0");

    private final Context mContext;
    private final List<Product> mList;
    /**
     * Starts as NO_POSITION (-1), so getProd returns null until the first tap.
     */
    private int mSelected = RecyclerView.NO_POSITION;

    public ChoiceRewardWelfareAdapter(Context context, List<Product> list) {
        mContext = context;
        mList = list == null ? new ArrayList<>() : list;
    }

    /** The selected product, or null while none is selected. */
    public Product getProd() {
        // The range check also covers a list that shrank after a selection, returning null instead
        // of throwing.
        if (mSelected < 0 || mSelected >= mList.size()) {
            return null;
        }
        return mList.get(mSelected);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when no context was given.
        return new Holder(LayoutInflater.from(mContext != null ? mContext : parent.getContext())
                .inflate(R.layout.item_choice_reward_welfare, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Product product = mList.get(position);
        ImageUtils.loadImgByUrl(holder.ivImg, product.getImg());
        holder.tvName.setText(product.getName());
        // intValue drops the fraction, so an amount of 12.5 shows as 12.
        holder.tvAmount.setText(String.valueOf(new BigDecimal(product.getAmount()).intValue()));
        holder.itemView.setSelected(position == mSelected);
        holder.itemView.setBackgroundColor(position == mSelected ? COLOR_SELECTED : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            int old = mSelected;
            // Reads the holder's current position at tap time rather than the bound position,
            // which can be stale after items move.
            mSelected = holder.getAdapterPosition();
            // Rebinding the old row clears its highlight: with row 2 selected, tapping row 5
            // rebinds only rows 2 and 5. On the first tap there is no old row to redraw.
            if (old != RecyclerView.NO_POSITION) {
                notifyItemChanged(old);
            }
            notifyItemChanged(mSelected);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvName;
        final TextView tvAmount;

        Holder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_choice_img);
            tvName = itemView.findViewById(R.id.tv_choice_name);
            tvAmount = itemView.findViewById(R.id.tv_choice_amount);
        }
    }
}
