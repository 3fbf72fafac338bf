package com.evlaza.games;

import com.evlaza.games.app.App;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches the app from its launcher intent, lets the game report that it is
 * ready, and prints what reached the Unity stand-in. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        UnityMatchGameActivity activity = Host.launchLoggedIn();
        activity.gameInitCompleted();
        Host.idle();
        System.out.println("Launched " + activity.getLocalClassName() + ", user " + App.getInstance().getSelf().getUsername());
        System.out.println("Unity player received:");
        UnityPlayer.sLog.forEach(line -> System.out.println("  " + line));
    }
}
