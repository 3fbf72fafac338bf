package com.evlaza.games.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.games.app.App;

import timber.log.Timber;

/**
 * Opens links: web pages in the in-app web view, the app's own woodycn:// links in the app's screen
 * that handles them.
 */
public final class DeepLinkRouter {
    private DeepLinkRouter() {
    }

    /**
     * A link that comes from outside the current screen (push, campaign link, the game).
     */
    public static void open(String url) {
        Timber.d("open deep link %s", url);
        navigate(url);
    }

    public static void navigate(String url) {
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            ARouter.getInstance().build("/web_view/activity").withString("url", url).navigation();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                .setPackage(App.getInstance().getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No screen for %s", url);
        }
    }
}
