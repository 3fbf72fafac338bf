/*
 * Robolectric tests of the reward screens: the newcomer SpecialRewardDialog raised by a
 * remote-config fetch, the offline reward offered on relaunch, SortRewardDialog built through its
 * ARouter route with a RewardInfo, its lucky-chest tip, and RewardCollectOverlay on the window's
 * decor view. Dialogs are looked up by tag through Host.dialog, and views added to the window are
 * detected by counting decor children. One test swaps RxJava's computation scheduler for a
 * TestScheduler to step countdowns by hand, and resetRx undoes the swap after every test.
 */
package com.evlaza.games.controller.unity_match_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.core.prefs.Prefs;
import com.evlaza.common.di.provider.GsonProvider;
import com.evlaza.games.Host;
import com.evlaza.games.app.App;
import com.evlaza.games.controller.unity_match_game.fragment.SortRewardDialog;
import com.evlaza.games.widget.ad.AdChanceManager;
import com.evlaza.games.widget.reward.RewardCollectOverlay;
import com.evlaza.model.ad.types.RewardInfo;
import com.woody.block.sudoku.puzzle.cn.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.Instant;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    private UnityMatchGameActivity mActivity;

    @After
    public void resetRx() {
        // Removes the computation-scheduler hook installed by sortRewardShowsTheWinAndPaysTheAd,
        // so later tests get RxJava's real schedulers.
        RxJavaPlugins.reset();
    }

    private DialogFragment dialog(String tag) {
        return Host.dialog(mActivity, tag);
    }

    private String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Counting views on the decor view shows whether closing a dialog attached something to the
     * window; the tests expect a rise of exactly one.
     */
    private int decorChildren() {
        return ((ViewGroup) mActivity.getWindow().getDecorView()).getChildCount();
    }

    @Test
    public void newcomerRewardIsAskedOnceWhenTheConfigIsActivated() throws Exception {
        mActivity = Host.launchLoggedIn();
        App.getInstance().fetchRemoteConfig();
        Host.await(() -> dialog("SpecialRewardDialog") != null);
        assertEquals("$7", text(dialog("SpecialRewardDialog"), R.id.reward_amount));
        int children = decorChildren();
        dialog("SpecialRewardDialog").requireView().findViewById(R.id.close).performClick();
        assertEquals(children + 1, decorChildren());
        assertNull(dialog("SpecialRewardDialog"));

        // Clearing the flag and fetching again sets it back to true without reopening the dialog,
        // so the offer is asked only once.
        Prefs.putBoolean("has_get_red_envelope_reward", false);
        App.getInstance().fetchRemoteConfig();
        Host.await(() -> Prefs.getBoolean("has_get_red_envelope_reward", false));
        Host.idle();
        assertNull(dialog("SpecialRewardDialog"));
    }

    @Test
    public void noNewcomerDialogAfterTheNewcomerDays() throws Exception {
        mActivity = Host.launchLoggedIn();
        // Setting newcomer_first_day seven epoch days back puts the user past the newcomer window:
        // the config is still processed, as the flag shows, but no dialog opens.
        Prefs.putLong("newcomer_first_day", org.threeten.bp.LocalDate.now().toEpochDay() - 7);
        App.getInstance().fetchRemoteConfig();
        Host.await(() -> Prefs.getBoolean("has_get_red_envelope_reward", false));
        Host.idle();
        assertNull(dialog("SpecialRewardDialog"));
    }

    @Test
    public void offlineRewardIsOfferedAfterAMinuteAway() throws Exception {
        // The first launch and finish store user_offline_time; relaunching at once is too short an
        // absence, so no offer appears.
        Host.launchLoggedIn().finish();
        mActivity = Host.launchLoggedIn();
        long stored = Prefs.getLong("user_offline_time", 0);
        assertTrue(stored > 0);
        assertNull(dialog("SpecialRewardDialog"));
        mActivity.finish();

        Prefs.putLong("user_offline_time", stored - 120);
        mActivity = Host.launchLoggedIn();
        assertEquals("Offline reward", text(dialog("SpecialRewardDialog"), R.id.reward_amount));
        assertTrue(Prefs.getLong("user_offline_time", 0) >= Instant.now().getEpochSecond() - 5);
        // Clearing the log lets Host.sent match only the reward sent by this click.
        com.unity3d.player.UnityPlayer.sLog.clear();
        dialog("SpecialRewardDialog").requireView().findViewById(R.id.open).performClick();
        Host.await(() -> Host.sent("ShowReward"));
        assertNull(dialog("SpecialRewardDialog"));
    }

    /**
     * Builds the dialog through its ARouter route with a RewardInfo parsed from JSON, appends
     * every ad-obtain value to results, and idles the main looper so the views exist before the
     * caller reads them.
     */
    private SortRewardDialog showSortReward(String reward, boolean adButton, List<Integer> results) {
        SortRewardDialog dialog = (SortRewardDialog) ARouter.getInstance().build("/sort_reward/dialog")
                .withSerializable("reward_info", GsonProvider.get().fromJson(reward, RewardInfo.class))
                .withBoolean("show_ad_button", adButton).withString("source", "sort").navigation();
        dialog.setAdObtainAction(results::add);
        dialog.show(mActivity.getSupportFragmentManager(), "sort");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void sortRewardShowsTheWinAndPaysTheAd() throws Exception {
        // Installed before launch, so Rx timers created by the activity and the dialog run only
        // when the test moves this clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        mActivity = Host.launchLoggedIn();
        List<Integer> results = new ArrayList<>();
        SortRewardDialog dialog = showSortReward("{\"rewardJoy\":30,\"rewardCash\":0.5}", true, results);
        assertEquals("30", text(dialog, R.id.joy_reward));
        assertEquals("0.50", text(dialog, R.id.cash_reward));
        // The pattern accepts $0.5 to $0.9, so the exact ad estimate is not pinned.
        assertTrue(text(dialog, R.id.ad_reward_button).matches("Get about \\$0\\.[5-9]"));
        assertEquals("10 chances left", text(dialog, R.id.ad_left));
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.organic_tip).getVisibility());

        dialog.requireView().findViewById(R.id.ad_reward).performClick();
        // Tapping the ad option uses up one of the 10 chances.
        assertEquals(9, AdChanceManager.getChance());
        clock.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        // The first close tap starts a 3-second countdown on the button instead of closing; once
        // the clock has moved 3 seconds the label is empty and a second tap closes.
        dialog.requireView().findViewById(R.id.close).performClick();
        assertEquals("3", text(dialog, R.id.close));
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(dialog, R.id.close));
        int children = decorChildren();
        dialog.requireView().findViewById(R.id.close).performClick();
        assertEquals(children + 1, decorChildren());
        // The ad action's value comes first, then -1 from closing, in the order they reached the
        // list.
        assertEquals(List.of(50, -1), results);

        // Without the ad button the same view reports rewardJoy, but rewardPoints wins when both
        // are set, so the JSON here gives 30 and then 4.
        showSortReward("{\"rewardJoy\":30}", false, results).requireView().findViewById(R.id.ad_reward).performClick();
        showSortReward("{\"rewardJoy\":30,\"rewardPoints\":4}", false, results).requireView().findViewById(R.id.ad_reward).performClick();
        assertEquals(List.of(50, -1, 30, 4), results);
    }

    @Test
    public void organicTipShowsForLuckyChestsOnly() throws Exception {
        mActivity = Host.launchLoggedIn();
        // With lucky play off and an empty RewardInfo, the button offers the lucky chest.
        AdChanceManager.setLuckyPlayEnabled(false);
        View view = showSortReward("{}", false, new ArrayList<>()).requireView();
        assertEquals("Open the lucky chest", ((TextView) view.findViewById(R.id.ad_reward_button)).getText().toString());
        view.findViewById(R.id.organic_tip).performClick();
        View desc = view.findViewById(R.id.organic_desc);
        assertEquals(View.VISIBLE, desc.getVisibility());
        desc.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, desc.getVisibility());
    }

    @Test
    public void collectOverlaySlidesTheBalanceInAndGoes() throws Exception {
        mActivity = Host.launchLoggedIn();
        int children = decorChildren();
        // An overlay built with 3 adds nothing to the window; one built with 1 adds a view showing
        // a balance of 0, and that view is gone after three seconds.
        new RewardCollectOverlay(mActivity, 3).show();
        assertEquals(children, decorChildren());
        new RewardCollectOverlay(mActivity, 1).show();
        assertEquals(children + 1, decorChildren());
        TextView balance = ((ViewGroup) mActivity.getWindow().getDecorView()).getChildAt(children).findViewById(R.id.self_property);
        assertEquals("0", balance.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(children, decorChildren());
    }
}
