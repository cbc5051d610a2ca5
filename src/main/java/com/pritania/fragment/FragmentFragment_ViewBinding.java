/*
 * Butter Knife binding for FragmentFragment: the constructor looks up the fragment's three views
 * in the inflated layout and writes them into its fields, and unbind clears those fields again.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class FragmentFragment_ViewBinding implements Unbinder {
  private FragmentFragment target;

  public FragmentFragment_ViewBinding(FragmentFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, so the layout and the field types
    // must match.
    target.rvMyBag = Utils.findRequiredViewAsType(source, R.id.rv_bag_fragment, "field 'rvMyBag'", RecyclerView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_bag_fragment_remind, "field 'tvRemind'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_bag_fragment_compound_fragment, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentFragment target = this.target;
    // A second unbind call fails here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyBag = null;
    target.tvRemind = null;
    target.tvConfirm = null;
  }
}
