/*
 * Keeps the sign-up screen's views in step with an account view model by tracking pending changes
 * in a bit mask. setViewModel registers the model as observed field 0, so its later property
 * notifications reach onFieldChange, which sets one bit per property; invalidateAll sets a bit
 * that stands for everything. executeBindings takes and clears the mask, then rereads only the
 * properties whose bits are set. From those values it updates the visibility of the clear and show
 * icons, the send-code button's enabled state and text, and the sign-up button's enabled state.
 * Inside its methods, mDirtyFlags is read and written only within synchronized(this) blocks.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlenia.lsapp.bitdogbro.R;

public class ActivityHsSignUpBindingImpl extends ActivityHsSignUpBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; these ids cover slots
        // 7 to 21, the views the constructor picks up by id alone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 7);
        sViewsWithIds.put(R.id.ivLocation, 8);
        sViewsWithIds.put(R.id.tvLocation, 9);
        sViewsWithIds.put(R.id.tvSignUp, 10);
        sViewsWithIds.put(R.id.ivAccount, 11);
        sViewsWithIds.put(R.id.etAccount, 12);
        sViewsWithIds.put(R.id.btnClearAccount, 13);
        sViewsWithIds.put(R.id.ivCode, 14);
        sViewsWithIds.put(R.id.etCode, 15);
        sViewsWithIds.put(R.id.ivPassword, 16);
        sViewsWithIds.put(R.id.etPassword, 17);
        sViewsWithIds.put(R.id.ivConfirmPassword, 18);
        sViewsWithIds.put(R.id.etConfirmPassword, 19);
        sViewsWithIds.put(R.id.checkbox, 20);
        sViewsWithIds.put(R.id.tvProtocol, 21);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x40 before any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityHsSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 22 slots: slot 0 is the root ScrollView, slots 1 to 6
        // are the six views that bound expressions update, and slots 7 to 21 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityHsSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which here is only the view model at index 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[20]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            );
        // The six bound views and the root have their tags reset to null once they are mapped.
        this.btnClearConfirmPassword.setTag(null);
        this.btnClearPassword.setTag(null);
        this.btnSendCode.setTag(null);
        this.btnShowConfirmPassword.setTag(null);
        this.btnShowPassword.setTag(null);
        this.btnSign.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views show the model's state, or the no-model defaults,
        // before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so this refreshes all six bound
                // views even when no view model is set.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x40 from invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 95 is accepted; any other id leaves the binding unchanged and returns false.
        boolean variableSet = true;
        // 95: viewModel
        if (95 == variableId) {
            setViewModel((com.aliyun.iot.ilop.mellaza.page.login3rd.HsAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aliyun.iot.ilop.mellaza.page.login3rd.HsAccountViewModel ViewModel) {
        // Moves observation to the new model as local field 0, so its property changes come back
        // through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so a new model makes the next pass reread
            // all five properties.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property (id 95) changed.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; changes reported for any other index are
        // ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.aliyun.iot.ilop.mellaza.page.login3rd.HsAccountViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.aliyun.iot.ilop.mellaza.page.login3rd.HsAccountViewModel ViewModel, int fieldId) {
        // fieldId 0 sets 0x1, the same bit as replacing the model; each named property below gets
        // its own bit: 0x2 send-code status, 0x4 countdown, 0x8 password, 0x10 confirm password,
        // 0x20 sign-up status.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // sendCodeBtnStatus
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // requestingVerifyCodeCountDown
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // password
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // confirmPassword
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // signUpBtnStatus
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other property id returns false, so it causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask in one locked step means a change that lands during
            // this pass sets fresh bits and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model is null: both enabled flags false, null strings that
        // hide the icons, and a countdown of 0.
        int viewModelRequestingVerifyCodeCountDown = 0;
        java.lang.String stringValueOfViewModelRequestingVerifyCodeCountDown = null;
        com.aliyun.iot.ilop.mellaza.page.login3rd.HsAccountViewModel viewModel = mViewModel;
        boolean viewModelRequestingVerifyCodeCountDownInt0 = false;
        int passwordIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String confirmPassword = null;
        boolean passwordIsEmpty = false;
        java.lang.String password = null;
        boolean confirmPasswordIsEmpty = false;
        boolean viewModelSignUpBtnStatus = false;
        int confirmPasswordIsEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelSendCodeBtnStatus = false;

        // 0x7f covers all seven bits that onFieldChange and invalidateAll can set; each inner mask
        // is one property's bit plus 0x1 and 0x40, for example 0x61 = 0x40 | 0x20 | 0x1 for the
        // sign-up status.
        if ((dirtyFlags & 0x7fL) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.signUpBtnStatus
                            viewModelSignUpBtnStatus = viewModel.getSignUpBtnStatus();
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.confirmPassword
                            confirmPassword = viewModel.getConfirmPassword();
                        }


                        // read TextUtils.isEmpty(viewModel.confirmPassword)
                        confirmPasswordIsEmpty = android.text.TextUtils.isEmpty(confirmPassword);
                    // Bits 0x80 to 0x1000 live only in this local copy and record which way a
                    // condition went; here 0x1000 means the confirm password is empty and 0x800
                    // means it has text.
                    if((dirtyFlags & 0x51L) != 0) {
                        if(confirmPasswordIsEmpty) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read TextUtils.isEmpty(viewModel.confirmPassword) ? View.GONE : View.VISIBLE
                        confirmPasswordIsEmptyViewGONEViewVISIBLE = ((confirmPasswordIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x45L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.requestingVerifyCodeCountDown
                            viewModelRequestingVerifyCodeCountDown = viewModel.getRequestingVerifyCodeCountDown();
                        }


                        // read viewModel.requestingVerifyCodeCountDown == 0
                        viewModelRequestingVerifyCodeCountDownInt0 = (viewModelRequestingVerifyCodeCountDown) == (0);
                    // A countdown of 0 sets 0x400, and any other value sets 0x200, the bit that
                    // gates the String.valueOf step below.
                    if((dirtyFlags & 0x45L) != 0) {
                        if(viewModelRequestingVerifyCodeCountDownInt0) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
                if ((dirtyFlags & 0x43L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sendCodeBtnStatus
                            viewModelSendCodeBtnStatus = viewModel.getSendCodeBtnStatus();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.password
                            password = viewModel.getPassword();
                        }


                        // read TextUtils.isEmpty(viewModel.password)
                        passwordIsEmpty = android.text.TextUtils.isEmpty(password);
                    if((dirtyFlags & 0x49L) != 0) {
                        if(passwordIsEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read TextUtils.isEmpty(viewModel.password) ? View.GONE : View.VISIBLE
                        passwordIsEmptyViewGONEViewVISIBLE = ((passwordIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }

        // Only a running countdown needs its number as text; a countdown of 30 becomes "30".
        if ((dirtyFlags & 0x200L) != 0) {

                // read String.valueOf(viewModel.requestingVerifyCodeCountDown)
                stringValueOfViewModelRequestingVerifyCodeCountDown = java.lang.String.valueOf(viewModelRequestingVerifyCodeCountDown);
        }

        // With countdown 0 the button shows the account_send string; with 30 it keeps "30". Both
        // inputs come from the 0x45 branch and the step above, so this must run after them.
        if ((dirtyFlags & 0x45L) != 0) {

                // read viewModel.requestingVerifyCodeCountDown == 0 ? R.string.account_send : String.valueOf(viewModel.requestingVerifyCodeCountDown)
                stringValueOfViewModelRequestingVerifyCodeCountDown = ((viewModelRequestingVerifyCodeCountDownInt0) ? (btnSendCode.getResources().getString(R.string.account_send)) : (stringValueOfViewModelRequestingVerifyCodeCountDown));
        }
        // A null or empty confirm password gives View.GONE and hides both of its icons, while any
        // text gives View.VISIBLE.
        if ((dirtyFlags & 0x51L) != 0) {

            this.btnClearConfirmPassword.setVisibility(confirmPasswordIsEmptyViewGONEViewVISIBLE);
            this.btnShowConfirmPassword.setVisibility(confirmPasswordIsEmptyViewGONEViewVISIBLE);
        }
        // The same rule as above applies to the password's clear and show icons.
        if ((dirtyFlags & 0x49L) != 0) {

            this.btnClearPassword.setVisibility(passwordIsEmptyViewGONEViewVISIBLE);
            this.btnShowPassword.setVisibility(passwordIsEmptyViewGONEViewVISIBLE);
        }
        // The send-code button is enabled only while the model reports sendCodeBtnStatus as true,
        // and is disabled when there is no model.
        if ((dirtyFlags & 0x43L) != 0) {

            this.btnSendCode.setEnabled(viewModelSendCodeBtnStatus);
        }
        // The text is rewritten on any change to the countdown or the model, not just when the
        // value switches between number and label.
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSendCode, stringValueOfViewModelRequestingVerifyCodeCountDown);
        }
        // The sign-up button follows signUpBtnStatus in the same way, and is disabled when there
        // is no model.
        if ((dirtyFlags & 0x61L) != 0) {

            this.btnSign.setEnabled(viewModelSignUpBtnStatus);
        }
    }
}
