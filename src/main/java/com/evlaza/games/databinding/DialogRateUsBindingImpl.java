/*
 * Finds the rate dialog's two views with ids by slot and hands them to the parent. executeBindings
 * only clears the dirty flags.
 */
package com.evlaza.games.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.woody.block.sudoku.puzzle.cn.R;

public class DialogRateUsBindingImpl extends DialogRateUsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.rate_view, 2);
    }
    /**
     * Starts at -1 so bindings count as pending until the first executeBindings sets 0.
     */
    private long mDirtyFlags = -1;

    public DialogRateUsBindingImpl(DataBindingComponent c, View root) {
        // 3 slots: the root in slot 0, close in slot 1 and rate_view in slot 2.
        this(c, root, mapBindings(c, root, 3, null, sViewsWithIds));
    }

    private DialogRateUsBindingImpl(DataBindingComponent c, View root, Object[] b) {
        super(c, root, 0, (android.widget.ImageView) b[1],
            (com.evlaza.common.widget.customview.RateView) b[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 1; } requestRebind(); }
    @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
    @Override public boolean setVariable(int id, Object v) { return true; }
    @Override protected boolean onFieldChange(int id, Object o, int fieldId) { return false; }
    @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
