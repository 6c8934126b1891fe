/*
 * Concrete binding for activity_flicker_setting. The public constructor has mapBindings fill a
 * 14-slot array from the id table, and the private one casts the slots into the parent's fields.
 * No variables or observables exist, so the dirty-flag methods only set, test and clear one bit.
 * executeBindings therefore writes nothing to the views.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.sv360.devicesetting.R;

/**
 * Binds activity_flicker_setting. The layout has no variables, so binding only finds the views.
 */
public class ActivityFlickerSettingBindingImpl extends ActivityFlickerSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root takes slot 0 and the 13 ids take slots 1 to 13, which is why mapBindings is
        // asked for 14 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flickerSettingTitle, 1);
        sViewsWithIds.put(R.id.flickerSettingCard, 2);
        sViewsWithIds.put(R.id.flickerSettingPower50Cb, 3);
        sViewsWithIds.put(R.id.flickerSettingPower60Cb, 4);
        sViewsWithIds.put(R.id.flickerSettingTip, 5);
        sViewsWithIds.put(R.id.flickerSettingEnableSh, 6);
        sViewsWithIds.put(R.id.flickerSettingLevelRel, 7);
        sViewsWithIds.put(R.id.flickerSettingLevel1Rel, 8);
        sViewsWithIds.put(R.id.flickerSettingLevel1Cb, 9);
        sViewsWithIds.put(R.id.flickerSettingLevel2Rel, 10);
        sViewsWithIds.put(R.id.flickerSettingLevel2Cb, 11);
        sViewsWithIds.put(R.id.flickerSettingLevel3Rel, 12);
        sViewsWithIds.put(R.id.flickerSettingLevel3Cb, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFlickerSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityFlickerSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the parent's alphabetical parameter order, so slots are picked out of
        // sequence. For example, flickerSettingCard comes first from slot 2, and
        // flickerSettingTitle comes last from slot 1.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.hs.smart.view.TitleView) bindings[1]
            );
        // Slot 0 is the LinearLayout root. Clearing its tag and then calling setRootTag lets the
        // library map the root view back to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. The lock is shared with executeBindings, which reads and
                // clears the flag.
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
        // No variables exist, so nothing is stored and true comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered for observation, so the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole binding pass, and it makes hasPendingBindings return
            // false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
