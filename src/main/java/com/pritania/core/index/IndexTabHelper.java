package com.pritania.core.index;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pritania.R;
import com.pritania.entity.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one welfare list page per welfare type into the index page's pager, with the type names
 * as tabs. A later init over the same TabLayout replaces the earlier pages and tabs.
 */
public class IndexTabHelper {

    private final IndexFragment mFragment;
    private final List<Type> mTypes;

    public IndexTabHelper(IndexFragment fragment, List<Type> types) {
        mFragment = fragment;
        mTypes = types == null ? new ArrayList<>() : new ArrayList<>(types);
    }

    public void init(TabLayout tabLayout, ViewPager2 viewPager) {
        if (tabLayout == null || viewPager == null) {
            return;
        }
        // The mediator of an earlier init is kept on the TabLayout so it can be detached here.
        Object old = tabLayout.getTag(R.id.tab_layout);
        if (old instanceof TabLayoutMediator) {
            ((TabLayoutMediator) old).detach();
        }
        viewPager.setAdapter(new FragmentStateAdapter(mFragment) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return WelfareListFragment.newInstance(mTypes.get(position).getId(), position);
            }

            @Override
            public int getItemCount() {
                return mTypes.size();
            }
        });
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(mTypes.get(position).getName()));
        mediator.attach();
        tabLayout.setTag(R.id.tab_layout, mediator);
    }
}
