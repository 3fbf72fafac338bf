/*
 * Binds the reward-collect layout's animation and text views. mapBindings fills three slots: the
 * root at 0, reward_lottie at 1 and self_property at 2. The constructor passes slots 1 and 2 to
 * the base class in that order and schedules a first pass, which only clears the dirty flag.
 */
package com.evlaza.games.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.woody.block.sudoku.puzzle.cn.R;

public class UiRewardCollectBindingImpl extends UiRewardCollectBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reward_lottie, 1);
        sViewsWithIds.put(R.id.self_property, 2);
    }
    private long mDirtyFlags = -1;

    public UiRewardCollectBindingImpl(DataBindingComponent c, View root) {
        // The root plus two id'd views makes 3 slots. There are no includes, hence null.
        this(c, root, mapBindings(c, root, 3, null, sViewsWithIds));
    }

    private UiRewardCollectBindingImpl(DataBindingComponent c, View root, Object[] b) {
        super(c, root, 0, (com.airbnb.lottie.LottieAnimationView) b[1],
            (android.widget.TextView) b[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 1; } requestRebind(); }
    /**
     * Pending from construction until the first executeBindings clears the flag.
     */
    @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
    @Override public boolean setVariable(int id, Object v) { return true; }
    @Override protected boolean onFieldChange(int id, Object o, int fieldId) { return false; }
    @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
