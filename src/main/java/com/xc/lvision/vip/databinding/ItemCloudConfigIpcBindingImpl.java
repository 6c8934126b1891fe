/*
 * Fills ItemCloudConfigIpcBinding from an inflated view tree and tracks whether a rebind is
 * pending. Eleven view ids map to slots 1 to 11, and mapBindings builds a 12-slot array. The
 * private constructor casts each slot into the superclass's parameter order. Construction sets the
 * dirty flags and requests a rebind, and executeBindings only clears them because nothing is bound
 * to expressions.
 */
package com.xc.lvision.vip.databinding;

import android.view.View;

import com.xc.lvision.vip.R;

public class ItemCloudConfigIpcBindingImpl extends ItemCloudConfigIpcBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is absent here and is cast to the LinearLayout passed as rootView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView5, 1);
        sViewsWithIds.put(R.id.cloudDeviceName, 2);
        sViewsWithIds.put(R.id.cloudDeviceId, 3);
        sViewsWithIds.put(R.id.cloudConfigIpcCb, 4);
        sViewsWithIds.put(R.id.cloudUnSupportIcon, 5);
        sViewsWithIds.put(R.id.cloudConfigIpcLine1, 6);
        sViewsWithIds.put(R.id.cloudConfigIpcDays, 7);
        sViewsWithIds.put(R.id.cloudConfigDays, 8);
        sViewsWithIds.put(R.id.daysIpcTv, 9);
        sViewsWithIds.put(R.id.imageView4, 10);
        sViewsWithIds.put(R.id.cloudConfigIpcLine2, 11);
    }

    public ItemCloudConfigIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 12 is the eleven listed ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCloudConfigIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, daysIpcTv is in slot 9, which is cast to TextView and passed ninth to match
        // the superclass's daysIpcTv parameter.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.CheckBox) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears rootView's tag once the views are collected, then setRootTag attaches this
        // binding to the root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and schedules the first pass.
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
        // Returns true until the scheduled executeBindings resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing anything, since no variable fields exist.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
