/*
 * Hosts the Unity game player full screen and connects it to the app's login, ads, rewards,
 * sharing and deep links. The public game* methods take plain values or JSON strings, and results
 * go back to the game as JSON through UnityBridge. onCreate sets up ads, logs in, checks the
 * version and tries the offline reward; the version answer sets the lucky-play flag in the view
 * model, which gates the floating lucky bag, daily slot, newcomer reward and offline reward. After
 * gameInitCompleted, user info is pushed to the game and pushed again whenever one of four
 * view-model observables changes. EventBus events for login, remote config, links and
 * interstitials feed into the same flow.
 */
package com.evlaza.games.controller.unity_match_game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.Observable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ishumei.smantifraud.SmAntiFraud;
import com.evlaza.common.core.AppTimeZone;
import com.evlaza.common.core.device.DeviceIdProvider;
import com.evlaza.common.core.display.DisplayUtils;
import com.evlaza.common.core.function.Callback;
import com.evlaza.common.core.function.ErrorHandlers;
import com.evlaza.common.core.function.ResultCallback;
import com.evlaza.common.core.prefs.Prefs;
import com.evlaza.common.di.provider.GsonProvider;
import com.evlaza.common.utils.net.NetUtils;
import com.evlaza.common.widget.event.LogoutEvent;
import com.evlaza.common.widget.event.LoginSuccessEvent;
import com.evlaza.common.widget.sound.SoundPlayer;
import com.evlaza.games.app.App;
import com.evlaza.games.app.config.AppConfig;
import com.evlaza.games.base.BaseLoginActivity;
import com.evlaza.games.controller.unity_match_game.bridge.UnityBridge;
import com.evlaza.games.controller.unity_match_game.fragment.LoginDialog;
import com.evlaza.games.controller.unity_match_game.fragment.LuckyBagDialog;
import com.evlaza.games.controller.unity_match_game.fragment.LuckyBagRuleDialog;
import com.evlaza.games.controller.unity_match_game.fragment.RateUsDialog;
import com.evlaza.games.controller.unity_match_game.fragment.SpecialRewardDialog;
import com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.evlaza.games.databinding.ActivityUnityMatchGameBinding;
import com.evlaza.games.push.types.CustomPushContent;
import com.evlaza.games.utils.AdStatistics;
import com.evlaza.games.utils.DailyFlags;
import com.evlaza.games.utils.DeepLinkRouter;
import com.evlaza.games.utils.GameUtils;
import com.evlaza.games.utils.NumberFormatter;
import com.evlaza.games.utils.ShareUtils;
import com.evlaza.games.utils.event.BranchLinkEvent;
import com.evlaza.games.utils.event.ConfigActivatedEvent;
import com.evlaza.games.utils.event.InterstitialEvent;
import com.evlaza.games.widget.LuckyBagLayout;
import com.evlaza.games.widget.ad.AdBannerLoader;
import com.evlaza.games.widget.ad.AdChanceManager;
import com.evlaza.games.widget.ad.AdLifecycleObserver;
import com.evlaza.games.widget.ad.AdRewardRepository;
import com.evlaza.games.widget.analytics.FirebaseEvents;
import com.evlaza.games.widget.reward.RewardCollectOverlay;
import com.evlaza.games.widget.types.CommonUnityParams;
import com.evlaza.games.widget.types.GameEnvironment;
import com.evlaza.games.widget.types.LuckyBagPositioned;
import com.evlaza.games.widget.types.ShowReward;
import com.evlaza.games.widget.types.ShowVideo;
import com.evlaza.games.widget.types.ToggleBanner;
import com.evlaza.model.R;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.base.types.WebShareData;
import com.evlaza.model.common.types.VersionInfo;
import com.evlaza.model.joy.types.LuckyBagInfo;
import com.evlaza.topon.TopOnManager;
import com.evlaza.topon.config.AdConfig;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.chrono.ChronoZonedDateTime;

import timber.log.Timber;

/**
 * Reached through the ARouter path below. Only the task-root instance builds a player, and the
 * static active flag reports whether that game screen is live.
 */
