/*
 * Links the views of item_cloud_order_layout to the typed fields and keeps the rebind state for
 * ViewDataBinding. The static block builds a table from view id to array slot. The public
 * constructor uses it with mapBindings to collect the views, and the private constructor passes
 * them to the parent by slot. The layout has no variables, so a single dirty flag is the only
 * state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.xc.lvision.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.lvision.vip.R;

/**
 * Binds item_cloud_order_layout. The layout has no variables, so binding only finds the views.
 */
public class ItemCloudOrderLayoutBindingImpl extends ItemCloudOrderLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 20 go to ids and slot 0 stays for the root. For example, orderCtrlBtn maps to
        // 20, and bindings[20] is the third constructor argument, orderCtrlBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.orderTitle, 1);
        sViewsWithIds.put(R.id.orderMoney, 2);
        sViewsWithIds.put(R.id.orderInfoLay, 3);
        sViewsWithIds.put(R.id.orderName, 4);
        sViewsWithIds.put(R.id.orderCapacityFree, 5);
        sViewsWithIds.put(R.id.orderCapacity, 6);
        sViewsWithIds.put(R.id.orderNumTitle, 7);
        sViewsWithIds.put(R.id.orderNumContent, 8);
        sViewsWithIds.put(R.id.tvOrderCopy, 9);
        sViewsWithIds.put(R.id.orderInfo2, 10);
        sViewsWithIds.put(R.id.orderDeviceName, 11);
        sViewsWithIds.put(R.id.orderDeviceNameTv, 12);
        sViewsWithIds.put(R.id.orderValidity, 13);
        sViewsWithIds.put(R.id.orderValidityTv, 14);
        sViewsWithIds.put(R.id.orderTakeEffect, 15);
        sViewsWithIds.put(R.id.orderTakeEffectTv, 16);
        sViewsWithIds.put(R.id.orderState, 17);
        sViewsWithIds.put(R.id.orderStateTv, 18);
        sViewsWithIds.put(R.id.orderLine3, 19);
        sViewsWithIds.put(R.id.orderCtrlBtn, 20);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCloudOrderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the root slot plus the twenty slots in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemCloudOrderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            );
        // The root LinearLayout has no public field, so it is held here. Its tag is cleared on the
        // next line.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        // Starts the binding dirty and schedules a rebind.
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
            // Any nonzero value means pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist for this layout, so nothing is kept and every id gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observed fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags under the same lock as invalidateAll keeps the two consistent
            // across threads. There are no expressions to apply afterwards.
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
