package com.pritania.activity;

/**
 * Called once an exchange record's reward was claimed (RankingModel.receiveOlderReward).
 */
public interface RewardCallBack {
    void onReward();
}
