/*
 * Concrete binding for the add-friend entrance layout. It maps the root LinearLayout and the two
 * cards by position and tracks a single dirty bit, because the layout has no variables or observed
 * fields. mapBindings fills a three-slot array: index 0 is the root, and indexes 1 and 2 come from
 * sViewsWithIds. The private constructor casts those slots into the parent's fields.
 * executeBindings only clears the flag, so a rebind changes no view.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;

public class FragmentHsAddFriendEntranceBindingImpl extends FragmentHsAddFriendEntranceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so the
        // ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvEmail, 1);
        sViewsWithIds.put(R.id.cvQrCode, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHsAddFriendEntranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHsAddFriendEntranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the child's tag and then calling setRootTag lets ViewDataBinding find this
        // binding from the root view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since 0x1 alone already means everything is stale.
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
        // Returns true for every variableId without storing anything, since this binding has no
        // bindable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag, so hasPendingBindings turns false without any view
            // being touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1 = invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
