/*
 * Full-screen reward dialog that shows the joy and cash amounts from a route-supplied RewardInfo,
 * a banner ad, and a button for an extra ad reward. bindViews fills in the amounts and sets
 * mMainRewardType, then prepares the ad button, the remaining-chance bubble and a three second
 * close countdown before wiring the clicks. The caller learns the outcome through
 * setAdObtainAction: an amount when the ad button is pressed, or -1 on close. Every dismissal goes
 * through onDismiss, which may show a collect overlay for the main reward type.
 */
package com.evlaza.games.controller.unity_match_game.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ishumei.smantifraud.SmAntiFraud;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.RandomUtils;
import com.evlaza.common.core.display.DisplayUtils;
import com.evlaza.common.core.function.ErrorHandlers;
import com.evlaza.common.core.function.ResultCallback;
import com.evlaza.common.widget.anim.AnimatorEndListener;
import com.evlaza.common.widget.sound.SoundPlayer;
import com.evlaza.games.app.App;
import com.evlaza.games.databinding.DialogSortRewardBinding;
import com.evlaza.games.utils.NumberFormatter;
import com.evlaza.games.widget.ad.AdBannerLoader;
import com.evlaza.games.widget.ad.AdChanceManager;
import com.evlaza.games.widget.analytics.FirebaseEvents;
import com.evlaza.games.widget.reward.RewardCollectOverlay;
import com.evlaza.model.ad.types.RewardInfo;
import com.woody.block.sudoku.puzzle.cn.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/sort_reward/dialog")
public class SortRewardDialog extends BaseDialogFragment<NoViewModel, DialogSortRewardBinding> {
    @Autowired(name = "reward_info", required = true)
    RewardInfo mRewardInfo;
    @Autowired(name = "show_ad_button", required = true)
    boolean mShowAdAction;
    /**
     * mSource doubles as the analytics event value and as the banner placement passed to
     * AdBannerLoader.
     */
    @Autowired(name = "source", required = true)
    String mSource;
    /**
     * Receives the chosen amount or -1; cleared in unbindViews.
     */
    private ResultCallback<Integer> mObtainAction;
    // 1 = joy reward, 2 = cash reward, 0 = none
    private int mMainRewardType;

    /**
     * Called from onDismiss, so it runs on every dismissal; the overlay needs an attached
     * activity, a main reward type set in bindViews and a RewardInfo that has a reward.
     */
    private void behindDismissAction() {
        if (getActivity() == null) {
            return;
        }

        if (mMainRewardType != 0 && mRewardInfo != null && mRewardInfo.hasReward()) {
            new RewardCollectOverlay(getActivity(), mMainRewardType).show();
        }
    }

