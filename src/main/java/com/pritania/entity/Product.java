/*
 * Describes one welfare product: an int pid, name, cover image, detail images, a double amount, a
 * convert count and a collect flag. It implements Serializable, and every field is a primitive or
 * String.
 */
package com.pritania.entity;

import java.io.Serializable;

/**
 * A welfare product. imgs: comma-separated detail image URLs, may be empty.
 */
public class Product implements Serializable {
    private int pid;
    private String name;
    private String img;
    private String imgs;
    private double amount;
    private int convertCount;
    private boolean collect;

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getImgs() {
        return imgs;
    }

    public double getAmount() {
        return amount;
    }

    public int getConvertCount() {
        return convertCount;
    }

    public boolean isCollect() {
        return collect;
    }

    /**
     * This is the only setter, so the collect flag can change locally while the other fields stay
     * as parsed.
     */
    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
