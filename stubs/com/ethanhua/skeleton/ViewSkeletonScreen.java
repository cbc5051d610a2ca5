/*
 * Only mSkeletonView records whether the swap is in place, so a repeated show(), or a hide()
 * before show(), does nothing; hide() puts the view back at the skeleton's current index.
 */
package com.ethanhua.skeleton;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Skeleton's view screen: show() swaps the bound view in its parent for the inflated
 * skeleton layout (same index, layout params and id), hide() puts the view back. No shimmer.
 */
public class ViewSkeletonScreen implements SkeletonScreen {
    private static final String TAG = "ViewSkeletonScreen";

    private final View mView;
    private final int mLayoutRes;
    private View mSkeletonView;

    private ViewSkeletonScreen(Builder builder) {
        mView = builder.view;
        mLayoutRes = builder.layoutRes;
    }

    @Override
    public void show() {
        if (mSkeletonView != null) {
            return;
        }
        if (!(mView.getParent() instanceof ViewGroup)) {
            Log.e(TAG, "the bound view has no parent");
            return;
        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        int index = parent.indexOfChild(mView);
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        View skeleton = LayoutInflater.from(mView.getContext()).inflate(mLayoutRes, parent, false);
        skeleton.setId(mView.getId());
        parent.removeViewAt(index);
        parent.addView(skeleton, index, params);
        mSkeletonView = skeleton;
    }

    @Override
    public void hide() {
        if (mSkeletonView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mSkeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(mSkeletonView);
            parent.removeViewAt(index);
            parent.addView(mView, index, mView.getLayoutParams());
        }
        mSkeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int layoutRes;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** Kept for the API; the stand-in never shimmers. */
        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
