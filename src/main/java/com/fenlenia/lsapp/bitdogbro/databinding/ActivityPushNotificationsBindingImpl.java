/*
 * Keeps the push switch in step with the view model's notification state. setViewModel registers
 * the model as observed field 0, stores it and sets dirty flag 0x1. A property change from the
 * model comes back through onFieldChange to onChangeViewModel, which sets 0x1 for a full change or
 * 0x2 for notificationOpen. executeBindings takes and clears the flags under the lock, reads
 * notificationOpen when any of the three flags is set, and pushes the result to the switch. Every
 * read and write of the flags synchronizes on this binding.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Binds one value: the push switch is checked when the view model's notificationOpen is 1.
 */
public class ActivityPushNotificationsBindingImpl extends ActivityPushNotificationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id. mapBindings places the switch in slot 1 from its binding
        // tag, which the constructor clears again below.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPushNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityPushNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pushSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag that stands for a full rebind. executeBindings tests the 0x7
                // mask, so this flag alone makes it read and apply notificationOpen.
                mDirtyFlags = 0x4L;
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
        // Local field 0 observes the model, so its notifyPropertyChanged calls reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This lets listeners on this binding know its viewModel changed. requestRebind then
        // schedules executeBindings rather than running it at once.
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

    private boolean onChangeViewModel(com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind. Returning false, for other
            // properties, leaves the switch as it is.
            return true;
        }
        // 62: notificationOpen
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel viewModel = mViewModel;
        int viewModelNotificationOpen = 0;
        boolean viewModelNotificationOpenInt1 = false;

        // Any of the three flags leads to a full re-read, since the switch depends on nothing
        // else. For example, flags 0x2 after a notificationOpen change give 0x2 & 0x7 = 0x2, which
        // is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {

                // With no model, the value stays 0 and the switch is set unchecked.
                if (viewModel != null) {
                    // read viewModel.notificationOpen
                    viewModelNotificationOpen = viewModel.getNotificationOpen();
                }


                // read viewModel.notificationOpen == 1
                viewModelNotificationOpenInt1 = (viewModelNotificationOpen) == (1);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Checked only for 1; 0 (off) and -1 (not loaded yet) leave it unchecked.
            CompoundButtonBindingAdapter.setChecked(this.pushSwitch, viewModelNotificationOpenInt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.notificationOpen
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
