/*
 * Gives each RecyclerView item fixed margins, given in dp, which are converted to pixels with the
 * screen density on every offset query.
 */
package com.pritania.widget.recycleview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same space (in dp) around every item: left, top, right, bottom.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;

    public ItemDecoration(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // Values are rounded, so at density 2.75 a 5 dp margin becomes 14 px (13.75 rounded). Each
        // item gets its own margins, so in a vertical list the gap between neighbours is one
        // item's bottom plus the next item's top.
        outRect.set(Math.round(mLeft * density), Math.round(mTop * density),
                Math.round(mRight * density), Math.round(mBottom * density));
    }
}
