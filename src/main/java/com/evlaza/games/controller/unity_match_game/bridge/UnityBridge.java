/*
 * Holds one eager instance whose public methods each forward a JSON string to a fixed method name
 * on one Unity scene object. Every message is logged first.
 */
package com.evlaza.games.controller.unity_match_game.bridge;

import com.unity3d.player.UnityPlayer;

import timber.log.Timber;

/**
 * Sends JSON answers to the game's bridge object in the Unity scene.
 */
public final class UnityBridge {
    private static final String GAME_OBJECT = "NativeBridge";
    private static final UnityBridge INSTANCE = new UnityBridge();

    private UnityBridge() {
    }

    public static UnityBridge getInstance() {
        return INSTANCE;
    }

    public void setUserInfo(String json) {
        send("SetUserInfo", json);
    }

    public void onRewardVideoResult(String json) {
        send("OnRewardVideoResult", json);
    }

    public void showReward(String json) {
        send("ShowReward", json);
    }

    private void send(String method, String json) {
        Timber.d("UnitySendMessage %s %s", method, json);
        // Unity delivers the string to the method of that name on the scripts of the named scene
        // object.
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, json);
    }
}
