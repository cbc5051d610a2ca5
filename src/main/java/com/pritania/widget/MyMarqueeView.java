/*
 * Rotates a list of strings through a single-line TextView that ellipsizes at the end.
 * startWithList copies the list and shows item 0. The mNext runnable then moves the index on,
 * modulo the list size, every three seconds and posts itself again, but only while the view is
 * attached, because attach re-arms it and detach removes it.
 */
package com.pritania.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line text view that shows its texts in turn, switching every {@link #INTERVAL_MS} ms while
 * attached to a window.
 */
public class MyMarqueeView extends AppCompatTextView {

    private static final long INTERVAL_MS = 3000;

    private final List<String> mTexts = new ArrayList<>();
    private int mIndex;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // With zero or one text there is nothing to rotate, so the chain stops without posting
            // again.
            if (mTexts.size() < 2) {
                return;
            }
            // With three texts the index runs 0, 1, 2, 0, 1 and so on.
            mIndex = (mIndex + 1) % mTexts.size();
            setText(mTexts.get(mIndex));
            postDelayed(this, INTERVAL_MS);
        }
    };

    public MyMarqueeView(Context context) {
        this(context, null);
    }

    public MyMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Shows the first text now and the others in turn. */
    public void startWithList(List<String> texts) {
        removeCallbacks(mNext);
        mTexts.clear();
        if (texts != null) {
            mTexts.addAll(texts);
        }
        mIndex = 0;
        setText(mTexts.isEmpty() ? "" : mTexts.get(0));
        // When the view is not yet attached, onAttachedToWindow starts the rotation later instead.
        if (mTexts.size() > 1 && isAttachedToWindow()) {
            postDelayed(mNext, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a second attach from running two chains at once.
        removeCallbacks(mNext);
        if (mTexts.size() > 1) {
            postDelayed(mNext, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
