/*
 * Ties fragment_hs_device_alarm_edit to its binding: sViewsWithIds gives each of the nine named
 * views an array slot, mapBindings fills a ten-slot array from the inflated tree, and the
 * constructor hands the slots to the base class fields. After that the binding only tracks a dirty
 * flag, because executeBindings sets nothing on the views.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.sv360.devicesetting.R;

/**
 * Binds fragment_hs_device_alarm_edit. The layout has no variables, so binding only finds the views.
 */
public class FragmentHsDeviceAlarmEditBindingImpl extends FragmentHsDeviceAlarmEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 are assigned here; slot 0 is the root, so the size given to mapBindings
        // must exceed the highest index by one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvSunday, 1);
        sViewsWithIds.put(R.id.tvMonday, 2);
        sViewsWithIds.put(R.id.tvTuesday, 3);
        sViewsWithIds.put(R.id.tvWednesday, 4);
        sViewsWithIds.put(R.id.tvThursday, 5);
        sViewsWithIds.put(R.id.tvFriday, 6);
        sViewsWithIds.put(R.id.tvSaturday, 7);
        sViewsWithIds.put(R.id.tvStartTime, 8);
        sViewsWithIds.put(R.id.tvEndTime, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHsDeviceAlarmEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHsDeviceAlarmEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument maps a base field to its slot: tvEndTime has index 9, so bindings[9] comes
        // first, then tvFriday from 6, and so on in field order. Adding a view needs a new id
        // entry, a larger size and a matching argument here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then links the binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Nothing is stored, and true comes back for any id.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
