// Stand-in for the TopOn interstitial callbacks.
package com.evlaza.topon.listener;

import org.jetbrains.annotations.NotNull;

public class InterstitialListener {
    public void onShow() {}
    public void onClose() {}
    public void onShowFailed(@NotNull String error) {}
}
