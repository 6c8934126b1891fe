/*
 * Observes a ResetPasswordViewModel and mirrors three of its properties onto the form.
 * setViewModel registers the model in observable slot 0, so later property changes come back
 * through onFieldChange, set bit 0x1 and schedule a rebind; invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock and recomputes every driven view from
 * the current model. The edit texts and the title view are only looked up by id, and their text is
 * not written from here.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;
import com.hs.main.R;

/**
 * Like the change-password form: each pair of clear and show buttons is visible only while its
 * field has text, and submit is enabled by viewModel.resetBtnStatus.
 */
public class FragmentResetPasswordBindingImpl extends FragmentResetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id; slot 0 is the root, slots 1 to 5 the tagged views.
        sViewsWithIds = new SparseIntArray();
        // These three views carry no expression, so they are found by id in slots 6 to 8 of the
        // nine-slot array.
        sViewsWithIds.put(R.id.titleView, 6);
        sViewsWithIds.put(R.id.etPassword, 7);
        sViewsWithIds.put(R.id.etConfirmPassword, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which updateRegistration uses for the view model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (com.hs.smart.view.TitleView) bindings[6]
            );
        this.btnClearPassword.setTag(null);
        this.btnShowPassword.setTag(null);
        this.btnClearConfirmPassword.setTag(null);
        this.btnShowConfirmPassword.setTag(null);
        this.btnSubmit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone makes the next pass recompute every view, whether or not a model is set.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.hs.main.account.ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.hs.main.account.ResetPasswordViewModel viewModel) {
        // Registration comes before storing, so a replaced model stops triggering rebinds and the
        // new one starts; a null model leaves slot 0 empty.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, and it holds the view model.
        switch (localFieldId) {
            case 0:
                // A change of the whole object or of a property read below rebinds.
                if (fieldId == BR._all || fieldId == BR.password || fieldId == BR.confirmPassword || fieldId == BR.resetBtnStatus) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    // Returning true tells the base class that the change matters and a rebind
                    // should follow.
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
        // Example: right after construction the flags are 0x2 and mViewModel is null, so both
        // passwords read as null, all four buttons become GONE and submit is disabled.
        com.hs.main.account.ResetPasswordViewModel viewModel = mViewModel;
        // Every expression reads only these variables, so any dirty bit rebinds them all.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String viewModelPassword = null;
            boolean viewModelResetBtnStatus = false;
            if (viewModel != null) {
                // read viewModel.password
                viewModelPassword = viewModel.getPassword();
                // read viewModel.resetBtnStatus
                viewModelResetBtnStatus = viewModel.getResetBtnStatus();
            }
            // The clear and show buttons only make sense while the field holds text.
            int viewModelPasswordEmptyViewGONEViewVISIBLE = android.text.TextUtils.isEmpty(viewModelPassword) ? android.view.View.GONE : android.view.View.VISIBLE;
            this.btnClearPassword.setVisibility(viewModelPasswordEmptyViewGONEViewVISIBLE);
            this.btnShowPassword.setVisibility(viewModelPasswordEmptyViewGONEViewVISIBLE);
            java.lang.String viewModelConfirmPassword = null;
            if (viewModel != null) {
                // read viewModel.confirmPassword
                viewModelConfirmPassword = viewModel.getConfirmPassword();
            }
            // Example: a confirm password of "" or null gives GONE, while "a1" gives VISIBLE.
            int viewModelConfirmPasswordEmptyViewGONEViewVISIBLE = android.text.TextUtils.isEmpty(viewModelConfirmPassword) ? android.view.View.GONE : android.view.View.VISIBLE;
            this.btnClearConfirmPassword.setVisibility(viewModelConfirmPasswordEmptyViewGONEViewVISIBLE);
            this.btnShowConfirmPassword.setVisibility(viewModelConfirmPasswordEmptyViewGONEViewVISIBLE);
            // resetBtnStatus stays false when there is no model, so submit remains disabled until
            // a model reports true.
            this.btnSubmit.setEnabled(viewModelResetBtnStatus);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
