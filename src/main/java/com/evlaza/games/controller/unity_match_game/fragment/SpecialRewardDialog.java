/*
 * The caller sets the route argument and both callbacks before showing. bindViews fills the text
 * and starts the gift box animation, and both buttons close the dialog through safeDismiss.
 * onDismiss fires the dismiss callback at most once.
 */
package com.evlaza.games.controller.unity_match_game.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.core.display.DisplayUtils;
import com.evlaza.common.core.function.Callback;
import com.evlaza.games.databinding.DialogSpecialRewardBinding;
import com.evlaza.games.widget.analytics.FirebaseEvents;
import com.woody.block.sudoku.puzzle.cn.R;

/**
 * Shows a reward text (an amount, or a title such as the offline reward). The open button runs the
 * collect action, if any, and closes; the dismiss callback runs however the dialog goes.
 */
@Route(path = "/unity_match_game/special_reward_dialog")
public class SpecialRewardDialog extends BaseDialogFragment<NoViewModel, DialogSpecialRewardBinding> {
    /**
     * Filled from the route argument named reward_amount and shown unchanged as text.
     */
    @Autowired(name = "reward_amount")
    String mRewardAmount;

    private Callback mCollectAction;
    private Callback mOnDismissCallback;

    /**
     * Callbacks live only in this instance's fields. If the system rebuilds the dialog they are
     * gone and the buttons just close it.
     */
    public void setCollectAction(Callback collectAction) {
        mCollectAction = collectAction;
    }

    public void setOnDismissCallback(Callback onDismissCallback) {
        mOnDismissCallback = onDismissCallback;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_special_reward;
    }

    @Override
    protected boolean isCanceledOnBackPressed() {
        // Back presses and outside touches do nothing, so the dialog closes only through its close
        // or open button.
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getWidth() {
        // Converts 320 dp to pixels for the screen density, e.g. 960 px at density 3.
        return DisplayUtils.dp2px(320);
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void bindViews(View view) {
        mDataBinding.rewardAmount.setText(mRewardAmount);
        // Loads the animation from the app's assets by relative path.
        mDataBinding.lottiePlus.setAnimation("lottie/gift_box.json");
        mDataBinding.lottiePlus.playAnimation();
        listenOnClick(mDataBinding.close, v -> safeDismiss());
        listenOnClick(mDataBinding.open, v -> {
            // With no collect action set, the open button behaves like the close button.
            if (mCollectAction != null) {
                mCollectAction.call();
            }
            safeDismiss();
        });
    }

    @Override
    protected void unbindViews() {
        // Stops the gift box animation when the views are unbound.
        mDataBinding.lottiePlus.cancelAnimation();
    }

    @Override
    protected void firebaseStatisticImpression() {
        FirebaseEvents.logEvent("custom_dialog_impressions", "special_reward");
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissCallback != null) {
            mOnDismissCallback.call();
            // Cleared after running so a second onDismiss call does not fire it again.
            mOnDismissCallback = null;
        }
    }
}
