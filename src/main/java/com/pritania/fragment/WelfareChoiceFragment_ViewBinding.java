package com.pritania.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

/**
 * Copies the grid into the fragment's field. unbind sets it back to null, so a late response skips
 * the grid.
 */
public class WelfareChoiceFragment_ViewBinding implements Unbinder {
    private WelfareChoiceFragment target;

    public WelfareChoiceFragment_ViewBinding(WelfareChoiceFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type. The quoted text names the field in
        // that error.
        target.mRvSkin = Utils.findRequiredViewAsType(source, R.id.rv_choice_skin, "field 'mRvSkin'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WelfareChoiceFragment target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSkin = null;
    }
}
