/*
 * A frame holding a 56dp bag image and a bottom text that shows stored progress over the maximum.
 * Progress lives in Prefs under one key, so it survives restarts and every instance shares it.
 * startAnimation starts a self-reposting runnable. Every 1.5 s it tilts the bag the other way and
 * adds one to the stored progress while that is below the maximum. stopAnimation or release
 * removes the runnable.
 */
package com.evlaza.games.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.common.core.display.DisplayUtils;
import com.evlaza.common.core.prefs.Prefs;
import com.woody.block.sudoku.puzzle.cn.R;

/**
 * The floating lucky bag. While its animation runs, each swing of the bag adds one step to the
 * progress kept under lucky_bag_progress, up to the max; the bag opens once it is full.
 */
public class LuckyBagLayout extends FrameLayout {
    private static final String KEY_PROGRESS = "lucky_bag_progress";
    private static final long SWING_MILLIS = 1500L;

    private final ImageView mBag;
    private final TextView mProgressText;
    /**
     * Starts at 0, which blocks any growth. The text stays empty until setMaxProgress or
     * resetProgress is called.
     */
    private int mMaxProgress;
    private final Runnable mSwing = new Runnable() {
        @Override
        public void run() {
            // Starting from 0, the bag tilts to 12, then -12, then 12 again, one swing per run.
            mBag.setRotation(mBag.getRotation() > 0 ? -12f : 12f);
            grow();
            // Reposting keeps the loop alive until its callbacks are removed.
            postDelayed(this, SWING_MILLIS);
        }
    };

    public LuckyBagLayout(Context context) {
        super(context);
        mBag = new ImageView(context);
        addView(mBag, new LayoutParams(DisplayUtils.dp2px(56), DisplayUtils.dp2px(56)));
        mProgressText = new TextView(context);
        mProgressText.setTextColor(Color.WHITE);
        mProgressText.setBackgroundColor(0xCC333333);
        mProgressText.setGravity(Gravity.CENTER);
        addView(mProgressText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setUserRegion(null);
    }

    public void setUserRegion(String region) {
        mBag.setImageResource(TextUtils.equals(region, "IN") ? R.drawable.ic_reward_cash_in : R.drawable.ic_reward_cash_us);
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        showProgress();
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void resetProgress() {
        Prefs.putInt(KEY_PROGRESS, 0);
        showProgress();
    }

    public void startAnimation() {
        // Dropping any pending run first keeps a single loop, so repeated calls don't speed up the
        // swing.
        removeCallbacks(mSwing);
        postDelayed(mSwing, SWING_MILLIS);
    }

    public void stopAnimation() {
        removeCallbacks(mSwing);
    }

    public void release() {
        stopAnimation();
    }

    private void grow() {
        int progress = Prefs.getInt(KEY_PROGRESS, 0);
        // With a maximum of 5 and a stored 4 this writes 5, and later swings leave it at 5.
        if (progress < mMaxProgress) {
            Prefs.putInt(KEY_PROGRESS, progress + 1);
            showProgress();
        }
    }

    private void showProgress() {
        // Clamped for display, e.g. a stored 7 with a maximum of 5 shows "5/5".
        mProgressText.setText(Math.min(Prefs.getInt(KEY_PROGRESS, 0), mMaxProgress) + "/" + mMaxProgress);
    }
}
