/*
 * Keeps the email-alert switch in step with the view model's emailOpen value. setViewModel
 * registers the model as observed slot 0, so property changes come back through onFieldChange,
 * which sets dirty bits and asks for a rebind. executeBindings copies and clears the bits, reads
 * emailOpen and checks the switch only when it equals 1.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel;
import com.fenlenia.lsapp.bitdogbro.R;

public class FragmentNvrEmailAlertHomeBindingImpl extends FragmentNvrEmailAlertHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 5 are found by id. Slot 0 (the root) and slot 1 (the switch) are left out and
        // have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.push_notice, 2);
        sViewsWithIds.put(R.id.cv, 3);
        sViewsWithIds.put(R.id.email_tv, 4);
        sViewsWithIds.put(R.id.email_des_tv, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNvrEmailAlertHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, numbered 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNvrEmailAlertHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed slot, which setViewModel fills at index 0.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit inside the 0x7 mask that executeBindings checks.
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
        // 95 is the only variable id this layout accepts; every other id returns false.
        if (95 == variableId) {
            setViewModel((NVRSurveillanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NVRSurveillanceViewModel ViewModel) {
        // Moves the change listener from the old model to the new one, so later changes to the old
        // model no longer cause rebinds. A null model just removes the listener.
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
        // Only local slot 0 exists, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NVRSurveillanceViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole model changed and sets 0x1; fieldId 20 maps to emailOpen and sets
     * 0x2. Returning true asks for a rebind, while any other property returns false and is
     * ignored.
     */
    private boolean onChangeViewModel(NVRSurveillanceViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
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
        int viewModelEmailOpen = 0;
        boolean viewModelEmailOpenIntOne = false;

        // Any of the three bits causes emailOpen to be read again. Example: emailOpen 1 checks the
        // switch; 0 or 2 leaves it unchecked, and a null model reads as 0, so it is unchecked too.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.emailOpen
                        viewModelEmailOpen = viewModel.getEmailOpen();
                    }


                    // read (viewModel.emailOpen) == (1)
                    viewModelEmailOpenIntOne = (viewModelEmailOpen) == (1);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchBtn, viewModelEmailOpenIntOne);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.emailOpen
        flag 2 (0x4L): null
    flag mapping end*/
}
