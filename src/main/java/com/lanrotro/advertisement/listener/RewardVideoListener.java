package com.lanrotro.advertisement.listener;

/** Told when a reward video has been watched to the end. */
public interface RewardVideoListener {
    void onComplete();
}
