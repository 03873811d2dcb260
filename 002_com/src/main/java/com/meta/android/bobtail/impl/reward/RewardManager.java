package com.meta.android.bobtail.impl.reward;

/**
 * The reward rule of the ad being shown: how long it must be watched to earn the reward.
 */
public final class RewardManager {
    private static final RewardManager INSTANCE = new RewardManager();

    private long rewardDuration;

    public static RewardManager getInstance() {
        return INSTANCE;
    }

    public long getRewardDuration() {
        return rewardDuration;
    }
}
