/*
 * Concrete binding for fragment_god_view. The constructor has mapBindings collect fifteen views:
 * the root LinearLayout at index 0, the uid and userId items at 1 and 2, which have no entry in
 * sViewsWithIds, and the other twelve at 3 to 14 by id. The one binding fills the uid and userId
 * items from App.getInstance(): invalidateAll sets dirty bit 0x2, and executeBindings writes App's
 * uid and the self user's id as text when that bit is set. setVariable accepts only BR.viewmodel,
 * and the view model is stored without being read by any binding.
 */
package com.evlaza.games.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlaza.games.BR;
import com.evlaza.games.app.App;
import com.evlaza.model.R;

public class FragmentGodViewBindingImpl extends FragmentGodViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The toolbar id comes from com.evlaza.model.R and the rest from the app's R. Both must
        // resolve to the ids in fragment_god_view.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(com.woody.block.sudoku.puzzle.cn.R.id.version_info, 4);
        sViewsWithIds.put(com.woody.block.sudoku.puzzle.cn.R.id.umeng_device, 5);
        sViewsWithIds.put(com.woody.block.sudoku.puzzle.cn.R.id.dokit, 6);
        sViewsWithIds.put(com.woody.block.sudoku.puzzle.cn.R.id.cpu, 7);
        sViewsWithIds.put(com.woody.block.sudoku.puzzle.cn.R.id.upgrade, 8);
        sViewsWithIds.put(com.woody.block.sudoku.puzzle.cn.R.id.banner_test, 9);
        sViewsWithIds.put(com.woody.block.sudoku.puzzle.cn.R.id.rewarded_video_test, 10);
        sViewsWithIds.put(com.woody.block.sudoku.puzzle.cn.R.id.interstitial_test, 11);
        sViewsWithIds.put(com.woody.block.sudoku.puzzle.cn.R.id.mrec_test, 12);
        sViewsWithIds.put(com.woody.block.sudoku.puzzle.cn.R.id.adContainer, 13);
        sViewsWithIds.put(com.woody.block.sudoku.puzzle.cn.R.id.mrecContainer, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGodViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root plus fourteen child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentGodViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not index order; for example
        // adContainer comes first but is bindings[13] and toolbar is bindings[3].
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[13]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[9]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[7]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[6]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[11]
            , (android.widget.FrameLayout) bindings[14]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[12]
            , (com.evlaza.common.widget.customview.ShapeTextView) bindings[10]
            , (com.evlaza.common.widget.customview.TitleBar) bindings[3]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[1]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[5]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[8]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[2]
            , (com.evlaza.common.widget.customview.MenuItemLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // uid and userId carry binding expressions and are not registered in sViewsWithIds;
        // clearing their tags leaves those views without the layout's tag value once mapping is
        // done.
        this.uid.setTag(null);
        this.userId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit executeBindings tests, so every full invalidate refreshes both
                // text items on the next rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.evlaza.games.controller.god_view.viewmodel.GodViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.evlaza.games.controller.god_view.viewmodel.GodViewViewModel Viewmodel) {
        // Only stores the value: no dirty bit is set and no rebind is requested, since no binding
        // expression reads the view model.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets an invalidateAll that runs during this pass
            // set fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoId = null;

        if ((dirtyFlags & 0x2L) != 0) {
                // Read from App's current self user at bind time; a later change there is shown
                // only after another invalidateAll and rebind.
                userInfoId = java.lang.String.valueOf(App.getInstance().getSelf().getId());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // uid is turned into text with String.valueOf, the same way the self user's id is
            // turned into userInfoId above.
            this.uid.setContentText(java.lang.String.valueOf(App.getInstance().getUid()));
            this.userId.setContentText(userInfoId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
