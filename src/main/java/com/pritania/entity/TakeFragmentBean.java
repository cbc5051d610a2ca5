/*
 * One fragment grant as a name and count, serializable since both fields are String or int.
 */
package com.pritania.entity;

import java.io.Serializable;

/**
 * Fragments received.
 */
public class TakeFragmentBean implements Serializable {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
