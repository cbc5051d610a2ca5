/*
 * Carries the ad display config: an open flag, a cpm value, a keep-alive flag and counts for
 * videos and reward shows.
 */
package com.pritania.entity;

/**
 * Reply of config/show_ad_new.
 */
public class OpenAdBean {
    private boolean open;
    private double cpm;
    private boolean keepAlive;
    private int videoCount;
    private int keepShowRewardCount;
    /**
     * Unlike the int counts above, randomCount is a double.
     */
    private double randomCount;

    public boolean isOpen() {
        return open;
    }

    public double getCpm() {
        return cpm;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getKeepShowRewardCount() {
        return keepShowRewardCount;
    }

    public double getRandomCount() {
        return randomCount;
    }
}
