/*
 * Static wrapper over one private SharedPreferences file opened in init; each getter returns the
 * given default when the key is absent, and each setter writes through apply.
 */
package com.evlaza.common.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store. init is called once by the Application.
 */
public final class Prefs {
    /**
     * Null until init, so every method here needs init to have run first.
     */
    private static SharedPreferences sPrefs;

    private Prefs() {
    }

    public static void init(Context context) {
        sPrefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return sPrefs.contains(key);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sPrefs.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once, so a following get sees the new value, while
        // the disk write happens in the background.
        sPrefs.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sPrefs.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        sPrefs.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return sPrefs.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        sPrefs.edit().putLong(key, value).apply();
    }

    /**
     * def is returned only for a missing key; a key stored with another type throws
     * ClassCastException.
     */
    public static String getString(String key, String def) {
        return sPrefs.getString(key, def);
    }

    public static void putString(String key, String value) {
        sPrefs.edit().putString(key, value).apply();
    }
}
