package com.pritania.core.main;

import androidx.annotation.NonNull;

/**
 * The three main tabs of the ad-free FreeSkin app (福利, 活动, 我的): the welfare home at 0, plain
 * pages for the rest.
 */
public class MainCarAdapter extends MainAdapter {

    public MainCarAdapter(@NonNull MainActivity activity) {
        super(activity, "福利", "活动", "我的");
    }
}
