/*
 * Offers two ways to share: plain text through the system chooser, or a web link through the
 * social share library for one chosen platform, with the outcome passed to the callback.
 */
package com.evlaza.games.utils;

import android.app.Activity;
import android.content.Intent;

import com.evlaza.common.core.function.ResultCallback;
import com.evlaza.games.app.App;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import javax.inject.Inject;

public class ShareUtils {
    @Inject
    public ShareUtils() {
    }

    /**
     * Lets the user pick the app that shares the text.
     */
    public void shareText(String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // Started from the application context rather than an activity, so FLAG_ACTIVITY_NEW_TASK
        // is required.
        App.getInstance().startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void shareWeb(Activity activity, UMWeb web, ResultCallback<SHARE_MEDIA> callback, SHARE_MEDIA media) {
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(callback::onResult).share();
    }
}
