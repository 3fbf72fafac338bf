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
        return Math.max(0, DAILY_CHANCES - usedToday());
    }

    public static void consumeChance() {
        int used = usedToday();
        DailyFlags.markShownToday(KEY_CHANCE_DAY);
        Prefs.putInt(KEY_CHANCE_USED, used + 1);
    }

    /**
     * Chances used on earlier days do not count.
     */
    private static int usedToday() {
        return DailyFlags.isShownToday(KEY_CHANCE_DAY) ? Prefs.getInt(KEY_CHANCE_USED, 0) : 0;
    }
}
