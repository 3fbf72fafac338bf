/*
 * Binds the slot screen's views. mapBindings fills 19 slots from the root: slot 0 is the root and
 * slots 1 to 18 are the views looked up by id in sViewsWithIds. The constructor casts each slot to
 * its field type in the base class's parameter order and schedules a first pass. That pass, like
 * every later one, only clears the dirty flag. The single variable, viewmodel, is stored through
 * setVariable or setViewmodel.
 */
package com.evlaza.games.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaza.games.BR;
import com.evlaza.games.controller.slot.viewmodel.SlotViewModel;
import com.woody.block.sudoku.puzzle.cn.R;

public class FragmentSlotBindingImpl extends FragmentSlotBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.broadcast, 2);
        sViewsWithIds.put(R.id.slot_bg, 3);
        sViewsWithIds.put(R.id.slot_view, 4);
        sViewsWithIds.put(R.id.slot1, 5);
        sViewsWithIds.put(R.id.slot2, 6);
        sViewsWithIds.put(R.id.slot3, 7);
        sViewsWithIds.put(R.id.start_indicator, 8);
        sViewsWithIds.put(R.id.end_indicator, 9);
        sViewsWithIds.put(R.id.slot_anim, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.left_count, 12);
        sViewsWithIds.put(R.id.start_slot, 13);
        sViewsWithIds.put(R.id.slot_progress, 14);
        sViewsWithIds.put(R.id.slot_option, 15);
        sViewsWithIds.put(R.id.slot_countdown, 16);
        sViewsWithIds.put(R.id.jackpot_spin, 17);
        sViewsWithIds.put(R.id.tips, 18);
    }
    /**
     * Starts with every bit set and is reset to 1 by invalidateAll in the constructor. Any nonzero
     * value means a pass is pending.
     */
    private long mDirtyFlags = -1;

    public FragmentSlotBindingImpl(DataBindingComponent c, View root) {
        // 19 is the root plus the 18 ids above. There are no includes, hence null.
        this(c, root, mapBindings(c, root, 19, null, sViewsWithIds));
    }

    private FragmentSlotBindingImpl(DataBindingComponent c, View root, Object[] b) {
        // Order follows the base constructor, not slot numbers. For example, slot 2 (broadcast) is
        // first, slot 1 (close) is second, and slots 5 to 7 (slot1 to slot3) become the three
        // RecyclerViews.
        super(c, root, 0, (com.evlaza.common.widget.broadcast_view.BroadcastView) b[2],
            (ImageView) b[1], (ImageView) b[9], (TextView) b[17], (TextView) b[12],
            (android.widget.ProgressBar) b[11], (RecyclerView) b[5], (RecyclerView) b[6],
            (RecyclerView) b[7], (ImageView) b[10], (RelativeLayout) b[3], (TextView) b[16],
            (TextView) b[15], (com.github.lzyzsd.circleprogress.DonutProgress) b[14],
            (com.evlaza.common.widget.customview.InterceptLinearLayout) b[4], (ImageView) b[8],
            (RelativeLayout) b[13], (TextView) b[18]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 1; } requestRebind(); }
    @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
    @Override public boolean setVariable(int id, Object v) {
        // Any other id returns false, telling the caller this binding has no such variable. A
        // value of the wrong type would throw ClassCastException at the cast below.
        if (id != BR.viewmodel) return false;
        setViewmodel((SlotViewModel) v);
        return true;
    }
    // Only kept for the screen: no view reads the viewmodel.
    @Override public void setViewmodel(SlotViewModel viewmodel) { mViewmodel = viewmodel; }
    @Override protected boolean onFieldChange(int id, Object o, int fieldId) { return false; }
    /**
     * Nothing else runs in a pass, so the views keep whatever state the screen gives them.
     */
    @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
