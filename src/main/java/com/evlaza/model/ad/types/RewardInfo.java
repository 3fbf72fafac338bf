package com.evlaza.model.ad.types;

import java.io.Serializable;

/**
 * What a finished round won, handed to the result dialog as a route argument.
 */
public class RewardInfo implements Serializable {
    private int rewardJoy;
    private double rewardCash;
    private int rewardPoints;

    public int rewardJoy() {
        return rewardJoy;
    }

    public double rewardCash() {
        return rewardCash;
    }

    public int rewardPoints() {
        return rewardPoints;
    }

    public boolean hasReward() {
        return rewardJoy > 0 || rewardCash > 0 || rewardPoints > 0;
    }
}
