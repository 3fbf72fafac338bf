/*
 * A lucky bag's id, with the type and amount of the reward it holds.
 */
package com.evlaza.model.joy.types;

public class LuckyBagInfo {
    private int id;
    private String rewardType;
    private int rewardAmount;

    public int id() {
        return id;
    }

    public String rewardType() {
        return rewardType;
    }

    public int rewardAmount() {
        return rewardAmount;
    }
}
