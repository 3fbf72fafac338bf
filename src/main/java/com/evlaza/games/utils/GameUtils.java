package com.evlaza.games.utils;

import com.evlaza.common.core.AppTimeZone;
import com.evlaza.common.core.prefs.Prefs;

import org.threeten.bp.LocalDate;

import java.util.HashMap;
import java.util.Map;

public final class GameUtils {
    private static final Map<String, String> sRemoteConfig = new HashMap<>();

    private GameUtils() {
    }

    public static synchronized void activateRemoteConfig(Map<String, String> config) {
        sRemoteConfig.clear();
        sRemoteConfig.putAll(config);
    }

    /**
     * The activated value for the key; empty when the key is unknown or nothing is activated yet.
     */
    public static synchronized String getRemoteConfig(String key) {
        String value = sRemoteConfig.get(key);
        return value == null ? "" : value;
    }

    /**
     * On unless the remote config turns it off.
     */
    public static boolean isOfflineRewardEnabled() {
        return !"false".equals(getRemoteConfig("offline_reward_enabled"));
    }

    /**
     * Day of the newcomer period, counted from 1 on the first day the app asked for it.
     */
    public static int getNewcomerRewardDay() {
        long today = LocalDate.now(AppTimeZone.DEFAULT).toEpochDay();
        if (!Prefs.contains("newcomer_first_day")) {
            Prefs.putLong("newcomer_first_day", today);
        }
        return (int) (today - Prefs.getLong("newcomer_first_day", today)) + 1;
    }
}
