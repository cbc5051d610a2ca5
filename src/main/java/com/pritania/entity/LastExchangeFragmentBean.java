package com.pritania.entity;

/**
 * The last exchangeable fragment; countDown in ms.
 */
public class LastExchangeFragmentBean {
    private long countDown;
    private String pid;

    public long getCountDown() {
        return countDown;
    }

    public String getPid() {
        return pid;
    }
}
