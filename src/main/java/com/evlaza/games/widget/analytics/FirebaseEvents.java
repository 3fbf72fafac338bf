/*
 * Every public method builds a Bundle and goes through log, which writes a debug line and then
 * sends the event to Firebase Analytics for the application context. The parameter key is "value"
 * for logEvent and logGameEvent and "action" for logEventAction. The one-argument logEvent sends
 * no parameters.
 */
package com.evlaza.games.widget.analytics;

import android.os.Bundle;

import com.evlaza.games.app.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import timber.log.Timber;

public final class FirebaseEvents {
    private FirebaseEvents() {
    }

    public static void logEvent(String name) {
        log(name, new Bundle());
    }

    public static void logEvent(String name, String value) {
        Bundle params = new Bundle();
        params.putString("value", value);
        log(name, params);
    }

    public static void logEventAction(String name, String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        log(name, params);
    }

    /**
     * Events the game names itself.
     */
    public static void logGameEvent(String keyName, String value) {
        logEvent(keyName, value);
    }

    private static void log(String name, Bundle params) {
        Timber.d("event %s %s", name, params);
        FirebaseAnalytics.getInstance(App.getInstance()).logEvent(name, params);
    }
}
