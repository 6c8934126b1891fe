/*
 * Gives the pairing-in-progress page typed access to its root and to six text, card and progress
 * views, and holds a HsDevicePairingViewModel reference that nothing on the page reads.
 * mapBindings fills a 7-slot array from sViewsWithIds, the private constructor passes slots 1 to 6
 * to the base class, and invalidateAll schedules one pass. setVariable accepts only BR.viewModel.
 * executeBindings just clears mDirtyFlags, so setting the model never changes a view.
 */
package com.hs.devicepair.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.BR;
import com.hs.devicepair.R;
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel;
import com.hs.smart.view.MyCircularProgressView;

/**
 * Binding for the pairing-in-progress page. A viewModel variable exists, but no expression uses it,
 * so binding only clears flags.
 */
public class FragmentHsDevicePairApPairingBindingImpl extends FragmentHsDevicePairApPairingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views needing only an id lookup. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the indices the private constructor casts; for example,
        // progressBar at 3 becomes the MyCircularProgressView argument.
        sViewsWithIds.put(R.id.tvDeviceConnectingNetwork, 1);
        sViewsWithIds.put(R.id.tvDeviceConnectingNetworkDes, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.tvCountDown, 4);
        sViewsWithIds.put(R.id.pairingTipTv, 5);
        sViewsWithIds.put(R.id.tvPairingTip, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentHsDevicePairApPairingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHsDevicePairApPairingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order, not slot order, so slot 5 (pairingTipTv)
        // comes first as the CardView.
        super(bindingComponent, root, 0
            , (CardView) bindings[5]
            , (MyCircularProgressView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Frees the root's binding tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate flag here because bit 0x1 belongs to viewModel,
                // and setViewModel raises neither.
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
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((HsDevicePairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HsDevicePairingViewModel ViewModel) {
        // Only stores the reference. No expression of the layout reads it, so nothing is observed
        // or rebound.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock ends the pending state that hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
