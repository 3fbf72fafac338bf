/*
 * A reward amount, readable only; nothing here sets it.
 */
package com.evlaza.model.reward.types;

public class Reward {
    private int rewardAmount;

    public int rewardAmount() {
        return rewardAmount;
    }
}
