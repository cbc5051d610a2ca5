package com.pritania.event;

/**
 * Whether the exchange tab's red point shows.
 */
public class RedPointEvent {
    private final boolean show;

    public RedPointEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
