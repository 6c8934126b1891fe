/*
 * Keeps the buzzer switch checked exactly when the surveillance view model's buzzer value equals
 * 1. Setting the view model, or a change notification from it, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * the result to the switch. The notice text view is exposed but never written here.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.fenlenia.lsapp.bitdogbro.R;

public class FragmentSurveillanceBuzzerBindingImpl extends FragmentSurveillanceBuzzerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buzzer_notice, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a new or wholly changed view model, 0x2 a change with field id 6, and 0x4 a
     * full invalidation; starting at -1 keeps hasPendingBindings true until invalidateAll narrows
     * it.
     */
    private long mDirtyFlags = -1L;

    public FragmentSurveillanceBuzzerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSurveillanceBuzzerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, is reserved for observing the view model; bindings[1] is
        // the switch, found by its layout tag, and bindings[2] is the notice, found through
        // buzzer_notice.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            );
        this.buzzerSwitch.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so that the first binding pass sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 95, the id setViewModel announces, is accepted; a value of another type throws
        // ClassCastException, and any other id returns false with no side effects.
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
        // Moves the change listener in slot 0 from the previous view model onto this one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Returning true makes the base class schedule a rebind; field ids other than 0 and 6 are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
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
        // Reading and clearing the flags in one locked step means a change that arrives mid-pass
        // sets fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel viewModel = mViewModel;
        int viewModelBuzzerOpen = 0;
        boolean androidxDatabindingAdaptersCompoundButtonBindingAdapterSetCheckedViewModelBuzzerOpenInt1ViewModelBuzzerOpenInt1ViewModelBuzzerOpenInt1Boolean = false;

        // A null view model reads as 0, and only an exact 1 checks the switch: buzzerOpen 1 gives
        // true, while 0 or 2 give false.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel.buzzerOpen
                    viewModelBuzzerOpen = (viewModel != null) ? viewModel.getBuzzerOpen() : 0;
            // read (viewModel.buzzerOpen) == (0x1)
            androidxDatabindingAdaptersCompoundButtonBindingAdapterSetCheckedViewModelBuzzerOpenInt1ViewModelBuzzerOpenInt1ViewModelBuzzerOpenInt1Boolean = (viewModelBuzzerOpen) == (0x1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter calls setChecked only when the state differs, so an unchanged value does
            // not re-fire the switch's listener.
            CompoundButtonBindingAdapter.setChecked(this.buzzerSwitch, androidxDatabindingAdaptersCompoundButtonBindingAdapterSetCheckedViewModelBuzzerOpenInt1ViewModelBuzzerOpenInt1ViewModelBuzzerOpenInt1Boolean);
        }
    }
}
