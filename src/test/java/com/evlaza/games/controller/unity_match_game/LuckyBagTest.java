/*
 * Robolectric tests of the lucky bag on UnityMatchGameActivity: where it sits, how its stored
 * progress fills while the activity runs, the rules dialog shown below 40, the two payouts of a
 * full bag, and the game's JSON calls that move or hide it. Each test starts through
 * launchWithBag. Progress and bag id live in Prefs, and rewards are counted from UnityPlayer.sLog
 * lines.
 */
package com.evlaza.games.controller.unity_match_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evlaza.common.core.display.DisplayUtils;
import com.evlaza.common.core.prefs.Prefs;
import com.evlaza.games.Host;
import com.evlaza.games.widget.LuckyBagLayout;
import com.evlaza.topon.TopOnManager;
import com.woody.block.sudoku.puzzle.cn.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LuckyBagTest {
    private UnityMatchGameActivity mActivity;

    @After
    public void restoreAds() {
        // Runs after each test to undo setAdsAvailable(false, false), even when a test fails
        // before turning ads back on, so TopOnManager.getInstance() state does not leak into later
        // tests.
        TopOnManager.getInstance().setAdsAvailable(true, true);
    }

    private LuckyBagLayout launchWithBag() throws Exception {
        mActivity = Host.launchLoggedIn();
        ViewGroup parent = mActivity.findViewById(R.id.parent);
        LuckyBagLayout bag = null;
        // Scans every child rather than stopping at the first match, so a second LuckyBagLayout
        // trips the added-once assertion; gives null when there is none.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof LuckyBagLayout) {
                assertNull("added once", bag);
                bag = (LuckyBagLayout) parent.getChildAt(i);
            }
        }
        return bag;
    }

    private DialogFragment dialog(String tag) {
        return Host.dialog(mActivity, tag);
    }

    private long rewardsSent() {
        // Counts ShowReward lines instead of testing for one, so a test can wait for the first
        // reward and then the second.
        return com.unity3d.player.UnityPlayer.sLog.stream().filter(line -> line.startsWith("send:NativeBridge.ShowReward")).count();
    }

    @Test
    public void bagFillsWhileItSwingsAndShowsTheRulesBelowTheMax() throws Exception {
        LuckyBagLayout bag = launchWithBag();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bag.getLayoutParams();
        assertEquals(DisplayUtils.dp2px(16), params.leftMargin);
        assertEquals(DisplayUtils.dp2px(120), params.topMargin);
        // Five seconds of main-looper time let the bag fill; only a lower bound of 2 is asserted,
        // not an exact count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int progress = Prefs.getInt("lucky_bag_progress", 0);
        assertTrue(progress >= 2);

        bag.performClick();
        View rules = dialog("LuckyBagRuleDialog").requireView();
        // The remaining count is 40 minus the stored progress, e.g. progress 3 gives "37 more to
        // open the lucky bag".
        assertEquals("" + (40 - progress) + " more to open the lucky bag", ((TextView) rules.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) rules.findViewById(R.id.content)).getText().toString().contains("Open it at 40"));

        // After onStop, five more seconds must leave the stored progress unchanged, so filling
        // stops while the activity is stopped.
        mActivity.onStop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(progress, Prefs.getInt("lucky_bag_progress", 0));
    }

    @Test
    public void aFullBagGivesJoyAtOnceOrCashAfterTheAd() throws Exception {
        LuckyBagLayout bag = launchWithBag();
        // 40 is the full mark: the bag stays disabled until one ShowReward has gone out, then
        // re-enables with progress reset to 0.
        Prefs.putInt("lucky_bag_progress", 40);
        bag.performClick();
        assertFalse(bag.isEnabled());
        Host.await(() -> rewardsSent() == 1);
        assertTrue(bag.isEnabled());
        assertEquals(0, Prefs.getInt("lucky_bag_progress", -1));

        // A second full bag takes the other path: it opens LuckyBagDialog and records lucky_bag_id
        // 2 instead of sending a reward at once.
        Prefs.putInt("lucky_bag_progress", 40);
        bag.performClick();
        Host.await(() -> dialog("LuckyBagDialog") != null);
        assertEquals(2, Prefs.getInt("lucky_bag_id", 0));
        // Closing leaves the bag unopened, so the next click on the bag reopens the dialog rather
        // than starting a new fill.
        dialog("LuckyBagDialog").requireView().findViewById(R.id.close).performClick();
        assertNull(dialog("LuckyBagDialog"));
        bag.performClick();
        assertNotNull("the unopened bag comes back", dialog("LuckyBagDialog"));

        // With no ad, the open button only toasts; the dialog and lucky_bag_id 2 stay, so the user
        // can try again.
        TopOnManager.getInstance().setAdsAvailable(false, false);
        dialog("LuckyBagDialog").requireView().findViewById(R.id.open).performClick();
        Host.idle();
        assertEquals("No ad available, try again later", ShadowToast.getTextOfLatestToast());
        assertNotNull(dialog("LuckyBagDialog"));
        assertEquals(2, Prefs.getInt("lucky_bag_id", 0));

        TopOnManager.getInstance().setAdsAvailable(true, true);
        dialog("LuckyBagDialog").requireView().findViewById(R.id.open).performClick();
        Host.await(() -> rewardsSent() == 2);
        assertEquals(0, Prefs.getInt("lucky_bag_id", -1));
        assertNull(dialog("LuckyBagDialog"));
    }

    @Test
    public void gameMovesAndHidesTheBag() throws Exception {
        LuckyBagLayout bag = launchWithBag();
        mActivity.gameToggleLuckyBag("{\"status\":0}");
        assertEquals(View.INVISIBLE, bag.getVisibility());
        mActivity.gameToggleLuckyBag("{\"status\":1,\"rowPercent\":0.25,\"columnPercent\":0.5}");
        assertEquals(View.VISIBLE, bag.getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bag.getLayoutParams();
        // rowPercent scales the screen width into leftMargin and columnPercent scales the screen
        // height into topMargin, truncated; a 1080 by 1920 screen gives 270 and 960.
        assertEquals((int) (0.25f * DisplayUtils.getScreenWidth()), params.leftMargin);
        assertEquals((int) (0.5f * DisplayUtils.getScreenHeight()), params.topMargin);
    }
}
