package com.evlaza.games.widget.ad;

import com.evlaza.common.core.prefs.Prefs;
import com.evlaza.games.utils.DailyFlags;

/**
 * Whether lucky play is on, and the daily chances of bonus ads. Both are kept in prefs.
 */
public final class AdChanceManager {
    private static final int DAILY_CHANCES = 10;
    private static final String KEY_CHANCE_DAY = "ad_chance_day";
    private static final String KEY_CHANCE_USED = "ad_chance_used";

    private AdChanceManager() {
    }

    public static void setLuckyPlayEnabled(boolean enabled) {
        Prefs.putBoolean("lucky_play_enabled", enabled);
    }

    public static boolean isLuckyPlayEnabled() {
        return Prefs.getBoolean("lucky_play_enabled", false);
    }

    /**
     * Without lucky play the bonus ad opens a lucky chest instead of paying cash.
     */
    public static boolean isLuckyChest() {
        return !isLuckyPlayEnabled();
    }

    public static int getChance() {
        return DailyFlags.isShownToday(KEY_CHANCE_DAY) ? Math.max(0, DAILY_CHANCES - Prefs.getInt(KEY_CHANCE_USED, 0)) : DAILY_CHANCES;
    }

    public static void consumeChance() {
        int used = DailyFlags.isShownToday(KEY_CHANCE_DAY) ? Prefs.getInt(KEY_CHANCE_USED, 0) : 0;
        DailyFlags.markShownToday(KEY_CHANCE_DAY);
        Prefs.putInt(KEY_CHANCE_USED, used + 1);
    }
}
