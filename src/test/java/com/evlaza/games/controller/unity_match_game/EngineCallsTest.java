package com.evlaza.games.controller.unity_match_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.evlaza.common.core.prefs.Prefs;
import com.evlaza.common.di.provider.GsonProvider;
import com.evlaza.games.Host;
import com.evlaza.games.app.App;
import com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.evlaza.games.push.types.CustomPushContent;
import com.evlaza.games.utils.event.BranchLinkEvent;
import com.evlaza.model.user.types.User;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

/**
 * The calls the Unity engine makes on the launched game screen, and the events the app posts to it.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineCallsTest {

    private static ShadowApplication app() {
        return shadowOf(App.getInstance());
    }

    /** The link that the last started screen was opened with, if any. */
    private static String opened() {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // the result is null when nothing was started or the intent has no data.
        Intent intent = app().getNextStartedActivity();
        return intent == null || intent.getData() == null ? null : intent.getData().toString();
    }

    private static long sends(String method) {
        // Counts send lines by prefix, the same way Host.sent matches them.
        return UnityPlayer.sLog.stream().filter(line -> line.startsWith("send:NativeBridge." + method)).count();
    }

    private static void loginAs(boolean guest, boolean isNew) {
        // Gson fills the private fields from JSON without setters; setSelf with the new user
        // drives the login-dependent paths checked below.
        App.getInstance().setSelf(GsonProvider.get().fromJson("{\"id\":7,\"uid\":70,\"token\":\"t\",\"is_guest\":" + guest + ",\"is_new\":" + isNew + "}", User.class));
    }

    @Test
    public void userInfoIsSentOnInitAndOnEveryChange() throws Exception {
        UnityMatchGameActivity activity = Host.launchLoggedIn();
        UnityMatchGameViewModel viewModel = new ViewModelProvider(activity).get(UnityMatchGameViewModel.class);
        // A balance change before init sends nothing, because SetUserInfo waits for
        // gameInitCompleted.
        viewModel.mJoyBalance.set(5);
        assertEquals(0, sends("SetUserInfo"));

        activity.gameInitCompleted();
        assertEquals(1, sends("SetUserInfo"));
        assertTrue(UnityPlayer.sLog.get(UnityPlayer.sLog.size() - 1).contains("\"fake\":false,\"isGuest\":true"));
        // One send at init plus one for each field change gives 3, and turning lucky play off
        // shows up as fake true.
        viewModel.mJoyBalance.set(6);
        viewModel.mLuckyPlay.set(false);
        assertEquals(3, sends("SetUserInfo"));
        assertTrue(UnityPlayer.sLog.get(UnityPlayer.sLog.size() - 1).contains("\"joyBalance\":6,\"fake\":true"));
    }

    @Test
    public void levelsReachUmengAndOnlyANewHighestIsStored() throws Exception {
        UnityMatchGameActivity activity = Host.launchLoggedIn();
        UMGameAgent.sEvents.clear();
        // Enter, exit and complete map to start, fail and finish. The first completion of level 3
        // also adds player:3 and stores 3 as the highest level. Completing level 2 after that logs
        // only finish:2 and no level-finished event.
        activity.gameEnterLevel(3);
        activity.gameExitLevel(3);
        activity.gameCompleteLevel(3);
        activity.gameCompleteLevel(2);
        assertEquals(Arrays.asList("start:3", "fail:3", "finish:3", "player:3", "finish:2"), UMGameAgent.sEvents);
        assertEquals(3, Prefs.getInt("match_3_finished_max_level", 0));
        assertTrue(Host.logged("event custom_level_finished Bundle[{value=3}]"));
        assertFalse(Host.logged("event custom_level_finished Bundle[{value=2}]"));
    }

    @Test
    public void gameEventsAreLogged() throws Exception {
        Host.launchLoggedIn().gameLogEvent("level_bonus", "12");
        assertTrue(Host.logged("event level_bonus Bundle[{value=12}]"));
    }

    @Test
    public void appPagesOpenByDeepLinkButRateAppOpensNothing() throws Exception {
        UnityMatchGameActivity activity = Host.launchLoggedIn();
        app().clearNextStartedActivities();
        // joy_redeem opens as a woodycn deep link and logs an analytics event, while rate_app
        // starts no screen.
        activity.gameOpenAppPage("joy_redeem");
        assertEquals("woodycn://joy_redeem", opened());
        assertTrue(Host.logged("event custom_unity_game_joy"));
        activity.gameOpenAppPage("rate_app");
        assertNull(opened());
    }

    @Test
    public void remoteConfigComesFromTheServer() throws Exception {
        Host.server().mConfig.put("level_speed", "fast");
        App.getInstance().fetchRemoteConfig();
        UnityMatchGameActivity activity = Host.launchLoggedIn();
        Host.await(() -> "fast".equals(activity.gameObtainRemoteConfig("level_speed")));
    }

    @Test
    public void vibratorRunsForTheAskedTime() throws Exception {
        // Asking for 80 ms leaves the shadow vibrator running for 80 ms.
        Host.launchLoggedIn().gameVibrator(80);
        Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(80, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void branchLinksOpenOrWaitForARealLogin() throws Exception {
        UnityMatchGameActivity activity = Host.launchLoggedIn();
        app().clearNextStartedActivities();
        // A sticky link flagged false opens at once for the guest. One flagged true waits: a guest
        // login still opens nothing, and a non-guest login opens it.
        activity.mBus.postSticky(new BranchLinkEvent("woodycn://bonus_cash", false));
        assertEquals("woodycn://bonus_cash", opened());

        activity.mBus.postSticky(new BranchLinkEvent("woodycn://joy_redeem", true));
        assertNull(opened());
        loginAs(true, false);
        assertNull(opened());
        loginAs(false, false);
        assertEquals("woodycn://joy_redeem", opened());
    }

    @Test
    public void branchLinksAreDroppedWithoutLuckyPlay() throws Exception {
        // Live version 108 instead of 109 starts the app without lucky play; finally restores 109
        // because every test shares the server.
        Host.server().mLiveVersion = 108;
        try {
            UnityMatchGameActivity activity = Host.launch().get();
            // Waits only for login, because awaitStart would also wait for lucky play, which never
            // turns on here.
            Host.await(() -> App.getInstance().isLogin());
            Host.idle();
            app().clearNextStartedActivities();
            activity.mBus.postSticky(new BranchLinkEvent("woodycn://bonus_cash", false));
            assertNull(opened());
            // The link is not opened, and the sticky event is removed from the bus as well.
            assertNull(activity.mBus.getStickyEvent(BranchLinkEvent.class));
        } finally {
            Host.server().mLiveVersion = 109;
        }
    }

    @Test
    public void aLoggedInStartOpensThePushLink() throws Exception {
        // Finishing the first launch leaves the user logged in for the push start below, whose
        // redirect_url becomes the opened link.
        Host.launchLoggedIn().finish();
        Intent intent = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName())
                .putExtra("push_content", GsonProvider.get().fromJson("{\"redirect_url\":\"woodycn://lucky_slot\"}", CustomPushContent.class));
        app().clearNextStartedActivities();
        Robolectric.buildActivity(UnityMatchGameActivity.class, intent).setup();
        assertEquals("woodycn://lucky_slot", opened());
    }

    @Test
    public void dailySlotOpensOnceADayForReturningUsers() throws Exception {
        UnityMatchGameActivity activity = Host.launchLoggedIn();
        app().clearNextStartedActivities();
        // Init alone opens nothing. The first returning (not new) login opens lucky_slot, and a
        // second login on the same day opens nothing.
        activity.gameInitCompleted();
        assertNull(opened());
        loginAs(true, false);
        assertEquals("woodycn://lucky_slot", opened());
        loginAs(true, false);
        assertNull(opened());
    }

    @Test
    public void playerFollowsTheActivity() throws Exception {
        // Host.launch has cleared the Unity log before setup, so the first 11 lines are exactly
        // the calls made below, starting with the resume from setup.
        ActivityController<UnityMatchGameActivity> controller = Host.launch();
        UnityMatchGameActivity activity = controller.get();
        controller.pause().resume();
        activity.onWindowFocusChanged(true);
        activity.onConfigurationChanged(new Configuration());
        activity.onLowMemory();
        // Only one of the two trim calls is forwarded, as the two lowMemory entries show.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        // A KeyEvent built from a string has action 2 (ACTION_MULTIPLE), while onKeyDown forwards
        // an action 0 event.
        activity.dispatchKeyEvent(new KeyEvent(0, "x", 0, 0));
        activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The new intent also replaces the activity's own intent, as the action check below shows.
        controller.newIntent(new Intent("x"));
        assertEquals(Arrays.asList("resume", "pause", "resume", "focus:true", "configuration", "lowMemory", "lowMemory",
                "event:KeyEvent:2", "event:KeyEvent:0", "event:MotionEvent:0", "newIntent"), UnityPlayer.sLog.subList(0, 11));
        assertEquals("x", activity.getIntent().getAction());

        UnityPlayer player = (UnityPlayer) ((android.view.ViewGroup) activity.findViewById(com.woody.block.sudoku.puzzle.cn.R.id.game_view)).getChildAt(0);
        // unload moves the task to the back, and quit kills the process, which is seen through
        // Robolectric's process shadow.
        player.unload();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        player.quit();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
