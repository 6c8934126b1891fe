/*
 * Fills ItemCloudConfigDeviceBinding from an inflated view tree and tracks whether a rebind is
 * pending. The static table maps twelve view ids to slots 1 to 12, and mapBindings collects a
 * 13-slot array. The private constructor casts each slot in the superclass's parameter order.
 * After construction the dirty flags are set and a rebind is requested, and executeBindings only
 * clears them because there are no expressions or variables.
 */
package com.xc.lvision.vip.databinding;

import android.view.View;

import com.xc.lvision.vip.R;

public class ItemCloudConfigDeviceBindingImpl extends ItemCloudConfigDeviceBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No id uses slot 0. The constructor passes that slot as rootView, and every other slot
     * follows the ids below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 1);
        sViewsWithIds.put(R.id.cloudDeviceIcon, 2);
        sViewsWithIds.put(R.id.linearLayout2, 3);
        sViewsWithIds.put(R.id.cloudDeviceName, 4);
        sViewsWithIds.put(R.id.cloudDeviceId, 5);
        sViewsWithIds.put(R.id.cloudIconBgDev, 6);
        sViewsWithIds.put(R.id.cloudUnSupportIcon, 7);
        sViewsWithIds.put(R.id.checkboxDev, 8);
        sViewsWithIds.put(R.id.cloudConfigDays, 9);
        sViewsWithIds.put(R.id.cloudConfigDevDays, 10);
        sViewsWithIds.put(R.id.imageView4, 11);
        sViewsWithIds.put(R.id.cloudConfigIpcList, 12);
    }

    public ItemCloudConfigDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 13 covers the twelve listed ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemCloudConfigDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, checkboxDev sits in slot 8, which is cast to CheckBox and passed first to
        // match the superclass's first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears rootView's tag after the views are collected, before setRootTag stores this
        // binding on the root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and schedules the first pass.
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
        // Returns true until executeBindings has run after the latest invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
