package com.ethanhua.skeleton;

import android.view.View;

/** Stand-in for Skeleton: Skeleton.bind(view).load(layout).show() puts the layout in the view's place. */
public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
