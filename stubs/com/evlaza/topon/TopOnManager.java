// Stand-in for the TopOn ad module: replays ad callbacks.
package com.evlaza.topon;

import android.app.Activity;
import android.content.Context;
import android.os.*;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;
import com.evlaza.topon.config.AdConfig;
import com.evlaza.topon.listener.*;
import java.lang.ref.WeakReference;
import java.util.function.*;

public class TopOnManager {
    private static final TopOnManager INSTANCE = new TopOnManager();
    private AdConfig mAdConfig;
    private boolean mInit, mRewardedAvailable = true, mInterstitialAvailable = true;
    private WeakReference<Activity> mActivity;
    public static TopOnManager getInstance() { return INSTANCE; }
    public boolean hasInitTopOn() { return mInit; }

    public void initTopOn(Function<Builder, Void> init) {
        Builder b = new Builder();
        init.apply(b);
        mAdConfig = b.mAdConfig;
        mInit = true;
    }

    public AdConfig getAdConfig() { return mAdConfig; }
    public void preHandle(Activity activity) { mActivity = new WeakReference<>(activity); }
    public boolean isRewardedReady() { return mInit && mRewardedAvailable; }

    /** Only a test's own call makes the stand-in fail: ads are available by default. */
    public void setAdsAvailable(boolean rewarded, boolean interstitial) {
        mRewardedAvailable = rewarded;
        mInterstitialAvailable = interstitial;
    }

    public void showRewardedVideo(RewardedVideoListener l) {
        show(isRewardedReady(), l::onShowFailed, () -> { l.onShow(); l.onRewarded(); l.onClose(); });
    }

    public void showInterstitial(InterstitialListener l) {
        show(mInit && mInterstitialAvailable, l::onShowFailed, () -> { l.onShow(); l.onClose(); });
    }

    private void show(boolean ready, Consumer<String> fail, Runnable callbacks) {
        if (ready) new Handler(Looper.getMainLooper()).post(callbacks);
        else fail.accept(mInit ? "no ad available" : "TopOn not initialised");
    }

    public void loadAdView(Activity activity, ViewGroup container, String placementId) {
        TextView ad = new TextView(activity);
        ad.setText("AD " + placementId);
        ad.setTextColor(0xFFFFFFFF);
        ad.setBackgroundColor(0xFF1E5BD6);
        container.addView(ad, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        private Context mContext;
        private String mChannel, mAppId, mAppKey;
        private AdConfig mAdConfig;

        public Builder prepare() {
            mContext = null;
            mChannel = mAppId = mAppKey = null;
            mAdConfig = null;
            return this;
        }

        public Builder setContext(Context context) { mContext = context; return this; }
        public Builder setChannel(String channel) { mChannel = channel; return this; }
        public Builder setAppId(String appId) { mAppId = appId; return this; }
        public Builder setAppKey(String appKey) { mAppKey = appKey; return this; }
        public Builder setAdConfig(AdConfig adConfig) { mAdConfig = adConfig; return this; }
    }
}
