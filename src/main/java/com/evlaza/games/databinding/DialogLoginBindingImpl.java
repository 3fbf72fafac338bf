/*
 * Finds the login dialog's three views with ids by slot and hands them to the parent. With no
 * observed fields, executeBindings only clears the dirty flags.
 */
package com.evlaza.games.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.evlaza.common.widget.customview.ShapeTextView;
import com.woody.block.sudoku.puzzle.cn.R;

public class DialogLoginBindingImpl extends DialogLoginBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialog_facebook_login, 1);
        sViewsWithIds.put(R.id.dialog_google_login, 2);
        sViewsWithIds.put(R.id.user_agreement, 3);
    }
    /**
     * Starts at -1 so bindings count as pending until the first executeBindings sets 0.
     */
    private long mDirtyFlags = -1;

    public DialogLoginBindingImpl(DataBindingComponent c, View root) {
        // 4 slots: the root in slot 0 and the three views in slots 1 to 3.
        this(c, root, mapBindings(c, root, 4, null, sViewsWithIds));
    }

    private DialogLoginBindingImpl(DataBindingComponent c, View root, Object[] b) {
        // Slots 1 to 3 match the parent's argument order, so each view goes straight across.
        super(c, root, 0, (ShapeTextView) b[1], (ShapeTextView) b[2], (android.widget.TextView) b[3]);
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
