/*
 * Concrete binding for the share-mode layout. The public constructor maps the inflated tree into a
 * four-slot array. The private constructor takes the cards from that array, records the root and
 * schedules a first bind. The layout has no variables or observed fields, so a binding pass only
 * clears the dirty flag. Pending work therefore lasts only from invalidateAll until
 * executeBindings.
 */
package com.hs.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;

public class FragmentHsDeviceShareModeBindingImpl extends FragmentHsDeviceShareModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvFriend, 1);
        sViewsWithIds.put(R.id.cvEmail, 2);
        sViewsWithIds.put(R.id.cvQrCode, 3);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Bit 0x1 marks a pending full rebind. Starting at -1, with all bits set, makes
     * hasPendingBindings true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentHsDeviceShareModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root slot plus the three ids in sViewsWithIds. A new id entry needs this
        // count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHsDeviceShareModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (cvEmail, cvFriend, cvQrCode), so slot 2 comes
        // first even though cvFriend owns slot 1.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag string that mapBindings used to identify the root, now that the root is
        // mapped.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so later lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock is the same one used in hasPendingBindings and executeBindings, so the flag is
        // set, read and cleared consistently.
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
        // Nothing is stored, and any id and value report true.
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
            // Clearing the flag to 0 is the whole binding pass, so hasPendingBindings returns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
}
