/*
 * Concrete binding for the home device list screen. It resolves the views once and keeps the usual
 * dirty-flag bookkeeping, but no view is updated from the view model. setViewModel only stores the
 * reference, and executeBindings just clears pending flags. As a result, every view field keeps
 * whatever state the screen's own code gives it, and the flags serve only hasPendingBindings.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlenia.lsapp.bitdogbro.R;

public class FragmentHomeFragmentV2BindingImpl extends FragmentHomeFragmentV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids to slots 1 to 10. Slot 0 is the root, which mapBindings fills by itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDeviceGroupContainer, 1);
        sViewsWithIds.put(R.id.tvDeviceGroup, 2);
        sViewsWithIds.put(R.id.sortModeBtn, 3);
        sViewsWithIds.put(R.id.addDeviceBtn, 4);
        sViewsWithIds.put(R.id.deviceRecyclerView, 5);
        sViewsWithIds.put(R.id.tvNoDevice, 6);
        sViewsWithIds.put(R.id.emptyView, 7);
        sViewsWithIds.put(R.id.emptyTv, 8);
        sViewsWithIds.put(R.id.emptyTvTips, 9);
        sViewsWithIds.put(R.id.add_device, 10);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentHomeFragmentV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the root at 0 and the ten mapped views up to slot 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHomeFragmentV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Only the root carried a binding tag, so it is the only tag cleared.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nothing reads this bit; it only makes hasPendingBindings return true until the
                // next pass.
                mDirtyFlags = 0x2L;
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
        // Returns false for any id other than the view model's.
        boolean variableSet = true;
        // viewModel
        if (95 == variableId) {
            setViewModel((com.aliyun.iot.ilop.mellaza.page.main.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aliyun.iot.ilop.mellaza.page.main.MainActivityViewModel ViewModel) {
        // Stores the reference only; executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot, and any other id reports no change.
                return onChangeViewModel((com.aliyun.iot.ilop.mellaza.page.main.MainActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.aliyun.iot.ilop.mellaza.page.main.MainActivityViewModel ViewModel, int fieldId) {
        // whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending bit under the lock; no view changes.
            mDirtyFlags = 0;
        }
    }
}