    /**
     * interval(0, 1s).take(4) emits ticks 0 to 3 on the main thread, showing 3, 2 and 1; on tick 3
     * the text is cleared and the close icon replaces the grey circle. The close click handler
     * ignores taps while the text is non-empty, so closing works only after about three seconds.
     */
    private void delayShowClose() {
        mDataBinding.close.setBackgroundResource(com.evlaza.model.R.drawable.bg_oval_grey);
        addDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    mDataBinding.close.setText(String.valueOf(3 - tick));

                    if (tick == 3) {
                        mDataBinding.close.setText(null);
                        mDataBinding.close.setBackgroundResource(R.drawable.ic_reward_dialog_close);
                    }
                }, ErrorHandlers.QUIET));
    }

    /**
     * With cash 0 and joy 120 this returns 120; any cash above 0, or joy of 0, gives the fixed 50.
     */
    private int getAdRewardJoyAmount() {
        final int amount;
        if (mRewardInfo.rewardCash() <= 0 && mRewardInfo.rewardJoy() > 0) {
            amount = mRewardInfo.rewardJoy();
        } else {
            amount = 50;
        }
        return amount;
    }

    private void initAd() {
        if (getActivity() != null) {
            AdBannerLoader.load(
                (AppCompatActivity) getActivity(),
                mDataBinding.adContainer,
                mSource
            );
        }
    }

    /**
     * True only when both amounts are exactly 0; this case shows the reward-none title and, like
     * mShowAdAction, switches the button to ad mode.
     */
    private boolean isRewardNone() {
        return mRewardInfo.rewardJoy() == 0 && mRewardInfo.rewardCash() == 0;
    }

    @SuppressLint("StringFormatMatches")
    private void setRewardButton() {
        // The ad-style button appears when the caller asked for the ad action or when there was
        // nothing to reward; otherwise it is a plain collect label.
        if (mShowAdAction || isRewardNone()) {
            mDataBinding.rewardBoxLottie.setVisibility(View.VISIBLE);
            mDataBinding.startIcon.setVisibility(View.VISIBLE);
            final String rewardText;
            if (AdChanceManager.isLuckyChest()) {
                rewardText = getString(R.string.treasure_box_lucky_chest);
            } else {
                // randomInt(5, 10) divided by 10f turns an integer into a one-decimal amount, e.g.
                // 7 gives "0.7", shown with the app's currency symbol.
                rewardText = getString(R.string.treasure_box_approximate_amount,
                    App.getInstance().getCurrencySymbol(),
                    String.valueOf(RandomUtils.randomInt(5, 10) / 10f));
            }
            mDataBinding.adRewardButton.setText(rewardText);
        } else {
            mDataBinding.rewardBoxLottie.setVisibility(View.GONE);
            mDataBinding.startIcon.setVisibility(View.GONE);
            mDataBinding.adRewardButton.setText(getString(R.string.task_get));
        }
    }

    private void setViewListeners() {
        listenOnClick(mDataBinding.organicTip, v -> {
            mDataBinding.organicDesc.getRoot().setVisibility(View.VISIBLE);
        });
        listenOnClick(mDataBinding.organicDesc.close, v -> {
            mDataBinding.organicDesc.getRoot().setVisibility(View.GONE);
        });
        // Reports rewardPoints when above 0, otherwise getAdRewardJoyAmount, then consumes one ad
        // chance; this path does not dismiss the dialog unless no callback is set.
        listenOnClick(mDataBinding.adReward, v -> {
            FirebaseEvents.logEvent("custom_dialog_video_button_click", mSource);
            SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
            if (mObtainAction != null) {
                if (mRewardInfo.rewardPoints() > 0) {
                    mObtainAction.onResult(mRewardInfo.rewardPoints());
                } else {
                    mObtainAction.onResult(getAdRewardJoyAmount());
                }
                AdChanceManager.consumeChance();
            } else {
                safeDismiss();
            }
        });
        listenOnClick(mDataBinding.close, v -> {
            SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
            // While the countdown text is on the button the tap is ignored and nothing is
            // reported.
            if (!TextUtils.isEmpty(mDataBinding.close.getText())) {
                // 延时关闭
                return;
            }
            if (mObtainAction != null) {
                // -1 tells the caller the dialog was closed without taking the ad reward.
                mObtainAction.onResult(-1);
            }
            safeDismiss();
        });

        mDataBinding.lottie.addAnimatorListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The one-shot lottie hides itself when its animation ends.
                mDataBinding.lottie.setVisibility(View.GONE);
            }
        });
    }

    @SuppressLint("StringFormatMatches")
    private void showAdBubble() {
        int chance = AdChanceManager.getChance();
        // Uses the same condition as the ad button, plus at least one remaining chance, whose
        // count is formatted into the hint.
        if (chance > 0 && (mShowAdAction || isRewardNone())) {
            mDataBinding.adLeft.setVisibility(View.VISIBLE);
            mDataBinding.adLeft.setText(getString(R.string.plugin_game_gift_bag_open_hint, chance));
        } else {
            mDataBinding.adLeft.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_sort_reward;
    }

    @Override
    protected boolean isCanceledOnBackPressed() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        return DisplayUtils.getScreenHeight();
    }

    @Override
    protected void bindViews(View view) {
        initAd();
        mDataBinding.rewardBoxLottie.setAnimation("lottie/reward_box.json");

        // Cash is checked after joy, so when both are positive mMainRewardType ends as 2 and the
        // dismiss overlay uses the cash type.
        if (mRewardInfo.rewardJoy() > 0) {
            mMainRewardType = 1;
            mDataBinding.joyReward.setText(NumberFormatter.formatCount(mRewardInfo.rewardJoy()));
            mDataBinding.joyReward.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.joyReward.setVisibility(View.GONE);
        }
        if (mRewardInfo.rewardCash() > 0) {
            mMainRewardType = 2;
            // Region "IN" picks one cash icon; every other region, null included, gets the other,
            // since TextUtils.equals accepts null.
            mDataBinding.cashReward.setCompoundDrawablesRelativeWithIntrinsicBounds(TextUtils.equals(App.getInstance().getRegion(), "IN")
                ? R.drawable.ic_reward_cash_in
                : R.drawable.ic_reward_cash_us, 0, 0, 0);
            mDataBinding.cashReward.setText(NumberFormatter.formatCash(mRewardInfo.rewardCash()));
            mDataBinding.cashReward.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.cashReward.setVisibility(View.GONE);
        }
        if (isRewardNone()) {
            mDataBinding.title.setText(R.string.unity_reward_none);
            mDataBinding.rewardNoneTip.setVisibility(View.VISIBLE);
        }

        setRewardButton();
        showAdBubble();
        delayShowClose();

        // Visible only when lucky chest mode is on and the dialog is in ad mode (mShowAdAction or
        // no reward); e.g. lucky chest on, ad action off and joy 100 gives GONE.
        mDataBinding.organicTip.setVisibility(!AdChanceManager.isLuckyChest() || (!mShowAdAction && !isRewardNone()) ? View.GONE : View.VISIBLE);

        setViewListeners();
        SoundPlayer.getInstance().play();
    }

    @Override
    protected void unbindViews() {
        mDataBinding.lottie.removeAllAnimatorListeners();
        mObtainAction = null;
        // Removes the banner views that initAd loaded into the container.
        mDataBinding.adContainer.removeAllViews();
    }

    @Override
    protected void firebaseStatisticImpression() {
        FirebaseEvents.logEvent("custom_dialog_impressions", mSource);
    }

    public void setAdObtainAction(ResultCallback<Integer> obtainAction) {
        mObtainAction = obtainAction;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        behindDismissAction();
    }
}
