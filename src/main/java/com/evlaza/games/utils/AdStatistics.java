/*
 * Thin wrappers that each send one fixed event name to FirebaseEvents.logEvent. The channel, or
 * the level as a decimal string, becomes the event's value parameter.
 */
package com.evlaza.games.utils;

import com.evlaza.games.widget.analytics.FirebaseEvents;

/**
 * Analytics events for ads and level progress.
 */
public final class AdStatistics {
    /**
     * No instances; every member is static.
     */
    private AdStatistics() {
    }

    public static void logFinishedLevel(int level) {
        FirebaseEvents.logEvent("custom_level_finished", String.valueOf(level));
    }

    public static void logBannerShow(String channel) {
        FirebaseEvents.logEvent("custom_ad_banner_show", channel);
    }

    public static void logMrecShow(String channel) {
        FirebaseEvents.logEvent("custom_ad_mrec_show", channel);
    }

    public static void logInterstitial(String channel) {
        FirebaseEvents.logEvent("custom_ad_interstitial_show", channel);
    }

    public static void logRewardVideo(String channel) {
        FirebaseEvents.logEvent("custom_ad_reward_video_show", channel);
    }
}
