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
    private double randomCount;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public double getCpm() {
        return cpm;
    }

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getKeepShowRewardCount() {
        return keepShowRewardCount;
    }

    public void setKeepShowRewardCount(int keepShowRewardCount) {
        this.keepShowRewardCount = keepShowRewardCount;
    }

    public double getRandomCount() {
        return randomCount;
    }

    public void setRandomCount(double randomCount) {
        this.randomCount = randomCount;
    }
}
