package com.hs.devicepair.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.BR;
import com.hs.devicepair.R;
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel;

/**
 * Shows the smart hub IPC button for device type 5 and the AP / QR code buttons for every other type.
 */
public class FragmentHsDevicePairResetDeviceBindingImpl extends FragmentHsDevicePairResetDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id only. Slot 0 is the root; the views tagged binding_N take the slots
        // below the first one listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvResetTips2, 4);
        sViewsWithIds.put(R.id.checkbox, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentHsDevicePairResetDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHsDevicePairResetDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (CheckBox) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnPairedByAP.setTag(null);
        this.btnPairedByQrCode.setTag(null);
        this.btnHubIpcNetworkConfig.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Registering as field 0 routes the property changes to onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HsDevicePairingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(HsDevicePairingViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMDeviceType = 0;
        boolean viewModelMDeviceTypeInt5 = false;
        int viewModelMDeviceTypeInt5ViewVISIBLEViewGONE = 0;
        int viewModelMDeviceTypeInt5ViewGONEViewVISIBLE = 0;
        HsDevicePairingViewModel viewModel = mViewModel;

        // mDeviceType is no bindable property, so it is read when the view model is set. Type 5 (an
        // IPC joining a smart hub) pairs through the hub only; every other type pairs by AP or by
        // QR code. Without a view model the type reads as 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mDeviceType
                    viewModelMDeviceType = viewModel.getMDeviceType();
                }
                // read viewModel.mDeviceType == 5
                viewModelMDeviceTypeInt5 = (viewModelMDeviceType) == (5);
                viewModelMDeviceTypeInt5ViewVISIBLEViewGONE = ((viewModelMDeviceTypeInt5) ? (View.VISIBLE) : (View.GONE));
                viewModelMDeviceTypeInt5ViewGONEViewVISIBLE = ((viewModelMDeviceTypeInt5) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnHubIpcNetworkConfig.setVisibility(viewModelMDeviceTypeInt5ViewVISIBLEViewGONE);
            this.btnPairedByAP.setVisibility(viewModelMDeviceTypeInt5ViewGONEViewVISIBLE);
            this.btnPairedByQrCode.setVisibility(viewModelMDeviceTypeInt5ViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
