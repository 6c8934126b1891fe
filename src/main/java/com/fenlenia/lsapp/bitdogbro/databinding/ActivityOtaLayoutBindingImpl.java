/*
 * Builds the upgrade page's binding from an inflated tree and runs a binding pass that sets
 * nothing. mapBindings fills an array of eleven slots: the root LinearLayout goes in slot 0, and
 * the ten id'd views go in slots 1 to 10 as sViewsWithIds numbers them. The private constructor
 * hands those slots to the base class. Since no variables are declared, setVariable stores
 * nothing, and the dirty flag only marks a pending pass.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

public class ActivityOtaLayoutBindingImpl extends ActivityOtaLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot mapBindings writes that view into. The private constructor reads
        // the same slots, so renumbering one side alone hands the wrong view to a field.
        sViewsWithIds.put(R.id.nvr_ota_title, 1);
        sViewsWithIds.put(R.id.nvr_ota_progress, 2);
        sViewsWithIds.put(R.id.nvr_ota_update_result, 3);
        sViewsWithIds.put(R.id.nvr_ota_update_icon, 4);
        sViewsWithIds.put(R.id.nvr_ota_update_tv1, 5);
        sViewsWithIds.put(R.id.nvr_ota_update_tv2, 6);
        sViewsWithIds.put(R.id.nvr_ota_line, 7);
        sViewsWithIds.put(R.id.nvr_ota_update_title, 8);
        sViewsWithIds.put(R.id.nvr_ota_update_message, 9);
        sViewsWithIds.put(R.id.nvr_ota_update_now, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOtaLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityOtaLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so slots are read out of
        // sequence. For example, nvrOtaLine, the first argument, comes from slot 7 because
        // nvr_ota_line was given 7 above.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (com.hs.smart.view.MyCircularProgressView) bindings[2]
            , (com.hs.smart.view.TitleView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks one pass as pending; until executeBindings runs, hasPendingBindings reports
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a flag set during the pass waits for the next one.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
