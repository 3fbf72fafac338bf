/*
 * Plays a one-off full-screen reward overlay over an activity: a label with the user's current
 * cash or joy balance slides in from the right while a matching Lottie animation and sound play.
 * When the Lottie animation ends the label slides back out, the overlay is removed from the decor
 * view and the activity and container references are cleared. show starts the sequence and
 * animation listeners drive the rest; an unsupported reward type clears the references without
 * showing anything.
 */
package com.evlaza.games.widget.reward;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.evlaza.common.widget.anim.AnimatorEndListener;
import com.evlaza.common.widget.anim.AnimationEndListener;
import com.evlaza.common.widget.sound.SoundPlayer;
import com.evlaza.games.app.App;
import com.evlaza.games.databinding.UiRewardCollectBinding;
import com.evlaza.games.utils.NumberFormatter;
import com.woody.block.sudoku.puzzle.cn.R;

import java.util.Arrays;

public class RewardCollectOverlay {

    private Activity activity;
    private int rewardType;
    /**
     * The window's decor view, set in show and used by the exit animation to remove the overlay.
     */
    private FrameLayout container;

    public RewardCollectOverlay(Activity activity, int rewardType) {
        this.rewardType = rewardType;
        this.activity = activity;
    }

    // 1 = joy, 2 = cash
    private boolean isSupportedType(int rewardType) {
        // Any other rewardType makes show return early.
        return Arrays.asList(1, 2).contains(rewardType);
    }

    private void reset() {
        this.activity = null;
        this.container = null;
    }

    private void playEnterAnimation(UiRewardCollectBinding binding) {
        binding.selfProperty.setVisibility(View.VISIBLE);
        // Start X is one parent width, so the label begins just off the right edge and slides to
        // its laid-out position over one second, easing out.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT,
                1F,
                TranslateAnimation.ABSOLUTE,
                0F,
                TranslateAnimation.ABSOLUTE,
                0F,
                TranslateAnimation.ABSOLUTE,
                0F
        );
        animation.setDuration(1000L);
        animation.setInterpolator(new FastOutSlowInInterpolator());
        binding.selfProperty.startAnimation(animation);
    }

    private void playExitAnimation(UiRewardCollectBinding binding) {
        // Mirror of the enter motion: from the laid-out position to one parent width right,
        // accelerating, so the label ends off screen.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE,
                0F,
                TranslateAnimation.RELATIVE_TO_PARENT,
                1F,
                TranslateAnimation.ABSOLUTE,
                0F,
                TranslateAnimation.ABSOLUTE,
                0F
        );
        animation.setDuration(1000L);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // The translation does not persist after it ends, so hiding the label keeps it
                // from snapping back into view.
                binding.selfProperty.setVisibility(View.GONE);
                // Removal is skipped when the activity is already finishing; the references are
                // cleared either way.
                if (!activity.isFinishing()) {
                    container.removeView(binding.getRoot());
                }
                reset();
            }
        });
        binding.selfProperty.startAnimation(animation);
    }

    public void show() {
        if (!isSupportedType(rewardType)) {
            reset();
            return;
        }

        // Inflated without a parent so it can be added to the decor view below with full-size
        // layout params.
        UiRewardCollectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ui_reward_collect, null, false);

        // Every type that passes isSupportedType sets the icon, balance text, sound and Lottie
        // asset in the switch.
        String lottie = "";
        switch (this.rewardType) {
            case 2:
                binding.selfProperty.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_icon_cash_60_60, 0, 0, 0);
                binding.selfProperty.setText(NumberFormatter.formatCash(App.getInstance().getUserProperty().cash_balance().balance()));
                SoundPlayer.getInstance().playCash();
                lottie = "lottie/cash_collect.json";
                break;
            case 1:
                binding.selfProperty.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_icon_joy_60_60, 0, 0, 0);
                binding.selfProperty.setText(NumberFormatter.formatJoy(App.getInstance().getUserProperty().joy_amount()));
                SoundPlayer.getInstance().playJoy();
                lottie = "lottie/joy_collect.json";
                break;
        }

        binding.rewardLottie.setAnimation(lottie);
        // Repeat count 0 plays the animation once, so its end event fires once and starts the
        // exit.
        binding.rewardLottie.setRepeatCount(0);
        container = (FrameLayout) activity.getWindow().getDecorView();
        container.addView(
                binding.getRoot(),
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                )
        );
        binding.rewardLottie.addAnimatorListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Listeners are removed first so the end callback cannot start a second exit
                // animation.
                binding.rewardLottie.removeAllAnimatorListeners();
                binding.rewardLottie.setVisibility(View.GONE);
                playExitAnimation(binding);
            }
        });
        binding.rewardLottie.playAnimation();
        // Slide-in and Lottie start together; the length of the Lottie asset decides when the exit
        // begins.
        playEnterAnimation(binding);
    }
}
