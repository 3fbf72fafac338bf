package com.evlaza.model.ad.types;

/**
 * Outcome of a rewarded ad: the server's reward, a local reward (fake) that needs no server, or an
 * error with its code.
 */
public class AdRewardInfo {
    private int error_code;
    private int amount;
    private boolean fake;

    public static AdRewardInfo error(int code) {
        AdRewardInfo info = new AdRewardInfo();
        info.error_code = code;
        return info;
    }

    public static AdRewardInfo fake() {
        AdRewardInfo info = new AdRewardInfo();
        info.fake = true;
        return info;
    }

    public boolean isError() {
        return error_code != 0;
    }

    public int error_code() {
        return error_code;
    }

    public int amount() {
        return amount;
    }

    public boolean isFake() {
        return fake;
    }
}
