package com.ethanhua.skeleton;

/** Stand-in for Skeleton's screen: a shown skeleton that hide() takes away again. */
public interface SkeletonScreen {
    void show();

    void hide();
}
