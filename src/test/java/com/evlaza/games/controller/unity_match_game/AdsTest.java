package com.evlaza.games.controller.unity_match_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.evlaza.games.Host;
import com.evlaza.games.utils.event.InterstitialEvent;
import com.evlaza.games.widget.ad.AdLifecycleObserver;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.topon.TopOnManager;
import com.unity3d.player.UnityPlayer;
import com.woody.block.sudoku.puzzle.cn.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Ads asked for by the game and by the app's pages, through the activity's ad observer and the ad
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Callback results in arrival order; JUnit makes a new instance for each test method, so this
     * list starts empty every time.
     */
    private final List<AdRewardInfo> mResults = new ArrayList<>();

    /**
     * Runs even when a test fails, so turning ads off in one test never carries over into the next
     * through the singleton.
     */
    @After
    public void restoreAds() {
        TopOnManager.getInstance().setAdsAvailable(true, true);
    }

    /**
     * The newest Unity send line; this throws if nothing has been sent yet.
     */
    private static String lastSent() {
        return UnityPlayer.sLog.get(UnityPlayer.sLog.size() - 1);
    }

    @Test
    public void rewardedVideoAnswersTheGameWithItsChannel() throws Exception {
        UnityMatchGameActivity activity = Host.launchLoggedIn();
        activity.gameShowRewardVideoAd("{\"channel\":\"revive\"}");
        Host.idle();
        // Status 1 means the video was watched, and the request's channel is echoed back in the
        // answer.
        assertEquals("send:NativeBridge.OnRewardVideoResult:{\"channel\":\"revive\",\"status\":1}", lastSent());
        assertTrue(Host.logged("event custom_ad_reward_video_show Bundle[{value=revive}]"));
    }

    @Test
    public void withoutAVideoTheGameGetsAnInterstitialOrAFailure() throws Exception {
        UnityMatchGameActivity activity = Host.launchLoggedIn();
        // Videos off and interstitials on: the game still gets status 1, served by an interstitial
        // that is logged under the same channel.
        TopOnManager.getInstance().setAdsAvailable(false, true);
        activity.gameShowRewardVideoAd("{\"channel\":\"revive\"}");
        Host.idle();
        assertEquals("send:NativeBridge.OnRewardVideoResult:{\"channel\":\"revive\",\"status\":1}", lastSent());
        assertTrue(Host.logged("event custom_ad_interstitial_show Bundle[{value=revive}]"));

        // With both ad kinds off, the game's answer is status 0.
        TopOnManager.getInstance().setAdsAvailable(false, false);
        activity.gameShowRewardVideoAd("{\"channel\":\"revive\"}");
        Host.idle();
        assertEquals("send:NativeBridge.OnRewardVideoResult:{\"channel\":\"revive\",\"status\":0}", lastSent());
    }

    @Test
    public void placementsThatNeedAVideoFailWithTheNoAdToast() throws Exception {
        UnityMatchGameActivity activity = Host.launchLoggedIn();
        // A fresh observer on the activity's reward repository, not added to the activity's
        // lifecycle in this test.
        AdLifecycleObserver observer = new AdLifecycleObserver(activity, activity.mAdRewardRepository);
        TopOnManager.getInstance().setAdsAvailable(false, true);
        // These two placements get no interstitial fallback: each gets error code 1, and the no-ad
        // toast is shown.
        observer.showRewardVideoAd("sort_reward", "sort", mResults::add);
        observer.showRewardVideoAd("lucky_slot", "slot", mResults::add);
        Host.idle();
        assertEquals(2, mResults.size());
        assertEquals(1, mResults.get(0).error_code());
        assertEquals(1, mResults.get(1).error_code());
        assertEquals("No ad available, try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRewardsCapTheAmountAndSendTheTimes() throws Exception {
        UnityMatchGameActivity activity = Host.launchLoggedIn();
        AdLifecycleObserver observer = new AdLifecycleObserver(activity, activity.mAdRewardRepository);
        // Each request is awaited before the next one starts, so mResults indexes match call
        // order.
        observer.showRewardVideoAd("lucky_slot", "slot", 4, mResults::add);
        Host.await(() -> mResults.size() == 1);
        observer.showRewardVideoAd("lucky_slot", "slot", 80, mResults::add);
        Host.await(() -> mResults.size() == 2);
        observer.showRewardVideoAd("lucky_slot", "slot", 30, mResults::add);
        Host.await(() -> mResults.size() == 3);
        observer.showRewardVideoAd("revive", "revive", 4, mResults::add);
        Host.await(() -> mResults.size() == 4);
        assertEquals(20, mResults.get(0).amount());
        assertEquals(50, mResults.get(1).amount());
        assertEquals(30, mResults.get(2).amount());
        // The revive placement gets the local fake reward rather than a server amount.
        assertTrue(mResults.get(3).isFake());
    }

    @Test
    public void serverRewardsInFlightAreDroppedWhenTheScreenCloses() throws Exception {
        // Uses launch plus awaitStart instead of launchLoggedIn because the controller is needed
        // to destroy the activity.
        ActivityController<UnityMatchGameActivity> controller = Host.launch();
        Host.awaitStart();
        UnityMatchGameActivity activity = controller.get();
        AdLifecycleObserver observer = new AdLifecycleObserver(activity, activity.mAdRewardRepository);
        // Unlike the other tests, the observer is added to the lifecycle here, so destroying the
        // activity reaches it.
        activity.getLifecycle().addObserver(observer);
        observer.showRewardVideoAd("lucky_slot", "slot", 4, mResults::add);
        // A single idle sends the request while its answer is still expected to be on its way.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        // 300 ms plus idle gives the server answer time to arrive; the answer must be dropped, so
        // mResults stays empty.
        Thread.sleep(300);
        Host.idle();
        assertTrue(mResults.isEmpty());
    }

    @Test
    public void interstitialsForTheGameAndForLeftPages() throws Exception {
        UnityMatchGameActivity activity = Host.launchLoggedIn();
        activity.gameShowInterstitialAd("{\"channel\":\"level_end\"}");
        // Page-exit interstitials are driven by URL: the wheel page logs quit_joy_spin, and one of
        // the two cashout URLs logs quit_withdraw. The count of three shows that the other cashout
        // URL shows nothing.
        activity.mBus.post(new InterstitialEvent("https://app.example/gp/wheel?x=1"));
        activity.mBus.post(new InterstitialEvent("https://app.example/wallet/cashout.html?bonus_cash=1"));
        activity.mBus.post(new InterstitialEvent("https://app.example/wallet/cashout.html"));
        Host.idle();
        assertTrue(Host.logged("event custom_ad_interstitial_show Bundle[{value=level_end}]"));
        assertTrue(Host.logged("event custom_ad_interstitial_show Bundle[{value=quit_joy_spin}]"));
        assertTrue(Host.logged("event custom_ad_interstitial_show Bundle[{value=quit_withdraw}]"));
        assertEquals(3, Host.LOG.stream().filter(line -> line.startsWith("event custom_ad_interstitial_show")).count());
    }

    @Test
    public void bannerAndMrecLoadOnceAndHide() throws Exception {
        UnityMatchGameActivity activity = Host.launchLoggedIn();
        ViewGroup banner = activity.findViewById(R.id.adContainer);
        ViewGroup mrec = activity.findViewById(R.id.mrecContainer);
        // Two show requests on one channel leave a single banner child, yet each request logs its
        // own show event, which gives the count of 2.
        activity.gameToggleBanner("{\"status\":1,\"channel\":\"home\"}");
        activity.gameToggleBanner("{\"status\":1,\"channel\":\"home\"}");
        activity.gameToggleMrec("{\"status\":1,\"channel\":\"pause\"}");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        assertEquals(1, mrec.getChildCount());
        assertEquals(2, Host.LOG.stream().filter(line -> line.equals("event custom_ad_banner_show Bundle[{value=home}]")).count());
        // Status 0 hides the banner, and status 2 hides the mrec.
        activity.gameToggleBanner("{\"status\":0,\"channel\":\"home\"}");
        activity.gameToggleMrec("{\"status\":2,\"channel\":\"pause\"}");
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, mrec.getVisibility());
    }

    @Test
    public void bannersWaitForTheAdsToBeSetUp() throws Exception {
        // Built without the launcher intent, not task root, and only created, so ads are never set
        // up and the banner and mrec requests must change nothing.
        ActivityController<UnityMatchGameActivity> controller = Robolectric.buildActivity(UnityMatchGameActivity.class);
        shadowOf(controller.get()).setIsTaskRoot(false);
        UnityMatchGameActivity activity = controller.create().get();
        activity.gameToggleBanner("{\"status\":1,\"channel\":\"home\"}");
        activity.gameToggleMrec("{\"status\":1,\"channel\":\"home\"}");
        assertEquals(View.GONE, activity.findViewById(R.id.adContainer).getVisibility());
        assertFalse(((ViewGroup) activity.findViewById(R.id.mrecContainer)).getChildCount() > 0);
    }
}
