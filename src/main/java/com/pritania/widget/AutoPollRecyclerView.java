/*
 * Drives the auto-scroll with one runnable that reposts itself: start arms it, each run scrolls
 * and posts itself again about every 16 ms, and stop clears the flag and removes pending posts.
 * The running flag survives detach, so a reattach resumes scrolling.
 */
package com.pritania.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls itself sideways a few pixels per frame between {@link #start()} and
 * {@link #stop()}; with an endless adapter it rolls forever.
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long DELAY_MS = 16;
    private static final int STEP_PX = 2;

    private boolean mRunning;

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            // Both axes get the step, and RecyclerView drops the axis its layout manager cannot
            // scroll, so a horizontal list moves 2 px per 16 ms, about 125 px a second.
            scrollBy(STEP_PX, STEP_PX);
            postDelayed(this, DELAY_MS);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Clearing first keeps repeated start calls from queueing a second runnable, which would
        // double the speed.
        stop();
        mRunning = true;
        postDelayed(mPoll, DELAY_MS);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mPoll);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending posts are dropped while detached, but mRunning stays set so that
        // onAttachedToWindow can resume.
        removeCallbacks(mPoll);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(mPoll);
            postDelayed(mPoll, DELAY_MS);
        }
    }
}
