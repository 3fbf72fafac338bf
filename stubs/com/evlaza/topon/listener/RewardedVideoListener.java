// Stand-in for the TopOn rewarded video callbacks.
package com.evlaza.topon.listener;

import org.jetbrains.annotations.NotNull;

public abstract class RewardedVideoListener {
    public abstract void onRewarded();
    public void onShow() {}
    public void onClose() {}
    public void onShowFailed(@NotNull String error) {}
}
