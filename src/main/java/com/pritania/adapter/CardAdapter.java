/*
 * Shows card goods in a RecyclerView and keeps a single selection. Tapping a row stores its item
 * as prod and redraws every row; each bind colours its row dark pink when its id matches prod and
 * light pink otherwise. getProd lets the host read the chosen item, which is null until the first
 * tap.
 */
package com.pritania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.model.bean.CardBean;
import com.pritania.util.ImageUtils;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {
    /**
     * Used as passed in, not copied; changes to the caller's list appear after a notify call.
     */
    private List<CardBean.Data> dataList;
    private Context context;
    /**
     * The selected item, null until the first tap; matched by id, so a different object with the
     * same id still counts as selected.
     */
    private CardBean.Data prod;

    public CardAdapter(Context context, List<CardBean.Data> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_free_card_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Guards against a null list or a position past its end, leaving the row unbound in those
        // cases.
        if (null != dataList && dataList.size() > 0 && position < dataList.size()) {

            CardBean.Data card = dataList.get(position);
            ((ViewHolder) holder).tv_title.setText(card.getName());
            ImageUtils.loadImgByUrl(((ViewHolder) holder).iv, card.getGood_image());
            ((ViewHolder) holder).layout.setOnClickListener(v -> {
                // The full notifyDataSetChanged is needed so the previously selected row is
                // rebound and loses its highlight.
                prod = card;
                notifyDataSetChanged();
            });
            if (prod != null && prod.getId() == card.getId()) {
                ((ViewHolder) holder).layout.setBackgroundColor(context.getResources().getColor(R.color.pink_FB5E96));
            } else {
                ((ViewHolder) holder).layout.setBackgroundColor(context.getResources().getColor(R.color.pink_FFAFCE));
            }
        }
    }

    @Override
    public int getItemCount() {
        return null == dataList ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tv_title;
        private CheckBox checkBox;
        private RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv_title = itemView.findViewById(R.id.tv_title);
            layout = itemView.findViewById(R.id.ll_root);
        }
    }

    /**
     * Returns null if no card has been tapped yet.
     */
    public CardBean.Data getProd() {
        return prod;
    }

}
