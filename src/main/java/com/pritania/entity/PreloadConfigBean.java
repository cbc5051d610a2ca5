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

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public int getParallelNum() {
        return parallelNum;
    }

    public void setParallelNum(int parallelNum) {
        this.parallelNum = parallelNum;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
