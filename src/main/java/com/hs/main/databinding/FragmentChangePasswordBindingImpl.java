/*
 * Keeps the change-password form in step with a ResetPasswordViewModel. The clear and show buttons
 * for each password field appear only while that field has text, and the next button is enabled
 * from the view model's resetBtnStatus. setViewModel registers the view model as observed slot 0,
 * and its property changes come back through onFieldChange, which turns each property id into a
 * dirty bit. executeBindings then copies and clears those bits and recomputes only the views whose
 * mask overlaps them, so the view model is read during the binding pass and not at the moment a
 * property changes.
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

public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 6 to 9 hold views found by their id. Indexes 1 to 5 are the five buttons that
        // carry binding expressions, and index 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.cardView, 7);
        sViewsWithIds.put(R.id.etPassword, 8);
        sViewsWithIds.put(R.id.etConfirmPassword, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the view model in slot 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (com.hs.smart.view.HSToolbar) bindings[6]
            );
        // Clearing the tags on the bound buttons and on the root removes the markers that were
        // used to find them.
        this.btnClearConfirmPassword.setTag(null);
        this.btnClearPassword.setTag(null);
        this.btnNext.setTag(null);
        this.btnShowConfirmPassword.setTag(null);
        this.btnShowPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask tested in executeBindings (0x15, 0x19 and 0x13).
                // A full invalidation therefore recomputes all three view groups, even before any
                // view model is set.
                mDirtyFlags = 0x10L;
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
        // Any other id returns false, so the caller can tell that the variable is unknown. A value
        // that is not a ResetPasswordViewModel makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.hs.main.account.ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.hs.main.account.ResetPasswordViewModel ViewModel) {
        // Stops observing any previous view model in slot 0 and starts observing the new one,
        // which may be null.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new view model redraws all the bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so every other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.hs.main.account.ResetPasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.hs.main.account.ResetPasswordViewModel ViewModel, int fieldId) {
        // Any property not listed here returns false, which tells the runtime that no rebind is
        // needed for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.password) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.confirmPassword) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.resetBtnStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing under the lock means a change that arrives during the pass
        // sets fresh bits and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hs.main.account.ResetPasswordViewModel viewModel = mViewModel;
        int viewModelConfirmPasswordEmptyViewGONEViewVISIBLE = 0;
        int viewModelPasswordEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelResetBtnStatus = false;
        boolean viewModelConfirmPasswordEmpty = false;
        java.lang.String viewModelConfirmPassword = null;
        boolean viewModelPasswordEmpty = false;
        java.lang.String viewModelPassword = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 combines the view-model, confirmPassword and full-invalidate bits. Example: a
            // password change alone sets 0x2; 0x2 & 0x15 and 0x2 & 0x19 are both 0, while 0x2 &
            // 0x13 is 0x2, so only the password buttons are touched.
            if ((dirtyFlags & 0x15L) != 0) {
                        // With a null view model the text stays null, TextUtils.isEmpty(null) is
                        // true, and both confirm-password buttons become GONE.
                        if (viewModel != null) {
                            // read viewModel.confirmPassword
                            viewModelConfirmPassword = viewModel.getConfirmPassword();
                        }


                        // read TextUtils.isEmpty(viewModel.confirmPassword)
                        viewModelConfirmPasswordEmpty = android.text.TextUtils.isEmpty(viewModelConfirmPassword);
                    // Bits 0x80 and 0x100 record which branch was taken, in the local copy only;
                    // the later checks test only the low masks.
                    if((dirtyFlags & 0x15L) != 0) {
                        if(viewModelConfirmPasswordEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                // read TextUtils.isEmpty(viewModel.confirmPassword) ? View.GONE : View.VISIBLE
                viewModelConfirmPasswordEmptyViewGONEViewVISIBLE = ((viewModelConfirmPasswordEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A null view model leaves the value false, so the next button is disabled.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resetBtnStatus
                        viewModelResetBtnStatus = viewModel.getResetBtnStatus();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                        // With a null view model the password text stays null, which counts as
                        // empty and hides both password buttons.
                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.getPassword();
                        }


                        // read TextUtils.isEmpty(viewModel.password)
                        viewModelPasswordEmpty = android.text.TextUtils.isEmpty(viewModelPassword);
                    if((dirtyFlags & 0x13L) != 0) {
                        if(viewModelPasswordEmpty) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                // read TextUtils.isEmpty(viewModel.password) ? View.GONE : View.VISIBLE
                viewModelPasswordEmptyViewGONEViewVISIBLE = ((viewModelPasswordEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Each view is written only when its own mask matched, so changes to unrelated properties
        // leave it as it was.
        if ((dirtyFlags & 0x15L) != 0) {

            this.btnClearConfirmPassword.setVisibility(viewModelConfirmPasswordEmptyViewGONEViewVISIBLE);
            this.btnShowConfirmPassword.setVisibility(viewModelConfirmPasswordEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.btnClearPassword.setVisibility(viewModelPasswordEmptyViewGONEViewVISIBLE);
            this.btnShowPassword.setVisibility(viewModelPasswordEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Enabled state follows resetBtnStatus directly, with no check on the text fields
            // here.
            this.btnNext.setEnabled(viewModelResetBtnStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel.confirmPassword
        flag 3 (0x8L): viewModel.resetBtnStatus
        flag 4 (0x10L): null
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.password) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.password) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): TextUtils.isEmpty(viewModel.confirmPassword) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): TextUtils.isEmpty(viewModel.confirmPassword) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
