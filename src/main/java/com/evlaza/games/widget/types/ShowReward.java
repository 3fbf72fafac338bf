package com.evlaza.games.widget.types;

/**
 * A reward for the game to show, with its amount formatted for display.
 */
public class ShowReward {
    private int amount;
    private String amountText;

    public static ShowReward create(int amount, String amountText) {
        ShowReward reward = new ShowReward();
        reward.amount = amount;
        reward.amountText = amountText;
        return reward;
    }
}
