/*
 * Fluent holder of app and device facts, built the same way as CommonUnityParams. builder()
 * creates an empty instance, each setter writes one field and returns this, and build() hands back
 * the same object. Setters may be chained in any order, and calling one twice keeps the last
 * value.
 */
package com.evlaza.games.widget.types;

/**
 * The app and device facts the game sends along with its own requests.
 */
public class GameEnvironment {
    private String env;
    private String appChannel;
    private String appVersion;
    /**
     * Defaults to 0 when appVersionCode() is never called.
     */
    private int appVersionCode;
    private String mac;
    private String token;
    private String shumeiDeviceId;
    private String deviceTimezone;
    private String deviceId;
    private String appLanguage;
    private String deviceLanguage;
    private String deviceCountry;
    /**
     * Defaults to false when isOversea() is never called.
     */
    private boolean isOversea;
    private String packageId;

    /**
     * Each call gives a fresh instance, so separate builds never share fields.
     */
    public static GameEnvironment builder() {
        return new GameEnvironment();
    }

    /**
     * Returns this rather than a copy, so the result stays mutable through the setters.
     */
    public GameEnvironment build() {
        return this;
    }

    public GameEnvironment env(String env) {
        this.env = env;
        return this;
    }

    public GameEnvironment appChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public GameEnvironment appVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public GameEnvironment appVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
        return this;
    }

    public GameEnvironment mac(String mac) {
        this.mac = mac;
        return this;
    }

    /**
     * Stored as given, so a null argument leaves the field null.
     */
    public GameEnvironment token(String token) {
        this.token = token;
        return this;
    }

    public GameEnvironment shumeiDeviceId(String shumeiDeviceId) {
        this.shumeiDeviceId = shumeiDeviceId;
        return this;
    }

    public GameEnvironment deviceTimezone(String deviceTimezone) {
        this.deviceTimezone = deviceTimezone;
        return this;
    }

    public GameEnvironment deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public GameEnvironment appLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
        return this;
    }

    public GameEnvironment deviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
        return this;
    }

    public GameEnvironment deviceCountry(String deviceCountry) {
        this.deviceCountry = deviceCountry;
        return this;
    }

    public GameEnvironment isOversea(boolean isOversea) {
        this.isOversea = isOversea;
        return this;
    }

    public GameEnvironment packageId(String packageId) {
        this.packageId = packageId;
        return this;
    }
}
