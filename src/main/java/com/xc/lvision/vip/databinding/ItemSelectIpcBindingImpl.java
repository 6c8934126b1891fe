/*
 * Wires item_select_ipc to its binding. mapBindings fills six entries, with the root at index 0
 * and five id'd views at 1 to 5. The private constructor hands all six to the parent, so index 0
 * becomes rootView. The constructor then clears the root's tag, records the binding on the root
 * and asks for one rebind, which only resets the dirty flags.
 */
package com.xc.lvision.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.lvision.vip.R;

/**
 * Binds item_select_ipc. The layout has no variables, so binding only finds the views.
 */
public class ItemSelectIpcBindingImpl extends ItemSelectIpcBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each index here is the bindings entry read below. For example, imageView5 is index 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView5, 1);
        sViewsWithIds.put(R.id.cloudSelectName, 2);
        sViewsWithIds.put(R.id.cloudSelectId, 3);
        sViewsWithIds.put(R.id.cloudConfigIpcCb, 4);
        sViewsWithIds.put(R.id.cloudConfigIpcLine1, 5);
    }

    public ItemSelectIpcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSelectIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In parent order, cloudConfigIpcCb is 4, cloudConfigIpcLine1 5, cloudSelectId 3,
        // cloudSelectName 2, imageView5 1 and rootView 0.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.rootView.setTag(null);
        // Stores the binding on the root for later lookup from that view.
        setRootTag(root);
        // Flag 0x1 replaces the all-ones start value, and a rebind is queued.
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
            // Reads and resets under one lock.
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
