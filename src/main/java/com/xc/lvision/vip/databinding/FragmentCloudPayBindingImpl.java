/*
 * Concrete binding for fragment_cloud_pay. A static table assigns each of 24 view ids a slot from
 * 1 to 24, and mapBindings fills a 25-entry array from the inflated tree, with the root in slot 0.
 * The private constructor hands the id slots to the parent's fields and keeps the root in its own
 * private field. With no variables or expressions in the layout, invalidateAll, hasPendingBindings
 * and executeBindings share one dirty flag under the instance lock: one sets it, one reads it, one
 * clears it.
 */
package com.xc.lvision.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.lvision.vip.R;

public class FragmentCloudPayBindingImpl extends FragmentCloudPayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the views' order in the layout. Slot 0 is not listed because it always
        // holds the root view.
        sViewsWithIds.put(R.id.cloudPayTitle, 1);
        sViewsWithIds.put(R.id.payCurrency, 2);
        sViewsWithIds.put(R.id.payPrice, 3);
        sViewsWithIds.put(R.id.payOriginalPrice, 4);
        sViewsWithIds.put(R.id.orderPayDeviceInfo, 5);
        sViewsWithIds.put(R.id.payDeviceIcon, 6);
        sViewsWithIds.put(R.id.payDeviceName, 7);
        sViewsWithIds.put(R.id.payDeviceID, 8);
        sViewsWithIds.put(R.id.payOrderTitle, 9);
        sViewsWithIds.put(R.id.payOrderDevNum, 10);
        sViewsWithIds.put(R.id.payOrderDevNumTv, 11);
        sViewsWithIds.put(R.id.payOrderStore, 12);
        sViewsWithIds.put(R.id.payOrderStoreTv, 13);
        sViewsWithIds.put(R.id.payOrderDays, 14);
        sViewsWithIds.put(R.id.payOrderDaysTv, 15);
        sViewsWithIds.put(R.id.payOrderTime, 16);
        sViewsWithIds.put(R.id.payOrderTimeTv, 17);
        sViewsWithIds.put(R.id.payOrderDeviceId, 18);
        sViewsWithIds.put(R.id.payOrderDeviceIdTv, 19);
        sViewsWithIds.put(R.id.payMethodTitle, 20);
        sViewsWithIds.put(R.id.payMethodRecycler, 21);
        sViewsWithIds.put(R.id.payProtocol, 22);
        sViewsWithIds.put(R.id.payAgreement, 23);
        sViewsWithIds.put(R.id.mineServiceExpand, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCloudPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the 24 table entries plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentCloudPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's alphabetical parameter order, so the index sequence
        // jumps around. For example, mineServiceExpand is the second view argument but comes from
        // slot 24, and payPrice is near the end but comes from slot 3.
        super(bindingComponent, root, 0
            , (com.hs.smart.view.TitleView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[22]
            );
        // The root ConstraintLayout has no entry in the id table, so it is kept here from slot 0
        // instead of being exposed through a parent field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag that was read during mapping. setRootTag then records this binding
        // on the root view for later bind lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so one binding pass gets scheduled after construction.
        invalidateAll();
    }

    /**
     * Sets the dirty flag to a single bit while holding the instance lock, then asks the base
     * class to schedule a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The flag stays set from construction or invalidateAll until executeBindings clears it, so
     * this returns true until a binding pass has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because no observable fields were registered, so nothing ever asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has no expressions to evaluate, so it only clears the dirty flag under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
