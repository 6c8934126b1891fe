/*
 * Binds an NVRSurveillanceViewModel to the camera-alarm layout and drives the checked and enabled
 * state of the caSwitch switch. setViewModel registers the model in observable slot 0, and its
 * property changes return through onFieldChange, which records them as bits in mDirtyFlags.
 * executeBindings later reads and clears those bits and updates only the view attributes whose
 * inputs changed. The switch is checked only when cameraAlarmOpen equals 1 and supportAlarmEnable
 * is true, and its enabled state follows supportAlarmEnable.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.fenlenia.lsapp.bitdogbro.R;

public class FragmentNvrCameraAlarmBindingImpl extends FragmentNvrCameraAlarmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the notice text view has an id; the switch in slot 1 is found by the binding tag
        // the layout gives it.
        sViewsWithIds.put(R.id.camera_notice, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNvrCameraAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNvrCameraAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the view model.
        super(bindingComponent, root, 1
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.caSwitch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is the full-refresh bit; it lies in both masks 0xf and 0xd, so every view
                // attribute is recomputed on the next pass.
                mDirtyFlags = 0x8L;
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
        // 95 is the variable id read as viewModel; any other id is reported as not set.
        boolean variableSet = true;
        // 95: viewModel
        if (95 == variableId) {
            setViewModel((com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel ViewModel) {
        // Unhooks any model watched in slot 0 and hooks this one, so its property notifications
        // reach onFieldChange; a null model just clears the slot.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifying 95 lets observers of this binding see the new model before the rebind is
        // queued.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 means the whole object changed and maps to bit 0, while fields 7 and 85 map to bits
     * 1 and 2. Returning true schedules a rebind, and any other field is ignored.
     */
    private boolean onChangeViewModel(com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel ViewModel, int fieldId) {
        // 0: whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 7: cameraAlarmOpen
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 85: supportAlarmEnable
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives while
            // views are being set raises new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel viewModel = mViewModel;
        boolean viewModelSupportAlarmEnable = false;
        int viewModelCameraAlarmOpen = 0;
        boolean viewModelCameraAlarmOpenInt1BooleanFalse = false;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.cameraAlarmOpen
                    viewModelCameraAlarmOpen = viewModel.getCameraAlarmOpen();
                }


                // read (viewModel.cameraAlarmOpen) == (1)
                viewModelCameraAlarmOpenInt1BooleanFalse = (viewModelCameraAlarmOpen) == (1);
            // Records which branch of the ternary applies, bit 5 when open is 1 and bit 4
            // otherwise, so supportAlarmEnable is read below only when it matters.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelCameraAlarmOpenInt1BooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Mask 0xd covers bits 0, 2 and 3 and leaves out a change to cameraAlarmOpen alone,
            // since enabled depends only on supportAlarmEnable.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.supportAlarmEnable
                    viewModelSupportAlarmEnable = viewModel.getSupportAlarmEnable();
                }
            }
        }

        // Example: with only bit 1 set (0x2) and cameraAlarmOpen 1, bit 5 is added, the read above
        // is skipped, and supportAlarmEnable is read here for the checked value; with
        // cameraAlarmOpen 0, bit 4 is added and checked is false without this read.
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.supportAlarmEnable
                    viewModelSupportAlarmEnable = viewModel.getSupportAlarmEnable();
                }
        }

        final boolean viewModelCameraAlarmOpenInt1ViewModelSupportAlarmEnableBooleanFalse = ((dirtyFlags & 0xfL) != 0) ? (viewModelCameraAlarmOpenInt1BooleanFalse ? viewModelSupportAlarmEnable : false) : false;

        if ((dirtyFlags & 0xfL) != 0) {

            // The adapter calls setChecked only when the state differs, so an unchanged value does
            // not fire the switch's listeners.
            CompoundButtonBindingAdapter.setChecked(this.caSwitch, viewModelCameraAlarmOpenInt1ViewModelSupportAlarmEnableBooleanFalse);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Skipped when only cameraAlarmOpen changed, so enabled keeps its last value.
            this.caSwitch.setEnabled(viewModelSupportAlarmEnable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.cameraAlarmOpen
        flag 2 (0x4L): viewModel.supportAlarmEnable
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.cameraAlarmOpen == 1 ? viewModel.supportAlarmEnable : false
        flag 5 (0x20L): viewModel.cameraAlarmOpen == 1 ? viewModel.supportAlarmEnable : false
    flag mapping end*/
}