@Route(path = "/unity_match_game/activity")
public class UnityMatchGameActivity
        extends BaseLoginActivity<UnityMatchGameViewModel, ActivityUnityMatchGameBinding>
        implements IUnityPlayerLifecycleEvents
{
    /**
     * Checked only in onActivityResult, where a result other than RESULT_OK is logged and nothing
     * else happens.
     */
    public static final int UPDATE_REQUEST_CODE = 320;


    @Inject
    EventBus mBus;
    @Inject
    Gson mGson;
    @Inject
    AdRewardRepository mAdRewardRepository;
    @Inject
    ShareUtils mShareUtils;
    /**
     * Filled by ARouter from the "push_content" extra; its redirect_url is opened in checkLogin,
     * and only when the user is already logged in.
     */
    @Autowired(name = "push_content")
    CustomPushContent mPushContent;

    /**
     * Looked up on the first gameVibrator call and cancelled in onDestroy.
     */
    private Vibrator mVibrator;

    /**
     * Created in onCreate and set to null in onDestroy; the lifecycle, configuration and input
     * callbacks below forward to it.
     */
    protected UnityPlayer mUnityPlayer;

    /**
     * Set in initAd. When it is null, showInterstitial and showRewardVideoAd log an error and show
     * nothing.
     */
    private AdLifecycleObserver mAdLifecycleObserver;

    /**
     * 是否已初始化广告
     */
    private boolean mInitAdSuccess = false;

    /**
     * 游戏初始化完成
     */
    private boolean mGameInitComplete = false;

    /**
     * A link that needs a non-guest login, held until onLoginSuccessEvent opens it once and clears
     * it.
     */
    private String mDelayDeepLink;

    /**
     * Created by addFloatWindow only after lucky play turns on, and set to null in onDestroy,
     * which is why every use checks it for null.
     */
    private LuckyBagLayout mLuckyBagLayout;

    /**
     * Makes sure the offline reward dialog opens at most once per instance, although the polling
     * in showOfflineReward can tick up to six times.
     */
    private boolean mShowOfflineRewardDialog = false;

    /**
     * Keeps addFloatWindow to a single run per instance; onDestroy resets it.
     */
    private boolean mLuckyPlayInit;

    @Override
    protected int getLayoutId() {
        // The layout comes from the app module's R class, not from the imported model R used for
        // the animations.
        return com.woody.block.sudoku.puzzle.cn.R.layout.activity_unity_match_game;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();
        mDataBinding.setViewmodel(mViewModel);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that isn't the task root finishes at once and leaves the running game screen
        // alone. It returns before the player exists, so onDestroy sees a null mUnityPlayer and
        // leaves the shared state untouched.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // The possibly rewritten arguments go back into the "unity" extra before the player is
        // built, so the intent holds whatever a subclass returns.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // Static flag read through isActive(). It is set here and in onResume, and cleared in
        // onDestroy of the instance that created the player.
        active = true;

        // The activity is both the player's context and its lifecycle listener, which receives
        // onUnityPlayerUnloaded and onUnityPlayerQuitted. Requesting focus lets key input reach
        // the player.
        mUnityPlayer = new UnityPlayer(this, this);
        mDataBinding.gameView.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        setViewListener();

        // initAd runs first because showOfflineReward later reads
        // mAdLifecycleObserver.isRewardReady(). The login, version and reward calls below start
        // asynchronous requests.
        initAd();
        checkLogin();
        checkVersion();
        showOfflineReward();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setViewListener() {
        // Returning false leaves the touch unconsumed, so the player still receives it. The
        // listener only reports the touch to the anti-fraud tracker.
        mUnityPlayer.setOnTouchListener((v, event) -> {
            SmAntiFraud.track("onTouch", String.valueOf(v.getId()), event);
            return false;
        });
    }

    private void initAd() {
        // The ad SDK is set up once per process. Later launches skip the builder but still run
        // preHandle and make a new lifecycle observer.
        if (!TopOnManager.getInstance().hasInitTopOn()) {
            TopOnManager.getInstance().initTopOn(builder -> {
                builder.prepare();
                builder.setContext(App.getInstance());
                builder.setChannel(AppConfig.DEFAULT_CHANNEL);
                builder.setAppId("YOUR_TOPON_APP_ID");
                builder.setAppKey("YOUR_TOPON_APP_KEY");
                builder.setAdConfig(new AdConfig(Arrays.asList("YOUR_PLACEMENT_ID_1"),
                        Arrays.asList("YOUR_PLACEMENT_ID_2"), null, null,
                        "YOUR_PLACEMENT_ID_3",
                        "YOUR_PLACEMENT_ID_4", "YOUR_PLACEMENT_ID_5"));
                return null;
            });
        }
        TopOnManager.getInstance().preHandle(this);
        mAdLifecycleObserver = new AdLifecycleObserver(this, mAdRewardRepository);
        addLifecycleObserver(mAdLifecycleObserver);
        // Gates gameToggleBanner and gameToggleMrec. It becomes true as soon as these calls return
        // and does not wait for any ad load result.
        mInitAdSuccess = true;
    }

    private void checkLogin() {
        // Without a login, a guest login starts with a null callback. With a login, the view model
        // runs its login work and any push redirect is followed. The sound player is attached in
        // both cases.
        if (!App.getInstance().isLogin()) {
            loginWithGuest(null);
        } else {
            mViewModel.doOnLogin();

            if (mPushContent != null && !TextUtils.isEmpty(mPushContent.redirect_url())) {
                DeepLinkRouter.open(mPushContent.redirect_url());
            }
        }

        SoundPlayer.getInstance().attach(this);
    }

    private void obtainNewcomerRedEnvelopReward() {
        // Runs only for a new user with lucky play on who hasn't yet claimed the reward. The pref
        // is set after any successful response, even a zero amount. On error it is set only for
        // the one error code checked below, so other errors let a later config activation try
        // again.
        if (App.getInstance().getSelf().isIs_new() && mViewModel.mLuckyPlay.get() && !Prefs.getBoolean("has_get_red_envelope_reward", false)) {
            int day = GameUtils.getNewcomerRewardDay();
            Timber.d("Obtain Newcomer Red Envelop Reward : %s", day);
            addDisposable(mViewModel.getNewcomerRedEnvelopeReward(day)
                    .subscribe(reward -> {
                        Prefs.putBoolean("has_get_red_envelope_reward", true);
                        if (reward.rewardAmount() > 0) {
                            // The amount is shown as the currency symbol followed by the formatted
                            // number. When the dialog is dismissed, the reward-collect overlay
                            // plays.
                            SpecialRewardDialog dialog = (SpecialRewardDialog) ARouter.getInstance().build("/unity_match_game/special_reward_dialog").withString("reward_amount", App.getInstance().getCurrencySymbol() + NumberFormatter.format(reward.rewardAmount())).navigation();
                            dialog.setOnDismissCallback(this::showRewardCollect);
                            showDialog(dialog);
                        }
                    }, error -> {
                        if (NetUtils.getErrorCode(error) == 23509) {
                            Prefs.putBoolean("has_get_red_envelope_reward", true);
                        }
                        ErrorHandlers.DEFAULT.accept(error);
                    }));
        }
    }

    private void showLoginDialog() {
        showDialog((LoginDialog) ARouter.getInstance().build("/unity_match_game/login_dialog").navigation());
    }

    @Override
    protected void bindView() {

    }

    @Override
    public void loginWithGuest(Callback callback) {
        // A new random UUID is passed on each call rather than a stored device id. On success the
        // progress indicator is hidden and the callback runs, if there is one.
        addDisposable(mViewModel.loginWithDeviceId(UUID.randomUUID().toString())
                .subscribe(user -> handleLoginSuccess(callback), handleLoginError()));
    }

    @Override
    protected EventBus getBus() {
        return mBus;
    }

    /**
     * Sticky, so a link posted before this activity registered is still delivered. It is acted on
     * only while lucky play is on. A link that needs a login waits while the user is logged out or
     * is a guest. The event is removed from the sticky store in every case, so it is never
     * delivered twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBranchLinkEvent(BranchLinkEvent event) {
        if (mViewModel.mLuckyPlay.get()) {
            if (event.requiresLogin() && (!App.getInstance().isLogin() || App.getInstance().isGuest())) {
                mDelayDeepLink = event.getLink();
            } else {
                DeepLinkRouter.open(event.getLink());
            }
        }
        mBus.removeStickyEvent(event);
    }

    private void getOfflineReward() {
        // Only a positive amount is sent to the game; a zero or negative amount shows nothing.
        addDisposable(mViewModel.getOfflineReward().subscribe(reward -> {
            if (reward.rewardAmount() > 0) {
                showRewardDialog(reward.rewardAmount());
            }
        }, ErrorHandlers.DEFAULT));
    }

    private void openLuckyBag() {
        // A stored non-zero id means a cash bag was received but not yet opened, so its dialog is
        // shown again instead of asking for a new bag.
        int id = Prefs.getInt("lucky_bag_id", 0);
        if (id != 0) {
            showLuckyBagDialog(id);
        } else {
            // The layout is disabled while the request runs, so repeated taps can't start a second
            // request. It is enabled again on both success and error.
            if (mLuckyBagLayout != null) mLuckyBagLayout.setEnabled(false);
            addDisposable(mViewModel.luckyBagReceiveReward().subscribe(luckyBagInfo -> {
                if (mLuckyBagLayout != null) mLuckyBagLayout.setEnabled(true);
                // A "joy" reward goes straight to the game; any other type becomes a cash bag that
                // still has to be opened through the dialog.
                if (TextUtils.equals(luckyBagInfo.rewardType(), "joy")) {
                    FirebaseEvents.logEventAction("custom_lucky_bag", "get_reward_joy");
                    showLuckyBagRewardDialog(luckyBagInfo);
                } else {
                    showLuckyBagDialog(luckyBagInfo.id());
                }
            }, error -> {
                if (mLuckyBagLayout != null) mLuckyBagLayout.setEnabled(true);
                ErrorHandlers.DEFAULT.accept(error);
            }));
        }
    }

    private void showLuckyBagDialog(final int id) {
        FirebaseEvents.logEventAction("custom_lucky_bag", "get_reward_cash");
        // The id is saved before the dialog appears, so a dismissed dialog is shown again on the
        // next tap. The open action clears it to 0 before the open request is sent.
        Prefs.putInt("lucky_bag_id", id);

        LuckyBagDialog dialog = (LuckyBagDialog) ARouter
                .getInstance()
                .build("/main/lucky_bag_dialog")
                .navigation();
        dialog.setOpenAction(() -> {
            Prefs.putInt("lucky_bag_id", 0);
            addDisposable(mViewModel.luckyBagOpen(id).subscribe(info -> {
                showLuckyBagRewardDialog(info);
            }, ErrorHandlers.DEFAULT));
        });
        showDialog(dialog);
    }

    private void showLuckyBagRewardDialog(LuckyBagInfo info) {
        // Progress goes back to 0 in both prefs and the view, so the next bag again needs the full
        // maximum of 40 set in addFloatWindow.
        Prefs.putInt("lucky_bag_progress", 0);
        if (mLuckyBagLayout != null) mLuckyBagLayout.resetProgress();
        UnityBridge.getInstance().showReward(mGson.toJson(ShowReward.create(info.rewardAmount(), NumberFormatter.format(info.rewardAmount()))));
    }

    private void showRewardCollect() {
        new RewardCollectOverlay(this, 2).show();
    }

    private void showDailySlot() {
        // The first eligible call only creates the key with 0 and opens nothing. A later eligible
        // call that DailyFlags reports as not shown today marks today and opens the slot link.
        if (App.getInstance().isLogin() && mViewModel.mLuckyPlay.get() && !DailyFlags.isShownToday("slot_daily_shown")) {
            if (!Prefs.contains("slot_daily_shown")) {
                Prefs.putLong("slot_daily_shown", 0L);
            } else {
                DailyFlags.markShownToday("slot_daily_shown");
                DeepLinkRouter.open("woodycn://lucky_slot");
            }
        }
    }

    /**
     * Protected hook for subclasses; here it returns the arguments unchanged.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // The daily slot is offered only to returning users, and only after the game has reported
        // init. The held deep link opens once the user is no longer a guest, and is then cleared
        // so it never opens twice.
        if (!App.getInstance().getSelf().isIs_new() && mGameInitComplete) {
            showDailySlot();
        }
        if (!TextUtils.isEmpty(mDelayDeepLink) && !App.getInstance().isGuest()) {
            DeepLinkRouter.open(mDelayDeepLink);
            mDelayDeepLink = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRemoteConfigActiveEvent(ConfigActivatedEvent event) {
        // Sticky, so a config activation from before registration still tries the newcomer reward.
        // The event is removed afterwards so it isn't handled again.
        obtainNewcomerRedEnvelopReward();
        mBus.removeStickyEvent(event);
    }

    /**
     * Static so callers without an instance can ask whether a game screen with a player is live.
     */
    public static boolean isActive() {
        return active;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent before the player receives it.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical trim level is passed on to the player; lower levels do nothing here.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set true again on every resume of the instance that holds the player.
        active = true;
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    public void onUnityPlayerUnloaded() {
        Timber.d("onUnityPlayerUnloaded");
        // On unload the task moves to the back instead of finishing, so the activity and its state
        // stay alive.
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
        Timber.d("onUnityPlayerQuitted");
        // Quitting ends the whole process, which takes every activity and service of the app with
        // it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onDestroy() {
        // Runs before anything else. Callbacks are removed even if gameInitCompleted never
        // registered them.
        removeOnPropertyChangedCallbacks();
        // A second instance that finished in onCreate has no player; the shared flag and sound
        // player still belong to the game screen that is live.
        if (mUnityPlayer != null) {
            SoundPlayer.getInstance().detach();
            active = false;
        }
        // The bag view is released and set to null, so the null-checked uses elsewhere stop
        // touching it.
        if (mLuckyBagLayout != null) {
            mLuckyBagLayout.release();
            mLuckyBagLayout = null;
        }
        if (mUnityPlayer != null) {
            mUnityPlayer.destroy();
            mUnityPlayer = null;
        }
        mLuckyPlayInit = false;
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Multi-character key events go straight to the player. Other key events take the normal
        // path, which ends in onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player's answer is returned and super.onKeyDown is never called, so default key
        // handling, such as back finishing the activity, doesn't run here.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Static, so it is shared by every instance; only an instance that built a player clears it in
     * onDestroy.
     */
    private static boolean active;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialEvent(InterstitialEvent event) {
        // Matches by substring on the URL. Each of the two patterns shows an interstitial on its
        // own channel, and any other URL is ignored.
        if (event.getUrl().contains("/gp/wheel")) {
            showInterstitial("quit_joy_spin", null);
        } else if (event.getUrl().contains("/wallet/cashout.html?bonus_cash=1")) {
            showInterstitial("quit_withdraw", null);
        }
    }

    /**
     * The nullable callback is passed to the observer unchanged; callers here pass null.
     */
    public void showInterstitial(@NonNull String channel, @Nullable ResultCallback<Boolean> callback) {
        if (mAdLifecycleObserver != null) {
            mAdLifecycleObserver.showInterstitialAd(channel, callback);
        } else {
            Timber.e("show Interstitial Ad error, not init");
        }
    }

    public void showRewardVideoAd(String placement, @NonNull String channel, Consumer<AdRewardInfo> resultCallback) {
        if (mAdLifecycleObserver != null) {
            mAdLifecycleObserver.showRewardVideoAd(placement, channel, resultCallback);
        } else {
            Timber.e("show Reward Ad error, not init");
        }
    }

    private void checkVersion() {
        // Version errors are handled quietly, so a failed check leaves lucky play in its current
        // state.
        addDisposable(mViewModel.getVersionInfo().subscribe(this::handleVersionInfo, ErrorHandlers.QUIET));
    }

    private void handleVersionInfo(VersionInfo versionInfo) throws Exception {
        // The forced upgrade opens only when both flags are set. The null check keeps the Boolean
        // force_update from unboxing null.
        if (versionInfo.need_upgrade() && versionInfo.force_update() != null && versionInfo.force_update()) {
            openUpgrade(versionInfo);
        }

        // Lucky play is the inverse of the fake flag. It is stored in AdChanceManager and read
        // back from there.
        AdChanceManager.setLuckyPlayEnabled(!versionInfo.fake());

        boolean luckyPlayEnabled = AdChanceManager.isLuckyPlayEnabled();
        // The observable changes only when the value differs. Turning it on sets up the floating
        // bag; turning it off does not remove a bag that already exists.
        if (mViewModel.mLuckyPlay.get() != luckyPlayEnabled) {
            mViewModel.mLuckyPlay.set(luckyPlayEnabled);
            if (luckyPlayEnabled) {
                luckyPlayInit();
            }
        }
    }

    private void luckyPlayInit() {
        if (!mLuckyPlayInit) {
            mLuckyPlayInit = true;
            addFloatWindow();
        }
    }

    private void addFloatWindow() {
        // The bag starts at the top left, 16dp in and 120dp down, until the game moves it with
        // gameToggleLuckyBag. A maximum progress of 40 is the level the click handler checks
        // against.
        mLuckyBagLayout = new LuckyBagLayout(this);
        mLuckyBagLayout.setUserRegion(App.getInstance().getRegion());
        mLuckyBagLayout.setMaxProgress(40);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.leftMargin = DisplayUtils.dp2px(16);
        layoutParams.topMargin = DisplayUtils.dp2px(120);
        mLuckyBagLayout.setLayoutParams(layoutParams);
        mDataBinding.parent.addView(mLuckyBagLayout);

        // Clicks do nothing while logged out. The inner null check covers a click after onDestroy.
        // Stored progress at or above the maximum opens the bag; otherwise the rule dialog shows,
        // given the maximum.
        mLuckyBagLayout.setOnClickListener(v -> {
            SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
            if (App.getInstance().isLogin()) {
                if (mLuckyBagLayout == null) {
                    return;
                }
                if (Prefs.getInt("lucky_bag_progress", 0) >= mLuckyBagLayout.getMaxProgress()) {
                    openLuckyBag();
                } else {
                    FirebaseEvents.logEventAction("custom_lucky_bag", "not_reward");
                    LuckyBagRuleDialog dialog = (LuckyBagRuleDialog) ARouter.getInstance().build("/main/lucky_bag_rule_dialog").withInt("max_progress", mLuckyBagLayout.getMaxProgress()).navigation();
                    showDialog(dialog);
                }
            }
        });
        mLuckyBagLayout.startAnimation();
    }

    private void openUpgrade(VersionInfo versionInfo) {
        // greenChannel makes ARouter skip its interceptors for this route, so the upgrade screen
        // opens whatever they would decide.
        ARouter
                .getInstance()
                .build("/upgrade/activity")
                .withParcelable("version_info", versionInfo)
                .greenChannel()
                .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(this, R.anim.fade_in, R.anim.base_hold))
                .navigation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The bag animates only between onStart and onStop.
        if (mLuckyBagLayout != null) mLuckyBagLayout.startAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLuckyBagLayout != null) mLuckyBagLayout.stopAnimation();
    }

    private void addOnPropertyChangedCallbacks() {
        // All four observables share one callback, which pushes user info to the game only after
        // init is complete.
        mViewModel.mCashObservable.addOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mJoyBalance.addOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mLuckyPlay.addOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mObservableUser.addOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    private void removeOnPropertyChangedCallbacks() {
        mViewModel.mCashObservable.removeOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mJoyBalance.removeOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mLuckyPlay.removeOnPropertyChangedCallback(mPropertyChangedCallback);
        mViewModel.mObservableUser.removeOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    /**
     * Created as a field at construction, so onDestroy can pass it to remove even when it was
     * never added.
     */
    private Observable.OnPropertyChangedCallback mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(final Observable observable, final int propertyId) {
            if (mGameInitComplete) {
                nativeSetUserInfo();
            }
        }
    };

    private void handleLoginSuccess(Callback callback) {
        hideProgress();
        // The callback is optional; checkLogin passes null.
        if (callback != null) {
            callback.call();
        }
    }

    private Consumer<Throwable> handleLoginError() {
        return error -> {
            ErrorHandlers.DEFAULT.accept(error);
            hideProgress();
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the update request code is examined, and a failed result is only logged.
        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                Timber.w("Update flow failed! Result code: %d", resultCode);
            }
        }
    }

    public void gameInitCompleted() {
        Timber.d("gameInitCompleted");
        // The flag is set before the first push and before the callbacks are added, so changes
        // made after init re-push user info. If lucky play is already on, the bag and daily slot
        // start now; otherwise handleVersionInfo starts the bag once the flag turns on.
        mGameInitComplete = true;
        nativeSetUserInfo();
        addOnPropertyChangedCallbacks();

        if (mViewModel.mLuckyPlay.get()) {
            luckyPlayInit();
            showDailySlot();
        }
    }

    public void gameEnterLevel(int level) {
        Timber.d("gameEnterLevel %s", level);
        // Level numbers are sent to analytics as strings.
        UMGameAgent.startLevel(String.valueOf(level));
    }

    public void gameExitLevel(int level) {
        Timber.d("gameExitLevel %s", level);
        // Leaving a level is recorded as a failed level.
        UMGameAgent.failLevel(String.valueOf(level));
    }

    public void gameCompleteLevel(int level) {
        Timber.d("gameCompleteLevel %s", level);
        UMGameAgent.finishLevel(String.valueOf(level));
        // Only a new highest level is logged and stored. With a stored best of 5, completing 3
        // changes nothing, while completing 6 logs it, stores 6 and sets the player level.
        if (level > Prefs.getInt("match_3_finished_max_level", 0)) {
            AdStatistics.logFinishedLevel(level);
            Prefs.putInt("match_3_finished_max_level", level);
            UMGameAgent.setPlayerLevel(level);
        }
    }

    public void gameLogEvent(String keyName, String value) {
        Timber.d("gameLogEvent %s, %s", keyName, value);
        FirebaseEvents.logGameEvent(keyName, value);
    }

    public void gameShowRewardVideoAd(String data) {
        Timber.d("gameShowRewardVideoAd %s", data);
        // The channel comes from the game's JSON. The result goes back on the same channel with
        // status 1 when the ad didn't report an error and 0 when it did.
        ShowVideo showVideo = mGson.fromJson(data, new TypeToken<ShowVideo>() {
        }.getType());

        FirebaseEvents.logEvent("custom_unity_game_need_video");
        showRewardVideoAd("extra_game_chances", showVideo.channel(), info -> {
            Timber.d("unity showRewardVideoAd callback error: %s", info.isError());
            UnityBridge.getInstance().onRewardVideoResult(mGson.toJson(ShowVideo.create(showVideo.channel(), info.isError() ? 0 : 1)));
        });
    }

    public void gameShowInterstitialAd(String data) {
        Timber.d("gameShowInterstitialAd %s", data);
        // Only the channel from the JSON is used; no result goes back to the game.
        ShowVideo showVideo = mGson.fromJson(data, new TypeToken<ShowVideo>() {
        }.getType());
        showInterstitial(showVideo.channel(), null);
    }

    public void gameOpenAppPage(String scheme) {
        Timber.d("gameOpenAppPage, scheme is %s", scheme);
        // The scheme gets the app's URL prefix. rate_app is only logged and opens nothing; any
        // other page is counted, if it is one of three known pages, and then routed.
        String url = "woodycn://" + scheme;
        if (TextUtils.equals("woodycn://rate_app", url)) {
            Timber.d("remove rate dialog");
        } else {
            logOpenAppPageEvent(url);
            DeepLinkRouter.open(url);
        }
    }

    private void logOpenAppPageEvent(String url) {
        if (TextUtils.equals("woodycn://joy_redeem", url)) {
            FirebaseEvents.logEvent("custom_unity_game_joy");
        } else if (TextUtils.equals("woodycn://bonus_cash", url)) {
            FirebaseEvents.logEvent("custom_unity_game_cash");
        } else if (TextUtils.equals("woodycn://lucky_slot", url)) {
            FirebaseEvents.logEvent("custom_unity_game_slot");
        }
    }

    public String gameObtainRemoteConfig(String key) {
        // Debug builds read a separate key: key K becomes K_debug.
        if (AppConfig.DEBUG) {
            key = key + "_debug";
        }
        Timber.d("gameObtainRemoteConfig %s", key);
        return GameUtils.getRemoteConfig(key);
    }

    public void showRateDialog() {
        showDialog((RateUsDialog) ARouter.getInstance().build("/dialog/rate_us").navigation());
    }

    public void gameToggleLuckyBag(String data) {
        Timber.d("gameToggleLuckyBag %s", data);
        // Ignored until the bag exists. Status 0 uses INVISIBLE, which hides the bag but keeps its
        // layout space. Otherwise the percentages become pixel margins: rowPercent 0.5 on a
        // 1080px-wide screen gives a left margin of 540.
        if (mLuckyBagLayout != null) {
            LuckyBagPositioned positioned = mGson.fromJson(data, new TypeToken<LuckyBagPositioned>() {
            }.getType());
            if (positioned.status() == 0) {
                mLuckyBagLayout.setVisibility(View.INVISIBLE);
            } else {
                mLuckyBagLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLuckyBagLayout.getLayoutParams();
                layoutParams.leftMargin = (int) (positioned.rowPercent() * DisplayUtils.getScreenWidth());
                layoutParams.topMargin = (int) (positioned.columnPercent() * DisplayUtils.getScreenHeight());
                mLuckyBagLayout.setLayoutParams(layoutParams);
            }
        }
    }

    public void gameToggleBanner(String data) {
        Timber.d("gameToggleBanner %s", data);
        // No banner work happens before ads are initialised.
        if (!mInitAdSuccess) {
            Timber.w("gameToggleBanner, Ad not init success");
            return;
        }
        ToggleBanner banner = mGson.fromJson(data, new TypeToken<ToggleBanner>() {
        }.getType());
        // Status 1 shows the container and loads a banner only when the container is empty; when a
        // banner is already there, a show is counted instead. Any other status hides the container
        // with GONE.
        if (banner.status() == 1) {
            mDataBinding.adContainer.setVisibility(View.VISIBLE);
            if (mDataBinding.adContainer.getChildCount() == 0) {
                AdBannerLoader.loadBanner(this, mDataBinding.adContainer, banner.channel());
            } else {
                AdStatistics.logBannerShow(banner.channel());
            }
        } else {
            mDataBinding.adContainer.setVisibility(View.GONE);
        }
    }

    public void gameToggleMrec(String data) {
        Timber.d("gameToggleMrec %s", data);
        // Same flow as the banner for the medium-rectangle container, but the early return is not
        // logged.
        if (!mInitAdSuccess) {
            return;
        }
        ToggleBanner banner = mGson.fromJson(data, new TypeToken<ToggleBanner>() {
        }.getType());
        if (banner.status() == 1) {
            mDataBinding.mrecContainer.setVisibility(View.VISIBLE);
            if (mDataBinding.mrecContainer.getChildCount() == 0) {
                AdBannerLoader.loadMrec(this, mDataBinding.mrecContainer, banner.channel());
            } else {
                AdStatistics.logMrecShow(banner.channel());
            }
        } else {
            mDataBinding.mrecContainer.setVisibility(View.GONE);
        }
    }

    public void gameVibrator(long time) {
        // The vibrator is fetched once. Devices without one ignore the call.
        if (mVibrator == null) {
            mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        if (mVibrator.hasVibrator()) {
            // API 26 and above use a one-shot effect at default amplitude; older versions use the
            // long-only vibrate call. time is in milliseconds in both cases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mVibrator.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                mVibrator.vibrate(time);
            }
        }
    }

    private void nativeSetUserInfo() {
        // Uri.encode escapes the slash in the zone id, so America/New_York becomes
        // America%2FNew_York.
        GameEnvironment gameEnvironment = GameEnvironment
                .builder()
                .env(AppConfig.getEnv())
                .appChannel("googleplay_lite_us_diamond")
                .appVersion("1.3.4")
                .appVersionCode(109)
                .mac(App.getInstance().getSelf().getMac_key())
                .token(App.getInstance().getSelf().getToken())
                .shumeiDeviceId(SmAntiFraud.getDeviceId())
                .deviceTimezone(Uri.encode(ZoneId.systemDefault().getId()))
                .deviceId(DeviceIdProvider.getDeviceId().toString())
                .appLanguage("zh")
                .deviceLanguage(App.getInstance().getLocale().getLanguage())
                .deviceCountry(App.getInstance().getRegion())
                .isOversea(false)
                .packageId("unity.evlaza.level_challenge.woodyBlock")
                .build();

        // fake is the inverse of lucky play, matching how handleVersionInfo derives lucky play
        // from the version's fake flag.
        CommonUnityParams commonUnityParams = CommonUnityParams.builder()
                .uid(App.getInstance().getUid())
                .id(App.getInstance().getSelf().getId())
                .username(App.getInstance().getSelf().getUsername())
                .avatarUrl(App.getInstance().getSelf().getAvatar_url())
                .cashBalance(mViewModel.mCashObservable.get())
                .joyBalance(mViewModel.mJoyBalance.get())
                .fake(!mViewModel.mLuckyPlay.get())
                .isGuest(App.getInstance().isGuest())
                .environment(gameEnvironment)
                .build();

        UnityBridge.getInstance().setUserInfo(mGson.toJson(commonUnityParams));
    }

    public void gameShare(String data) {
        // Nothing happens for empty data or while sharing is disabled. The JSON is parsed with the
        // provider's Gson rather than the injected one.
        if (!TextUtils.isEmpty(data) && App.getInstance().isShareEnabled()) {
            WebShareData shareData = GsonProvider.get().fromJson(data, WebShareData.class);
            runOnUiThread(() -> {
                String packageName = shareData.getPackage_name();
                if (!TextUtils.isEmpty(packageName)) {
                    // A package name selects a platform. The default constant is set first and one
                    // of the two package names can replace it, so any other name still shares to
                    // the default.
                    SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;
                    if ("com.tencent.mm".equals(packageName)) {
                        shareMedia = SHARE_MEDIA.WEIXIN;
                    } else if ("com.tencent.mobileqq".equals(packageName)) {
                        shareMedia = SHARE_MEDIA.QQ;
                    }

                    UMWeb umWeb = new UMWeb(shareData.getUrl());
                    umWeb.setTitle(shareData.getTitle());
                    umWeb.setDescription(shareData.getContent());
                    umWeb.setThumb(new UMImage(this, shareData.getThumb_url()));
                    ShareUtils.shareWeb(this, umWeb, result -> {}, shareMedia);
                } else {
                    // Without a package name, the content and the URL are joined by a space and
                    // shared as plain text.
                    runOnUiThread(() -> {
                        String url = shareData.getUrl();
                        mShareUtils.shareText(shareData.getContent() + " " + url);
                    });
                }
            });
        }
    }

    private void showRewardDialog(int amount) {
        // The raw amount and its formatted text both go to the game.
        UnityBridge.getInstance().showReward(mGson.toJson(ShowReward.create(amount, NumberFormatter.format(amount))));
    }

    private void showOfflineReward() {
        Timber.d("showOfflineReward -- isLogin: %s  OfflineRewardShown: %s", App.getInstance().isLogin(), GameUtils.isOfflineRewardEnabled());
        // The pref holds epoch seconds from the last offline mark. The first eligible launch only
        // records the current time and shows nothing.
        if (App.getInstance().isLogin() && GameUtils.isOfflineRewardEnabled() && mViewModel.mLuckyPlay.get()) {
            long seconds = Prefs.getLong("user_offline_time", 0);
            if (seconds != 0) {
                ChronoZonedDateTime<?> preOffline = ZonedDateTime.ofInstant(Instant.ofEpochSecond(seconds), AppTimeZone.DEFAULT);
                ChronoZonedDateTime<?> now = ZonedDateTime.now(AppTimeZone.DEFAULT);

                // The dialog needs a stored time more than 60 seconds in the past; a stored 1000
                // with now at 1100 gives 100 and qualifies. isAfter also rules out a clock that
                // has moved backwards.
                if (now.isAfter(preOffline) && (now.toEpochSecond() - preOffline.toEpochSecond() > 60)) {
                    // Polls six times, at 0, 2, 4, 6, 8 and 10 seconds, for a rewarded ad to be
                    // ready. The first ready tick while the activity is not finishing opens the
                    // dialog, and the flag blocks the ticks after it.
                    addDisposable(io.reactivex.Observable.interval(0, 2, TimeUnit.SECONDS).take(6).observeOn(AndroidSchedulers.mainThread()).subscribe(i -> {
                        if (!mShowOfflineRewardDialog) {
                            Timber.d("Check Ad and show offline reward dialog");
                            boolean available = mAdLifecycleObserver.isRewardReady();
                            if (available && !isFinishing()) {
                                mShowOfflineRewardDialog = true;
                                showOfflineDialogImpl();
                            }
                        }
                    }, ErrorHandlers.QUIET));
                }
            } else {
                Prefs.putLong("user_offline_time", ZonedDateTime.now(AppTimeZone.DEFAULT).toEpochSecond());
            }
        }
    }

    private void showOfflineDialogImpl() {
        FirebaseEvents.logEvent("custom_show_offline_reward");
        // The timestamp resets as soon as the dialog shows, so the 60-second window starts again
        // even if the user never collects.
        Prefs.putLong("user_offline_time", ZonedDateTime.now(AppTimeZone.DEFAULT).toEpochSecond());
        SpecialRewardDialog dialog = (SpecialRewardDialog) ARouter.getInstance().build("/unity_match_game/special_reward_dialog").withString("reward_amount", getString(com.woody.block.sudoku.puzzle.cn.R.string.offline_reward)).navigation();
        // Collecting plays a rewarded video, and the reward is requested only when the ad reports
        // no error.
        dialog.setCollectAction(() -> {
            FirebaseEvents.logEvent("custom_obtain_offline_reward");
            showRewardVideoAd("extra_game_chances", "offline_reward", info -> {
                if (!info.isError()) {
                    getOfflineReward();
                }
            });
        });
        showDialog(dialog);
    }
}
