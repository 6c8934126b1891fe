/*
 * Concrete binding for fragment_cloud_pay_result. Five view ids are mapped to slots 1 to 5,
 * mapBindings fills a six-entry array with the root in slot 0, and the private constructor passes
 * the id slots to the parent and keeps the root ConstraintLayout privately. The layout has no
 * variables, so the only binding state is a dirty flag: it is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, each under the instance lock.
 */
package com.xc.lvision.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.lvision.vip.R;

public class FragmentCloudPayResultBindingImpl extends FragmentCloudPayResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts to resolve.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 follow layout order. Slot 0 is reserved for the root, which has no id entry
        // here.
        sViewsWithIds.put(R.id.payResultTitle, 1);
        sViewsWithIds.put(R.id.imageViewContainer, 2);
        sViewsWithIds.put(R.id.payResultTv, 3);
        sViewsWithIds.put(R.id.payResultBtn1, 4);
        sViewsWithIds.put(R.id.payResultBtn2, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCloudPayResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the five id slots plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCloudPayResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters are alphabetical, so the slots are passed as 2, 4, 5, 1, 3
        // rather than in layout order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.hs.smart.view.TitleView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root view is kept privately from slot 0 because no parent field exposes it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag read during mapping. setRootTag then stores this binding on the root so
        // bind can find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so a first binding pass is queued.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then requests that the base class schedule
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings has cleared the flag.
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
     * Returns true whatever variableId is given, and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions in the layout, a binding pass just resets the flag.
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
