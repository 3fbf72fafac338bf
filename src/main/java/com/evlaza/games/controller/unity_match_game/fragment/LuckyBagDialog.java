/*
 * Full-screen lucky bag dialog that is left through its close button or by watching a rewarded
 * video. Tapping open asks the host UnityMatchGameActivity to play the ad. On success the caller's
 * open action runs and the dialog dismisses; on error the shared ad error consumer gets the info
 * and the dialog stays open. The open action must be set with setOpenAction before the tap, and
 * unbindViews drops it.
 */
package com.evlaza.games.controller.unity_match_game.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.core.display.DisplayUtils;
import com.evlaza.common.core.function.Callback;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;
import com.evlaza.games.databinding.DialogLuckyBagBinding;
import com.evlaza.games.widget.ad.AdLifecycleObserver;
import com.evlaza.games.widget.analytics.FirebaseEvents;
import com.woody.block.sudoku.puzzle.cn.R;

@Route(path = "/main/lucky_bag_dialog")
public class LuckyBagDialog extends BaseDialogFragment<NoViewModel, DialogLuckyBagBinding> {
    /**
     * Supplied by the caller and may stay null; a successful ad then only dismisses the dialog.
     */
    private Callback mOpenAction;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_lucky_bag;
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
        listenOnClick(mDataBinding.close, v -> safeDismiss());
        listenOnClick(mDataBinding.open, v -> showAd());
    }

    @Override
    protected void unbindViews() {
        // Cleared so that an ad result arriving after the views are unbound cannot run the
        // caller's action.
        mOpenAction = null;
    }

    @Override
    protected void firebaseStatisticImpression() {
        FirebaseEvents.logEvent("custom_dialog_impressions", "lucky_bag");
    }

    public void setOpenAction(Callback openAction) {
        mOpenAction = openAction;
    }

    private void showAd() {
        // With any other host activity nothing happens, not even the click event.
        if (getActivity() instanceof UnityMatchGameActivity) {
            FirebaseEvents.logEvent("custom_dialog_video_button_click", "lucky_bag");
            ((UnityMatchGameActivity) getActivity()).showRewardVideoAd("extra_game_chances", "lucky_bag_open", info -> {
                if (info.isError()) {
                    AdLifecycleObserver.errorConsumer().accept(info);
                } else {
                    if (mOpenAction != null) {
                        mOpenAction.call();
                    }
                    safeDismiss();
                }
            });
        }
    }
}
