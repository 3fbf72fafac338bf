/*
 * Fluent holder for the user snapshot. builder() returns a new empty instance, each setter assigns
 * one field and returns the same object, and build() returns that object unchanged. Fields never
 * set keep Java defaults of 0, false or null, and the setters still work after build().
 */
package com.evlaza.games.widget.types;

/**
 * The user snapshot the game receives; fake tells it that real rewards are off.
 */
public class CommonUnityParams {
    private long uid;
    private long id;
    private String username;
    private String avatarUrl;
    private double cashBalance;
    private int joyBalance;
    private boolean fake;
    private boolean isGuest;
    /**
     * Nested snapshot of app and device facts; it stays null unless environment() is called.
     */
    private GameEnvironment environment;

    public static CommonUnityParams builder() {
        return new CommonUnityParams();
    }

    /**
     * No copy is made, so later setter calls change the object already handed out.
     */
    public CommonUnityParams build() {
        return this;
    }

    public CommonUnityParams uid(long uid) {
        this.uid = uid;
        return this;
    }

    public CommonUnityParams id(long id) {
        this.id = id;
        return this;
    }

    public CommonUnityParams username(String username) {
        this.username = username;
        return this;
    }

    public CommonUnityParams avatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public CommonUnityParams cashBalance(double cashBalance) {
        this.cashBalance = cashBalance;
        return this;
    }

    public CommonUnityParams joyBalance(int joyBalance) {
        this.joyBalance = joyBalance;
        return this;
    }

    public CommonUnityParams fake(boolean fake) {
        this.fake = fake;
        return this;
    }

    public CommonUnityParams isGuest(boolean isGuest) {
        this.isGuest = isGuest;
        return this;
    }

    public CommonUnityParams environment(GameEnvironment environment) {
        this.environment = environment;
        return this;
    }
}
