/*
 * A row of five grey stars; setUserRating animates a count from 0 to the rating and lights the
 * stars below that count as it rises.
 */
package com.evlaza.common.widget.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.woody.block.sudoku.puzzle.cn.R;

public class RateView extends LinearLayout {
    private final ImageView[] mStars = new ImageView[5];
    /**
     * Kept so a new rating or release can cancel the running animation.
     */
    private ValueAnimator mAnimator;

    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One click target for the whole row, whichever star is hit.
        setClickable(true);
        for (int i = 0; i < mStars.length; i++) {
            mStars[i] = new ImageView(context);
            mStars[i].setImageResource(R.drawable.ic_star);
            mStars[i].setColorFilter(0xFFBDBDBD);
            addView(mStars[i]);
        }
    }

    public void setUserRating(int rating) {
        release();
        mAnimator = ValueAnimator.ofInt(0, rating);
        // 150 ms per star: rating 4 counts 0 to 4 over 600 ms, and rating 0 runs for 0 ms.
        mAnimator.setDuration(150L * rating);
        mAnimator.addUpdateListener(animation -> {
            int lit = (int) animation.getAnimatedValue();
            for (int i = 0; i < mStars.length; i++) {
                // Colour 0 is fully transparent, so the filter leaves the drawable's own colour;
                // count 3 lights indexes 0 to 2 and greys the rest.
                mStars[i].setColorFilter(i < lit ? 0 : 0xFFBDBDBD);
            }
        });
        mAnimator.start();
    }

    /**
     * cancel stops at the current count, and the stars keep the colours they had at that moment.
     */
    public void release() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
