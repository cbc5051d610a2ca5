/*
 * Builds the main ViewPager2 pages from a title array. Position 0 is always the welfare home,
 * every other position is a PlainPageFragment showing its title, and the page count is the array's
 * length.
 */
package com.pritania.core.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pritania.core.index.IndexFragment;

/**
 * The four main tabs (福利, 活动, 活跃度, 我的): the welfare home at 0, plain pages for the rest.
 */
public class MainAdapter extends FragmentStateAdapter {

    private final String[] titles;

    public MainAdapter(@NonNull MainActivity activity) {
        this(activity, "福利", "活动", "活跃度", "我的");
    }

    /**
     * Subclasses pass their own titles. The first title is never read, since position 0 does not
     * use it.
     */
    protected MainAdapter(@NonNull MainActivity activity, String... titles) {
        super(activity);
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new IndexFragment();
        }
        return PlainPageFragment.newInstance(titles[position]);
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }
}
