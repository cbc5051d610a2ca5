package com.pritania.entity;

/**
 * Fragments received.
 */
public class TakeFragmentBean {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
