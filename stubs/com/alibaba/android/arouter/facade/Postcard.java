// Stand-in for ARouter's Postcard: extras for an Activity or Fragment route.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.*;
import android.os.*;
import android.util.Log;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import java.io.Serializable;

public final class Postcard {
    private final String mPath;
    private final Class<?> mDest;
    private final Context mApp;
    private final Bundle mExtras = new Bundle();
    private ActivityOptionsCompat mOptions;

    public Postcard(String path, Class<?> dest, Context app) {
        mPath = path;
        mDest = dest;
        mApp = app;
    }

    public String getPath() { return mPath; }
    public Bundle getExtras() { return mExtras; }
    public Postcard withString(String key, String value) { mExtras.putString(key, value); return this; }
    public Postcard withInt(String key, int value) { mExtras.putInt(key, value); return this; }
    public Postcard withBoolean(String key, boolean value) { mExtras.putBoolean(key, value); return this; }
    public Postcard withParcelable(String key, Parcelable value) { mExtras.putParcelable(key, value); return this; }
    public Postcard withSerializable(String key, Serializable value) { mExtras.putSerializable(key, value); return this; }
    // No interceptors exist here.
    public Postcard greenChannel() { return this; }
    public Postcard withOptionsCompat(ActivityOptionsCompat options) { mOptions = options; return this; }
    public Object navigation() { return navigation(null); }

    public Object navigation(Context context) {
        if (mDest != null && Activity.class.isAssignableFrom(mDest)) {
            Context c = context != null ? context : mApp;
            Intent intent = new Intent(c, mDest).putExtras(mExtras);
            if (!(c instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(intent, mOptions == null ? null : mOptions.toBundle());
        } else if (mDest != null && Fragment.class.isAssignableFrom(mDest)) {
            try {
                Fragment f = (Fragment) mDest.getDeclaredConstructor().newInstance();
                f.setArguments(new Bundle(mExtras));
                return f;
            } catch (ReflectiveOperationException e) {
                // Unlike ARouter, which logs a failed fragment instantiation and returns null,
                // this stub throws.
                throw new IllegalStateException(e);
            }
        } else {
            // An unknown route is only logged here; ARouter also hands it to a NavigationCallback
            // or DegradeService.
            Log.w("ARouter", "No route for " + mPath);
        }
        return null;
    }
}
