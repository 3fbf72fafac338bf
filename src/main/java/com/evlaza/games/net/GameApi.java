/*
 * Retrofit service for the game server. Each method maps to one endpoint and returns an RxJava
 * Single that emits the parsed body once or fails. The request is made when the Single is
 * subscribed, on whatever scheduler the caller picks.
 */
package com.evlaza.games.net;

import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.common.types.VersionInfo;
import com.evlaza.model.joy.types.LuckyBagInfo;
import com.evlaza.model.reward.types.Reward;
import com.evlaza.model.user.types.User;
import com.evlaza.model.user.types.UserProperty;

import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The game server's API. Failed calls answer with an HTTP error whose body is {"code", "message"}.
 */
public interface GameApi {
    @FormUrlEncoded
    @POST("user/login_device")
    Single<User> loginWithDeviceId(@Field("device_id") String deviceId);

    @GET("user/property")
    Single<UserProperty> getUserProperty();

    @GET("app/version")
    Single<VersionInfo> getVersionInfo(@Query("version_code") int versionCode);

    @GET("app/config")
    Single<Map<String, String>> getConfig();

    @POST("reward/newcomer")
    Single<Reward> getNewcomerReward(@Query("day") int day);

    @POST("reward/offline")
    Single<Reward> getOfflineReward();

    @POST("lucky_bag/receive")
    Single<LuckyBagInfo> luckyBagReceive();

    @POST("lucky_bag/open")
    Single<LuckyBagInfo> luckyBagOpen(@Query("id") int id);

    /**
     * Retrofit leaves out any query parameter whose value is null, so extra, amount and times may
     * each be passed as null.
     */
    @POST("ad/reward")
    Single<AdRewardInfo> requestAdReward(@Query("placement") String placement, @Query("extra") String extra,
                                         @Query("amount") Integer amount, @Query("times") Integer times);
}
