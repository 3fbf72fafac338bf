/*
 * Binds the sort-reward dialog's views to the fields of its base class and keeps the binding of
 * the included organic layout in step with its own. mapBindings fills a 15-slot array from the
 * root. Slot 0 is the root, slots 1 to 13 are the views looked up by id in sViewsWithIds, and slot
 * 14 is the included layout's binding. Invalidation, the pending check, execution and the
 * lifecycle owner all reach that included binding as well.
 */
package com.evlaza.games.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.woody.block.sudoku.puzzle.cn.R;

public class DialogSortRewardBindingImpl extends DialogSortRewardBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The include sits inside the view in slot 0, the root. Its binding, inflated from the
        // organic layout, goes to slot 14.
        sIncludes.setIncludes(0, new String[]{"dialog_sort_reward_organic"}, new int[]{14},
            new int[]{R.layout.dialog_sort_reward_organic});
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.reward_box_lottie, 2);
        sViewsWithIds.put(R.id.joy_reward, 3);
        sViewsWithIds.put(R.id.cash_reward, 4);
        sViewsWithIds.put(R.id.reward_none_tip, 5);
        sViewsWithIds.put(R.id.ad_left, 6);
        sViewsWithIds.put(R.id.ad_reward, 7);
        sViewsWithIds.put(R.id.start_icon, 8);
        sViewsWithIds.put(R.id.ad_reward_button, 9);
        sViewsWithIds.put(R.id.lottie, 10);
        sViewsWithIds.put(R.id.organic_tip, 11);
        sViewsWithIds.put(R.id.close, 12);
        sViewsWithIds.put(R.id.adContainer, 13);
    }
    /**
     * Starts with every bit set and is reset to 1 by invalidateAll in the constructor. Any nonzero
     * value means a binding pass is pending.
     */
    private long mDirtyFlags = -1;

    public DialogSortRewardBindingImpl(DataBindingComponent c, View root) {
        this(c, root, mapBindings(c, root, 15, sIncludes, sViewsWithIds));
    }

    private DialogSortRewardBindingImpl(DataBindingComponent c, View root, Object[] b) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 13 (adContainer) comes first as a FrameLayout, and slot 14 becomes organicDesc.
        super(c, root, 0, (android.widget.FrameLayout) b[13], (TextView) b[6],
            (android.widget.LinearLayout) b[7], (TextView) b[9], (TextView) b[4], (TextView) b[12],
            (TextView) b[3], (LottieAnimationView) b[10], (DialogSortRewardOrganicBinding) b[14],
            (ImageView) b[11], (LottieAnimationView) b[2], (TextView) b[5], (ImageView) b[8],
            (TextView) b[1]);
        // Registers the included binding as a child of this one.
        setContainedBinding(organicDesc);
        root.setTag(null);
        // The root's plain tag is cleared once the views are mapped, and setRootTag then links the
        // root view back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1; }
        organicDesc.invalidateAll();
        requestRebind();
    }
    @Override public boolean hasPendingBindings() {
        // This binding's own flag is checked first. Only when it is clear does the answer depend
        // on the included binding.
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return organicDesc.hasPendingBindings();
    }
    @Override public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        organicDesc.setLifecycleOwner(owner);
    }
    @Override public boolean setVariable(int id, Object v) { return true; }
    @Override protected boolean onFieldChange(int id, Object o, int fieldId) { return false; }
    @Override protected void executeBindings() {
        // The flag is cleared under the lock before any work is done, so an invalidateAll that
        // arrives during the pass sets it again instead of being lost.
        synchronized (this) { mDirtyFlags = 0; }
        // The included layout's pending work runs as part of this pass.
        executeBindingsOn(organicDesc);
    }
}
