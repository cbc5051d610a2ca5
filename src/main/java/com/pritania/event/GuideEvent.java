package com.pritania.event;

/**
 * Starts the main guide; carries the coins one item gives.
 */
public class GuideEvent {
    private int itemOneCoin;

    public GuideEvent() {
    }

    public GuideEvent(int itemOneCoin) {
        this.itemOneCoin = itemOneCoin;
    }

    public int getItemOneCoin() {
        return itemOneCoin;
    }
}
