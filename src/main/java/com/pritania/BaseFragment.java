/*
 * Creates each page's view from its layout id and binds annotated fields against that view. It
 * keeps the Unbinder so the bindings can be released in onDestroyView. initLayout runs inside
 * onCreateView, before the view is returned and attached.
 */
package com.pritania;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page: inflates getLayout(), binds the views, then calls initLayout(). Bound views are
 * cleared when the view is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    protected abstract int getLayout();

    protected abstract void initLayout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // Binds against the inflated view, not the activity, so fields resolve only within this
        // page's layout.
        mUnbinder = ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check, and setting the field to null after unbinding, make a repeated
        // onDestroyView harmless. The catch covers an Unbinder that was already cleared, whose
        // unbind throws IllegalStateException.
        if (mUnbinder != null) {
            try {
                mUnbinder.unbind();
            } catch (IllegalStateException ignored) {
                // already unbound
            }
            mUnbinder = null;
        }
    }

    /**
     * Starts the given activity.
     */
    public void toLinkPageNormal(Class<?> cls) {
        // getActivity is null once the fragment is detached; the start is then dropped without
        // notice.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), cls));
        }
    }
}
