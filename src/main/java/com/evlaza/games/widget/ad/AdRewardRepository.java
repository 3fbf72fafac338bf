/*
 * Answers from two fixed placement lists and forwards reward requests to GameApi. requestReward
 * moves the network call onto the io scheduler, leaving callers to choose where they observe the
 * result.
 */
package com.evlaza.games.widget.ad;

import com.evlaza.games.net.GameApi;
import com.evlaza.model.ad.types.AdRewardInfo;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Which ad placements the server pays for, and which accept only a rewarded video.
 */
@Singleton
public class AdRewardRepository {
    /**
     * Membership is an exact string match, so an unknown or null placement is in neither list.
     */
    private static final List<String> SERVER_REWARDS = Arrays.asList("lucky_slot", "training_end");
    private static final List<String> VIDEO_REQUIRED = Arrays.asList("sort_reward");

    private final GameApi mApi;

    @Inject
    public AdRewardRepository(GameApi api) {
        mApi = api;
    }

    public boolean isServerReward(String placement) {
        return SERVER_REWARDS.contains(placement);
    }

    public boolean isRewardVideoRequired(String placement) {
        return VIDEO_REQUIRED.contains(placement);
    }

    public Single<AdRewardInfo> requestReward(String placement, Object object, Integer amount, Integer times) {
        // The extra object is sent as its String.valueOf text, e.g. 42 becomes "42". null stays
        // null, so the extra parameter is left out.
        return mApi.requestAdReward(placement, object == null ? null : String.valueOf(object), amount, times)
                .subscribeOn(Schedulers.io());
    }
}
