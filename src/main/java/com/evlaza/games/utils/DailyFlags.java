package com.evlaza.games.utils;

import com.evlaza.common.core.AppTimeZone;
import com.evlaza.common.core.prefs.Prefs;

import org.threeten.bp.LocalDate;

/**
 * Once-a-day flags: the key holds the epoch day it was last marked on.
 */
public final class DailyFlags {
    private DailyFlags() {
    }

    public static boolean isShownToday(String key) {
        return Prefs.getLong(key, -1) == today();
    }

    public static void markShownToday(String key) {
        Prefs.putLong(key, today());
    }

    private static long today() {
        return LocalDate.now(AppTimeZone.DEFAULT).toEpochDay();
    }
}
