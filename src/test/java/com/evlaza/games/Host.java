/*
 * server() starts the GameServer only on the first call, while sServer is still null, and plants a
 * Timber tree that copies every message into LOG. launch() clears LOG and the Unity send log
 * before it builds the activity, so each test sees only its own output. await polls a condition
 * while idling the main looper, idle runs a fixed loop with no condition, and logged and sent
 * search the captured lines.
 */
package com.evlaza.games;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evlaza.games.app.App;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;
import com.evlaza.games.widget.ad.AdChanceManager;
import com.evlaza.server.GameServer;
import com.unity3d.player.UnityPlayer;
import com.woody.block.sudoku.puzzle.cn.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import timber.log.Timber;

/**
 * The host's part of a run: the game server stand-in on the port of the game_server_url setting,
 * the app started from its launcher intent, and the main looper idled while answers arrive.
 */
public final class Host {
    private static GameServer sServer;
    /** What the app logged, analytics events among it. */
    public static final List<String> LOG = new ArrayList<>();

    private Host() {
    }

    /**
     * Synchronized so concurrent callers cannot start two servers or plant two trees; a second
     * tree would add every message to LOG twice.
     */
    public static synchronized GameServer server() throws Exception {
        if (sServer == null) {
            sServer = new GameServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.game_server_url)).getPort());
            Timber.plant(new Timber.Tree() {
                @Override
                protected void log(int priority, String tag, String message, Throwable t) {
                    // Logging can happen on any thread, so every access to LOG takes this lock.
                    synchronized (LOG) {
                        LOG.add(message);
                    }
                }
            });
        }
        return sServer;
    }

    public static ActivityController<UnityMatchGameActivity> launch() throws Exception {
        server();
        UnityPlayer.sLog.clear();
        synchronized (LOG) {
            LOG.clear();
        }
        App app = App.getInstance();
        // The package's launcher intent gives the activity the same action and categories as a
        // home-screen start.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(UnityMatchGameActivity.class, intent).setup();
    }

    /**
     * Launches and waits for the guest login and the version check to come back.
     */
    public static UnityMatchGameActivity launchLoggedIn() throws Exception {
        UnityMatchGameActivity activity = launch().get();
        awaitStart();
        return activity;
    }

    public static void awaitStart() throws InterruptedException {
        // Waits for login and for lucky play to be on, then idles a little longer so requests that
        // follow them can answer too.
        await(() -> App.getInstance().isLogin() && AdChanceManager.isLuckyPlayEnabled());
        idle();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The 5000 ms deadline is wall-clock time. Each pass runs queued main-looper tasks and
        // then sleeps 10 ms, so background threads such as the server can deliver. A condition
        // that is already true returns without idling.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets requests in flight answer. */
    public static void idle() throws InterruptedException {
        // A fixed 20 rounds of idle plus a 10 ms sleep, about 200 ms, with no condition checked;
        // use await when a result must arrive.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The dialog shown under the tag, once pending transactions have run. */
    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Idling first runs any committed fragment transactions. The result is null when no
        // fragment has the tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * A substring match against every line in LOG.
     */
    public static boolean logged(String text) {
        synchronized (LOG) {
            return LOG.stream().anyMatch(line -> line.contains(text));
        }
    }

    /**
     * A prefix match, so a short name also matches longer ones; for example, sent("Set") is true
     * once SetUserInfo has been sent.
     */
    public static boolean sent(String method) {
        return UnityPlayer.sLog.stream().anyMatch(line -> line.startsWith("send:NativeBridge." + method));
    }
}
