/*
 * Keeps the device name TextView in step with the view model. setViewModel registers the model as
 * observed field 0 and sets dirty bit 0x1. A later change to the model's mDevice property, or to
 * all of its properties, reaches onFieldChange and sets the same bit. invalidateAll sets bit 0x2
 * instead. On the next pass, executeBindings takes and clears the flags under the object lock. If
 * either bit is set, it copies getMDevice().getDeviceNickName() into mboundView1.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.sv360.devicesetting.BR;
import com.xc.sv360.devicesetting.R;

/**
 * Binds fragment_hs_device_setting: views are found by id or by their binding_N tag, and executeBindings
 * writes the variable into the views whenever it changes.
 */
public class FragmentHsDeviceSettingBindingImpl extends FragmentHsDeviceSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indexes cast in the private constructor. tvShare is
        // slot 2 and goes in as the second view argument.
        sViewsWithIds.put(R.id.tvShare, 2);
        sViewsWithIds.put(R.id.btnDelete, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This view has no entry in sViewsWithIds, so it is reached only through this private field.
     * executeBindings writes the device nickname into it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentHsDeviceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root, the nickname view and the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHsDeviceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 makes the base class keep one observed-field slot, used by updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first pass, so the name is written even if no model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask in executeBindings, so the text is rewritten
                // even when the model did not change.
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
        // An unknown id returns false. A known id casts the object, so a value of another type
        // throws ClassCastException, while null passes.
        if (BR.viewModel == variableId) {
            setViewModel((com.xc.sv360.devicesetting.HsDeviceSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.xc.sv360.devicesetting.HsDeviceSettingViewModel ViewModel) {
        // Moves the change listener from any previous model to this one before the field is
        // replaced. A null argument only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // For example, a change reported for mDevice sets bit 0x1 and returns true, which
                // makes the base class schedule a pass. A change to any other property returns
                // false and redraws nothing.
                if (fieldId == BR._all || fieldId == BR.mDevice) {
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
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.xc.sv360.devicesetting.HsDeviceSettingViewModel viewModel = mViewModel;
        // 0x3 covers both bits: 0x1 from the model and 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            String deviceName = null;
            // A null model or a null device leaves deviceName null, and the TextView then shows
            // empty text.
            if (viewModel != null && viewModel.getMDevice() != null) {
                deviceName = viewModel.getMDevice().getDeviceNickName();
            }
            // The adapter compares the new text with the current text first, so unchanged names
            // cause no redraw.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, deviceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
