// Stand-in for the TopOn placement configuration.
package com.evlaza.topon.config;

import java.util.List;

public class AdConfig {
    private final String mBannerId, mMrecId, mNativeBannerId;

    // The stand-in only shows view ads, so only their placements are kept.
    public AdConfig(List<String> rewardedIds, List<String> interstitialIds, List<String> splashIds,
            List<String> nativeIds, String bannerId, String mrecId, String nativeBannerId) {
        mBannerId = bannerId;
        mMrecId = mrecId;
        mNativeBannerId = nativeBannerId;
    }

    public String getBannerId() { return mBannerId; }
    public String getMrecId() { return mMrecId; }
    public String getNativeBannerId() { return mNativeBannerId; }
}
