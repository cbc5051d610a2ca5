/*
 * Assigns the activity's five view fields by id in its constructor and clears them again in
 * unbind, holding the activity until then. The one-argument constructor searches the whole window,
 * while the two-argument one searches whatever root it is given.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds ExchangeHistoryActivity's five views. Each id must exist in activity_exchange_history or
 * construction throws.
 */
public class ExchangeHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null here to detect a second call.
     */
    private ExchangeHistoryActivity target;

    public ExchangeHistoryActivity_ViewBinding(ExchangeHistoryActivity target) {
        // Searches the window's decor view, so this must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeHistoryActivity_ViewBinding(ExchangeHistoryActivity target, View source) {
        this.target = target;

        // Each lookup also fails with IllegalStateException when the view found is not of the
        // given class, naming the field in the message.
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
        target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rv_exchange_history_ranking, "field 'rvRanking'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ExchangeHistoryActivity target = this.target;
        // unbind works once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the activity once unbind has
        // started.
        this.target = null;

        // Setting the fields to null lets the views be collected while the activity lives on; any
        // later use of them throws NullPointerException.
        target.mTvTitleName = null;
        target.mToolbar = null;
        target.mTvTitleRight = null;
        target.rvRanking = null;
        target.mRefreshLayout = null;
    }
}
