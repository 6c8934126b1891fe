/*
 * Turns four view model properties into the state texts of the surveillance rows and redraws only
 * the rows whose inputs changed. setViewModel registers the model in observer slot 0, so each
 * property notice reaches onChangeViewModel, which sets one bit in mDirtyFlags. The requested
 * rebind then runs executeBindings, which takes and clears the bits under the lock and recomputes
 * a row when its mask overlaps them. Titles and arrows are only looked up and never written here.
 * mDirtyFlags is shared between notifying callers and the rebind, so every later read and write of
 * it is synchronized on this binding.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Shows open_led or close_led in each row's state text from the view model: notificationOpen,
 * buzzerOpen, emailOpen, and cameraAlarmOpen together with supportAlarmEnable.
 */
public class FragmentNvrSurveillanceBindingImpl extends FragmentNvrSurveillanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only titles and arrows are listed, at slots 5–12. The four state texts sit at slots 1–4,
        // which mapBindings fills from the views' binding tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.push_tv_title, 5);
        sViewsWithIds.put(R.id.push_arrow, 6);
        sViewsWithIds.put(R.id.buz_tv_title, 7);
        sViewsWithIds.put(R.id.buz_arrow, 8);
        sViewsWithIds.put(R.id.email_tv_title, 9);
        sViewsWithIds.put(R.id.email_arrow, 10);
        sViewsWithIds.put(R.id.ca_tv_title, 11);
        sViewsWithIds.put(R.id.ca_arrow, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNvrSurveillanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root, four bound texts and eight views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentNvrSurveillanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, slot 0, for observing the view model. The arguments follow
        // the parent's name order, so buzArrow comes from slot 8 and pushTvTitle from slot 5.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Like the root, the bound texts lose the tags that were used to find them.
        this.pushTv.setTag(null);
        this.buzTv.setTag(null);
        this.emailTv.setTag(null);
        this.caTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every row mask (0x43, 0x45, 0x49, 0x71), so the first rebind
                // after construction fills all four texts before any model is set, each with
                // close_led.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any notice or invalidation until executeBindings runs and clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model's, so a caller can tell that the
        // variable does not belong to this layout.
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
        // Setting bit 0x1 is enough to refresh every row, since each mask contains it. The new
        // model's values are read fresh at the rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on the binding itself learn that viewModel changed; the next line then
        // schedules the rebind.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot falls through and returns false.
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
            return true;
        }
        // 62: notificationOpen
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 6: buzzerOpen
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 20: emailOpen
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 7: cameraAlarmOpen
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // 85: supportAlarmEnable
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other property ids set no bit and return false, so no row is redrawn for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared in one locked step. A notice that arrives afterwards sets
            // fresh bits and is applied by the rebind it requests.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all four rows use the same model even if setViewModel runs meanwhile.
        com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel viewModel = mViewModel;
        int viewModelNotificationOpen = 0;
        int viewModelBuzzerOpen = 0;
        int viewModelEmailOpen = 0;
        int viewModelCameraAlarmOpen = 0;
        // These defaults stand when the model is null. 0 is not 1 and false fails the camera
        // check, so every row shows close_led.
        boolean viewModelSupportAlarmEnable = false;
        java.lang.String viewModelNotificationOpenText = null;
        java.lang.String viewModelBuzzerOpenText = null;
        java.lang.String viewModelEmailOpenText = null;
        java.lang.String viewModelCameraAlarmOpenText = null;

        // Each mask is the model (0x1), the one property and the full rebind (0x40). -1 (not
        // loaded yet) and 0 both read as closed.
        if ((dirtyFlags & 0x43L) != 0) {

                if (viewModel != null) {
                    // read viewModel.notificationOpen
                    viewModelNotificationOpen = viewModel.getNotificationOpen();
                }

                // read viewModel.notificationOpen == 1 ? @string/open_led : @string/close_led
                viewModelNotificationOpenText = ((viewModelNotificationOpen) == (1)) ? (pushTv.getResources().getString(R.string.open_led)) : (pushTv.getResources().getString(R.string.close_led));
        }
        if ((dirtyFlags & 0x45L) != 0) {

                if (viewModel != null) {
                    // read viewModel.buzzerOpen
                    viewModelBuzzerOpen = viewModel.getBuzzerOpen();
                }

                // read viewModel.buzzerOpen == 1 ? @string/open_led : @string/close_led
                viewModelBuzzerOpenText = ((viewModelBuzzerOpen) == (1)) ? (buzTv.getResources().getString(R.string.open_led)) : (buzTv.getResources().getString(R.string.close_led));
        }
        // Example: emailOpen notifies and onChangeViewModel sets 0x8. 0x8 & 0x49 is 0x8, so only
        // the email text is recomputed, while 0x43, 0x45 and 0x71 each give 0 and their rows stay
        // as they were.
        if ((dirtyFlags & 0x49L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailOpen
                    viewModelEmailOpen = viewModel.getEmailOpen();
                }

                // read viewModel.emailOpen == 1 ? @string/open_led : @string/close_led
                viewModelEmailOpenText = ((viewModelEmailOpen) == (1)) ? (emailTv.getResources().getString(R.string.open_led)) : (emailTv.getResources().getString(R.string.close_led));
        }
        // The camera alarm reads as open only when it is on and the channel supports it, as
        // the switch on its own page does.
        if ((dirtyFlags & 0x71L) != 0) {

                // A notice for supportAlarmEnable alone (0x20) also re-evaluates this row, because
                // both of its inputs sit in mask 0x71.
                if (viewModel != null) {
                    // read viewModel.cameraAlarmOpen
                    viewModelCameraAlarmOpen = viewModel.getCameraAlarmOpen();
                    // read viewModel.supportAlarmEnable
                    viewModelSupportAlarmEnable = viewModel.getSupportAlarmEnable();
                }

                // read viewModel.cameraAlarmOpen == 1 && viewModel.supportAlarmEnable ? @string/open_led : @string/close_led
                viewModelCameraAlarmOpenText = (((viewModelCameraAlarmOpen) == (1)) && viewModelSupportAlarmEnable) ? (caTv.getResources().getString(R.string.open_led)) : (caTv.getResources().getString(R.string.close_led));
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {
            // Views are written only after all texts are computed, under the same masks, so a row
            // whose mask did not match keeps its current text.
            TextViewBindingAdapter.setText(this.pushTv, viewModelNotificationOpenText);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.buzTv, viewModelBuzzerOpenText);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.emailTv, viewModelEmailOpenText);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // With cameraAlarmOpen 1 but supportAlarmEnable false, this writes close_led.
            TextViewBindingAdapter.setText(this.caTv, viewModelCameraAlarmOpenText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.notificationOpen
        flag 2 (0x4L): viewModel.buzzerOpen
        flag 3 (0x8L): viewModel.emailOpen
        flag 4 (0x10L): viewModel.cameraAlarmOpen
        flag 5 (0x20L): viewModel.supportAlarmEnable
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
