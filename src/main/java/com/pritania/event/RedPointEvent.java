package com.pritania.event;

/**
 * Whether the exchange tab's red point shows.
 */
public class RedPointEvent {
    public RedPointEvent(boolean show) {
    }
}
