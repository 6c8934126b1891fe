/*
 * Writes the SSID and password of the model's editing Wi-Fi info into the two edit fields, and
 * rewrites them when that info changes. setViewModel watches the model as field 0 and sets flag
 * 0x1. onFieldChange sets the same flag for mEditingWifiInfo or all-properties changes, and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags and, on either bit, reads
 * ssid and password from getMEditingWifiInfo. The binding is one-way: nothing copies typed text
 * back to the model.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.sv360.devicesetting.BR;
import com.xc.sv360.devicesetting.R;

/**
 * Binds fragment_hs_smarthub_hotspot_edit: views are found by id or by their binding_N tag, and executeBindings
 * writes the variable into the views whenever it changes.
 */
public class FragmentHsSmarthubHotspotEditBindingImpl extends FragmentHsSmarthubHotspotEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Six views by id fill slots 1 to 6 and the root takes slot 0, so mapBindings gets size 7.
        sViewsWithIds.put(R.id.editSsid, 1);
        sViewsWithIds.put(R.id.btnClearSsid, 2);
        sViewsWithIds.put(R.id.editPassword, 3);
        sViewsWithIds.put(R.id.btnClearPassword, 4);
        sViewsWithIds.put(R.id.ivShowPassword, 5);
        sViewsWithIds.put(R.id.btnSave, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHsSmarthubHotspotEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHsSmarthubHotspotEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 watched field; views follow the parent's parameter order: btnClearPassword 4,
        // btnClearSsid 2, btnSave 6, editPassword 3, editSsid 1, ivShowPassword 5.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 makes the first pass fill both fields, even when no model is set.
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
        // Only BR.viewModel is accepted; a value of the wrong type fails the cast, and any other
        // id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.xc.sv360.devicesetting.viewmodel.HsSmartHubWifiSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.xc.sv360.devicesetting.viewmodel.HsSmartHubWifiSettingViewModel ViewModel) {
        // Stops listening to the previous model and listens to this one as field 0, so its
        // property changes reach onFieldChange.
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
                // Only mEditingWifiInfo and all-properties changes mark the fields dirty; a change
                // to any other model property returns false and rebinds nothing.
                if (fieldId == BR._all || fieldId == BR.mEditingWifiInfo) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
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
        com.xc.sv360.devicesetting.viewmodel.HsSmartHubWifiSettingViewModel viewModel = mViewModel;
        // Bit 0x1 means the model was set or the editing info changed; bit 0x2 comes from
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            String ssid = null;
            String password = null;
            // A null model or null editing info leaves both values null, which empties the fields.
            // For example, info with ssid "Home" and a null password gives editSsid the text Home
            // and an empty editPassword.
            if (viewModel != null && viewModel.getMEditingWifiInfo() != null) {
                ssid = viewModel.getMEditingWifiInfo().getSsid();
                password = viewModel.getMEditingWifiInfo().getPassword();
            }
            // Each pass replaces what the user typed with the model's values, so typed text that
            // is not saved to the model is lost when mEditingWifiInfo is reported again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editSsid, ssid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPassword, password);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
