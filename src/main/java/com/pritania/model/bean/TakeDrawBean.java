/*
 * Draw count returned when a flash-sale draw is taken.
 */
package com.pritania.model.bean;

/**
 * Reply of snapUpNew/takeDrawNew.
 */
public class TakeDrawBean {
    private int drawCount;

    public int getDrawCount() {
        return drawCount;
    }
}
