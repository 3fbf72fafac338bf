/*
 * Shows rewarded-video and interstitial ads through the TopOnManager singleton and reports the
 * outcome to a caller-supplied AdRewardInfo consumer. The showRewardVideoAd overloads funnel into
 * the six-argument one, filling in a reward multiplier on the way. If no video is ready or it
 * fails to show, showAdFail either reports an error or substitutes an interstitial, as
 * AdRewardRepository decides per placement. Server reward requests are tracked so onDestroy can
 * cancel them, which needs the instance to be observing a lifecycle.
 */
package com.evlaza.games.widget.ad;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evlaza.common.base.ui.ToastUtils;
import com.evlaza.common.core.function.ErrorHandlers;
import com.evlaza.common.core.function.ResultCallback;
import com.evlaza.games.utils.AdStatistics;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.topon.TopOnManager;
import com.evlaza.topon.listener.InterstitialListener;
import com.evlaza.topon.listener.RewardedVideoListener;
import com.woody.block.sudoku.puzzle.cn.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class AdLifecycleObserver implements LifecycleObserver {
    private AdRewardRepository mAdRewardRepository;
    /**
     * Created on demand by addDisposable, then disposed and nulled by clearDisposable.
     */
    private CompositeDisposable mCompositeDisposable;
    private AppCompatActivity mActivity;

    public AdLifecycleObserver(Activity context, AdRewardRepository adRewardRepository) {
        mAdRewardRepository = adRewardRepository;
        // The cast throws ClassCastException unless the given activity is an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
    }

    protected void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // made rather than reusing it.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.add(disposable);
    }

    private void clearDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    /**
     * Shows the success toast for any non-error result and ignores errors, which errorConsumer
     * handles.
     */
    public static Consumer<AdRewardInfo> rewardConsumer() {
        return it -> {
            // 无错误才提示领取成功
            if (it.isError()) {
                return;
            }
            ToastUtils.showSuccess(R.string.toast_reward_provide_successful);
        };
    }

    /**
     * Exceptions from the caller's consumer are printed and swallowed so they stay inside this
     * class.
     */
    private void consumeRewardInfo(Consumer<AdRewardInfo> consumer, AdRewardInfo t) {
        try {
            consumer.accept(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Consumer<AdRewardInfo> errorConsumer() {
        return it -> {
            // An error whose code is zero or negative shows no toast.
            if (it.isError() && it.error_code() > 0) {
                ToastUtils.showError(R.string.ad_none);
            }
        };
    }

    // Falls back to an interstitial unless the placement only accepts a rewarded video
    private void showAdFail(String placement, @NonNull String statKey, Consumer<AdRewardInfo> consumer) {
        // These placements cannot be satisfied by an interstitial, so the consumer gets error(1)
        // and the same value goes to errorConsumer for the no-ad toast.
        if (mAdRewardRepository.isServerReward(placement) || mAdRewardRepository.isRewardVideoRequired(placement)) {
            consumeRewardInfo(consumer, AdRewardInfo.error(1));
            try {
                errorConsumer().accept(AdRewardInfo.error(1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // True arrives only when the interstitial closes, giving the consumer fake(); a show
            // failure gives error(2).
            showInterstitialAd(statKey, it -> {
                if (it)
                    consumeRewardInfo(consumer, AdRewardInfo.fake());
                else
                    consumeRewardInfo(consumer, AdRewardInfo.error(2));
            });
        }
    }

    /**
     * For lucky_slot the multiplier falls as the amount grows: 2 or less gives 10, 3 to 5 gives 5,
     * 6 to 10 gives 3, 11 to 20 gives 2, above 20 gives 0. Other placements get 2, training_end
     * gets 5.
     */
    private int getRewardTimes(String placement, int amount) {
        int times;
        if (TextUtils.equals(placement, "lucky_slot")) {
            if (amount <= 2) {
                times = 10;
            } else if (amount <= 5) {
                times = 5;
            } else if (amount <= 10) {
                times = 3;
            } else if (amount <= 20) {
                times = 2;
            } else {
                times = 0;
            }
        } else {
            times = TextUtils.equals("training_end", placement) ? 5 : 2;
        }
        return times;
    }

    public void showRewardVideoAd(String placement, @NonNull String statKey, Consumer<AdRewardInfo> consumer) {
        showRewardVideoAd(placement, statKey, null, consumer);
    }

    public void showRewardVideoAd(String placement, @NonNull String statKey, @Nullable Integer amount, Consumer<AdRewardInfo> consumer) {
        showRewardVideoAd(placement, statKey, null, amount, consumer);
    }

    public void showRewardVideoAd(String placement, @NonNull String statKey, @Nullable Object object, @Nullable Integer amount, Consumer<AdRewardInfo> consumer) {
        // Amounts of 50 or more are capped at 50 with null times; smaller ones get times from
        // getRewardTimes, so lucky_slot with amount 8 sends times 3, while amount 80 sends amount
        // 50. A null amount also sends null times.
        if (amount != null) {
            if (amount >= 50) {
                showRewardVideoAd(placement, statKey, object, 50, null, consumer);
            } else {
                showRewardVideoAd(placement, statKey, object, amount, getRewardTimes(placement, amount), consumer);
            }
        } else {
            showRewardVideoAd(placement, statKey, object, amount, null, consumer);
        }
    }

    /**
     * A null callback just shows the ad; statistics are logged only on show.
     */
    public void showInterstitialAd(@NonNull String statKey, @Nullable ResultCallback<Boolean> callback) {
        TopOnManager.getInstance().showInterstitial(new InterstitialListener() {
            @Override
            public void onShowFailed(@NotNull String error) {
                super.onShowFailed(error);
                if (callback != null) {
                    Timber.d("on ad show fail");
                    callback.onResult(false);
                }
            }

            @Override
            public void onShow() {
                super.onShow();
                interstitialStatistics(statKey);
            }

            @Override
            public void onClose() {
                super.onClose();
                if (callback != null) {
                    Timber.d("on ad close");
                    callback.onResult(true);
                }
            }
        });
    }

    public boolean isRewardReady() {
        return TopOnManager.getInstance().isRewardedReady();
    }

    /**
     * Requires a non-null repository; with no video ready nothing is shown and showAdFail runs at
     * once.
     */
    public void showRewardVideoAd(String placement, @NonNull String statKey, @Nullable Object object, @Nullable Integer amount, @Nullable Integer times, Consumer<AdRewardInfo> consumer) {
        if (mAdRewardRepository == null) {
            throw new NullPointerException("AdRewardRepository is null");
        }
        if (!TopOnManager.getInstance().isRewardedReady()) {
            showAdFail(placement, statKey, consumer);
            return;
        }
        TopOnManager.getInstance().showRewardedVideo(new RewardedVideoListener() {

            @Override
            public void onRewarded() {
                // A server reward reaches the consumer only after the request completes. Its
                // subscription is tracked so onDestroy can cancel it. Request errors go to
                // ErrorHandlers.DEFAULT, not the consumer. Local rewards get fake() at once.
                if (mAdRewardRepository.isServerReward(placement)) {
                    addDisposable(mAdRewardRepository.requestReward(placement, object, amount, times)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(consumer, ErrorHandlers.DEFAULT));
                } else {
                    try {
                        consumer.accept(AdRewardInfo.fake());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onClose() {
                // Closing delivers nothing, so if onRewarded never fired the consumer is never
                // called.
                super.onClose();
            }

            @Override
            public void onShowFailed(@NotNull String error) {
                super.onShowFailed(error);
                // A show failure takes the same fallback as an unready video, possibly showing an
                // interstitial.
                showAdFail(placement, statKey, consumer);
            }

            @Override
            public void onShow() {
                super.onShow();
                rewardVideoStatistics(statKey);
            }
        });
    }

    private void interstitialStatistics(String statKey) {
        AdStatistics.logInterstitial(statKey);
    }

    private void rewardVideoStatistics(String statKey) {
        AdStatistics.logRewardVideo(statKey);
    }

    /**
     * A server reward still in flight is cancelled here and never reaches its consumer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        clearDisposable();
        mActivity = null;
    }
}
