/*
 * Each public method passes the private load a function that picks one placement id from the ad
 * manager's config. It then logs an event or a debug line only if load went ahead. Nothing is
 * loaded or logged while the manager reports it has not been initialised.
 */
package com.evlaza.games.widget.ad;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.evlaza.games.utils.AdStatistics;
import com.evlaza.topon.TopOnManager;
import com.evlaza.topon.config.AdConfig;

import java.util.function.Function;

import timber.log.Timber;

/**
 * Loads banner-style ads into a container, with the placements of the ad config.
 */
public final class AdBannerLoader {
    private AdBannerLoader() {
    }

    public static void loadBanner(Activity activity, ViewGroup container, String channel) {
        if (load(activity, container, AdConfig::getBannerId)) {
            AdStatistics.logBannerShow(channel);
        }
    }

    public static void loadMrec(Activity activity, ViewGroup container, String channel) {
        if (load(activity, container, AdConfig::getMrecId)) {
            AdStatistics.logMrecShow(channel);
        }
    }

    /**
     * The native banner of a reward screen.
     */
    public static void load(AppCompatActivity activity, ViewGroup container, String source) {
        // The method reference cannot be a String, so this call resolves to the private overload
        // rather than back to this method.
        if (load(activity, container, AdConfig::getNativeBannerId)) {
            Timber.d("native banner for %s", source);
        }
    }

    private static boolean load(Activity activity, ViewGroup container, Function<AdConfig, String> placement) {
        TopOnManager manager = TopOnManager.getInstance();
        if (!manager.hasInitTopOn()) {
            return false;
        }
        // Returns true once the request is handed over, whatever the ad then does, so the show
        // events above are counted per request.
        manager.loadAdView(activity, container, placement.apply(manager.getAdConfig()));
        return true;
    }
}
