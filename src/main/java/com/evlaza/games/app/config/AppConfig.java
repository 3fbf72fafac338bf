/*
 * Build-time constants; with DEBUG false getEnv returns "production", and DEFAULT_CHANNEL is what
 * App.getChannel reports.
 */
package com.evlaza.games.app.config;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String DEFAULT_CHANNEL = "official";
    public static final int VERSION_CODE = 109;

    private AppConfig() {
    }

    public static String getEnv() {
        return DEBUG ? "debug" : "production";
    }
}
