/*
 * Maps the layout's views into slots and hands them to the parent constructor. It accepts only the
 * viewmodel variable, and executeBindings just clears the dirty flags.
 */
package com.evlaza.games.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.evlaza.games.BR;
import com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.woody.block.sudoku.puzzle.cn.R;

public class ActivityUnityMatchGameBindingImpl extends ActivityUnityMatchGameBinding {
    /**
     * Slot numbers for views with ids. Slot 0 is the root, which the constructor casts to the
     * RelativeLayout parent.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.game_view, 1);
        sViewsWithIds.put(R.id.adContainer, 2);
        sViewsWithIds.put(R.id.mrecContainer, 3);
    }
    /**
     * Starts at -1, so hasPendingBindings is true even before invalidateAll sets it to 1.
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityUnityMatchGameBindingImpl(DataBindingComponent c, View root) {
        // 4 is the slot count: the root plus three views with ids.
        this(c, root, mapBindings(c, root, 4, null, sViewsWithIds));
    }

    private ActivityUnityMatchGameBindingImpl(DataBindingComponent c, View root, Object[] b) {
        // Argument order follows the parent constructor, not slot order: adContainer is slot 2 and
        // gameView is slot 1.
        super(c, root, 0, (FrameLayout) b[2], (FrameLayout) b[1], (FrameLayout) b[3],
            (android.widget.RelativeLayout) b[0]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 1; } requestRebind(); }
    @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
    @Override public boolean setVariable(int id, Object v) {
        // Any other variable id returns false, telling the caller this layout does not declare it.
        if (id != BR.viewmodel) return false;
        setViewmodel((UnityMatchGameViewModel) v);
        return true;
    }
    // Only kept for the screen: no view reads the viewmodel.
    @Override public void setViewmodel(UnityMatchGameViewModel viewmodel) { mViewmodel = viewmodel; }
    @Override protected boolean onFieldChange(int id, Object o, int fieldId) { return false; }
    @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
