package com.pritania.core.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pritania.core.index.IndexFragment;

/**
 * The three main tabs of the ad-free FreeSkin app (福利, 活动, 我的): the welfare home at 0, plain
 * pages for the rest.
 */
public class MainCarAdapter extends FragmentStateAdapter {

    private static final String[] TITLES = {"福利", "活动", "我的"};

    public MainCarAdapter(@NonNull MainActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new IndexFragment();
        }
        return PlainPageFragment.newInstance(TITLES[position]);
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }
}
