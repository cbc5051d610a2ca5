/*
 * Carries the preload config. reward and flow are strings as sent, and parallelNum and interval
 * are ints whose units this class leaves to its readers.
 */
package com.pritania.entity;

/**
 * Reply of config/get_preload_config: which ads to preload.
 */
public class PreloadConfigBean {
    private String reward;
    private String flow;
    private int parallelNum;
    private int interval;

    public String getReward() {
        return reward;
    }

    public String getFlow() {
        return flow;
    }

    public int getParallelNum() {
        return parallelNum;
    }

    public int getInterval() {
        return interval;
    }
}
