/*
 * Connects the item_my_service layout to its binding. The public constructor has
 * ViewDataBinding.mapBindings collect the root and 18 id'd views into an array, and the private
 * constructor passes those entries, cast to widget types, to the parent. The binding is then
 * recorded on the root and one rebind is requested. The dirty flags are read and written only
 * under this object's lock: invalidateAll sets them, hasPendingBindings tests them and
 * executeBindings clears them without writing to any view.
 */
package com.xc.lvision.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.lvision.vip.R;

/**
 * Binds item_my_service. The layout has no variables, so binding only finds the views.
 */
public class ItemMyServiceBindingImpl extends ItemMyServiceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its index in the bindings array. Index 0 is left for the root, so these run
        // from 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.serviceTitleTv, 1);
        sViewsWithIds.put(R.id.serviceDeviceId, 2);
        sViewsWithIds.put(R.id.serviceRough, 3);
        sViewsWithIds.put(R.id.serviceRoughNumber, 4);
        sViewsWithIds.put(R.id.serviceRoughSpace, 5);
        sViewsWithIds.put(R.id.serviceRoughDays, 6);
        sViewsWithIds.put(R.id.serviceEffectiveTime, 7);
        sViewsWithIds.put(R.id.serviceDays, 8);
        sViewsWithIds.put(R.id.serviceConfigInfo, 9);
        sViewsWithIds.put(R.id.serviceConfigTitle, 10);
        sViewsWithIds.put(R.id.serviceConfig, 11);
        sViewsWithIds.put(R.id.serviceSetting, 12);
        sViewsWithIds.put(R.id.serviceRenewBtn, 13);
        sViewsWithIds.put(R.id.serviceLine2, 14);
        sViewsWithIds.put(R.id.serviceExpand, 15);
        sViewsWithIds.put(R.id.serviceCtrlTv, 16);
        sViewsWithIds.put(R.id.serviceIcon, 17);
        sViewsWithIds.put(R.id.serviceRecyclerView, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMyServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: the root at index 0 plus the 18 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemMyServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the parent's parameter order, not index order. For example, serviceConfig
        // comes first and is read from index 11, the number it was given above. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that let mapBindings place this root at index 0; the view itself stays in
        // mboundView0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later DataBindingUtil lookup on that view
        // returns it.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single flag 0x1 and schedules
        // the first rebind.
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
            // Stays true from construction or invalidateAll until executeBindings resets the flags
            // to 0.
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
            // The snapshot and the reset happen together under the lock, so an invalidateAll that
            // races with this pass is never half seen.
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
