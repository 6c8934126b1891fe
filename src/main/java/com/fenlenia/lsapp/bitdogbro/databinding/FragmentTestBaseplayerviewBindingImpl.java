/*
 * Concrete binding for the fragment_test_baseplayerview layout: it finds the player view and three
 * buttons by id. Because it binds no expressions, its rebinding cycle only clears a single dirty
 * bit. It has no variables and no observed fields, so after construction only invalidateAll can
 * mark it pending again.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

public class FragmentTestBaseplayerviewBindingImpl extends FragmentTestBaseplayerviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0 and these ids take slots 1 to 4, which gives the 5 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.basePlayerView, 1);
        sViewsWithIds.put(R.id.showLoading, 2);
        sViewsWithIds.put(R.id.dismissLoading, 3);
        sViewsWithIds.put(R.id.dismissOnReady, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1 so the binding reads as pending; invalidateAll then leaves only bit 0x1 set.
     */
    private long mDirtyFlags = -1L;

    public FragmentTestBaseplayerviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTestBaseplayerviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: dismissLoading comes
        // from slot 3 and showLoading from slot 2. A local field count of 0 means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (com.hs.smart.iotplayers.view.BaseLongSePlayerView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Accepts any id, ignores the value and reports it as set.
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
}
