package com.evlaza.games.controller.unity_match_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.evlaza.games.Host;
import com.evlaza.games.app.App;
import com.evlaza.games.controller.upgrade.UpgradeActivity;
import com.evlaza.games.widget.ad.AdChanceManager;
import com.evlaza.model.common.types.VersionInfo;
import com.evlaza.topon.TopOnManager;
import com.unity3d.player.UnityPlayer;
import com.woody.block.sudoku.puzzle.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameScreenStartTest {

    private static ViewGroup gameView(UnityMatchGameActivity activity) {
        return activity.findViewById(R.id.game_view);
    }

    @Test
    public void firstStartLogsInAsGuestAndSecondStartKeepsTheSession() throws Exception {
        UnityMatchGameActivity activity = Host.launchLoggedIn();
        assertTrue(gameView(activity).getChildAt(0) instanceof UnityPlayer);
        assertTrue(TopOnManager.getInstance().hasInitTopOn());
        assertTrue(App.getInstance().isGuest());
        assertTrue(AdChanceManager.isLuckyPlayEnabled());
        // The id from the first start must survive a finish and relaunch, showing the session is
        // kept instead of a new guest login.
        long id = App.getInstance().getSelf().getId();
        activity.finish();

        Host.launchLoggedIn();
        assertEquals(id, App.getInstance().getSelf().getId());
    }

    @Test
    public void unityArgumentsPassThroughAndASecondInstanceFinishes() throws Exception {
        Intent intent = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        Host.server();
        ActivityController<UnityMatchGameActivity> controller = Robolectric.buildActivity(UnityMatchGameActivity.class, intent.putExtra("unity", "-batch"));
        assertEquals("-batch", controller.setup().get().getIntent().getStringExtra("unity"));

        controller = Robolectric.buildActivity(UnityMatchGameActivity.class, intent);
        // Not task root, so create() finishes this instance before any UnityPlayer is added to the
        // game view.
        shadowOf(controller.get()).setIsTaskRoot(false);
        UnityMatchGameActivity second = controller.create().get();
        assertTrue(second.isFinishing());
        assertEquals(0, gameView(second).getChildCount());
    }

    @Test
    public void aForcedUpgradeOpensTheUpgradeScreen() throws Exception {
        // A minimum of 110 with a live version of 111 makes the version check demand a forced
        // upgrade; finally restores 100 and 109.
        Host.server().mMinVersion = 110;
        Host.server().mLiveVersion = 111;
        try {
            Host.launch();
            // Waits until a screen start is queued, then takes it; its extra carries the parcelled
            // VersionInfo.
            Host.await(() -> shadowOf(App.getInstance()).peekNextStartedActivity() != null);
            Intent upgrade = shadowOf(App.getInstance()).getNextStartedActivity();
            assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
            VersionInfo info = upgrade.getParcelableExtra("version_info");
            // force_update is a Boolean, so a null value would throw on unboxing here instead of
            // failing the assert.
            assertTrue(info.need_upgrade() && info.force_update());
            assertFalse(info.fake());
        } finally {
            Host.server().mMinVersion = 100;
            Host.server().mLiveVersion = 109;
        }
    }
}
