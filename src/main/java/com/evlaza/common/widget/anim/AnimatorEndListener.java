/*
 * Empty bodies for all four Animator callbacks, so a subclass overrides only the ones it needs.
 */
package com.evlaza.common.widget.anim;

import android.animation.Animator;

/**
 * An Animator listener where only the end matters.
 */
public abstract class AnimatorEndListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    /**
     * A cancelled Animator calls onAnimationCancel and then onAnimationEnd, so end handlers also
     * run on cancel.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
