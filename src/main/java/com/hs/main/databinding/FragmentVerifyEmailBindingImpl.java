/*
 * Keeps the email verification buttons in step with a ResetPasswordViewModel. setViewModel stores
 * the model, observes it in slot 0 and sets dirty bit 0x1. Later changes to the model's properties
 * reach onFieldChange, which sets the same bit for the properties read here. When the library runs
 * the pending rebind, executeBindings snapshots and clears the flags and rewrites both buttons
 * from three getters. Every flag read and write sits in synchronized(this), so changes from other
 * threads are merged into the next rebind rather than lost.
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
 * The send-code button is enabled by viewModel.sendCodeBtnStatus and shows the remaining seconds
 * while the resend countdown runs; submit follows viewModel.verifyEmailBtnStatus.
 */
public class FragmentVerifyEmailBindingImpl extends FragmentVerifyEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id; slot 0 is the root, slots 1 to 2 the tagged views.
        sViewsWithIds = new SparseIntArray();
        // titleView, etAccount and etCode take indexes 3 to 5 and are matched by id alone, because
        // no expression writes to them.
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.etAccount, 4);
        sViewsWithIds.put(R.id.etCode, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentVerifyEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the two buttons and the three views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentVerifyEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (com.hs.smart.view.TitleView) bindings[3]
            );
        // Their tags only marked them for mapping and are cleared once the references are held.
        this.btnSendCode.setTag(null);
        this.btnSubmit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This first rebind happens with no model, so both buttons start disabled and the
        // send-code label is R.string.send_code until setViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit, kept apart from the model's 0x1. executeBindings
            // rebinds on either, since both fall inside mask 0x3.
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
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows nothing
        // was bound.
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
        // Re-registering slot 0 stops observing the previous model before this one is observed, so
        // a replaced model can no longer trigger rebinds.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row lead to one rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration. Returning true makes the library schedule a rebind,
        // while false drops the notification, for example for a property this layout never reads.
        switch (localFieldId) {
            case 0:
                // A change of the whole object or of a property read below rebinds.
                if (fieldId == BR._all || fieldId == BR.sendCodeBtnStatus || fieldId == BR.requestingVerifyCodeCountDown || fieldId == BR.verifyEmailBtnStatus) {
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
        com.hs.main.account.ResetPasswordViewModel viewModel = mViewModel;
        // Every expression reads only these variables, so any dirty bit rebinds them all.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean viewModelSendCodeBtnStatus = false;
            int viewModelRequestingVerifyCodeCountDown = 0;
            boolean viewModelVerifyEmailBtnStatus = false;
            // With a null model the defaults stand: both buttons are disabled and the countdown is
            // 0, which selects the send_code string.
            if (viewModel != null) {
                // read viewModel.sendCodeBtnStatus
                viewModelSendCodeBtnStatus = viewModel.getSendCodeBtnStatus();
                // read viewModel.requestingVerifyCodeCountDown
                viewModelRequestingVerifyCodeCountDown = viewModel.getRequestingVerifyCodeCountDown();
                // read viewModel.verifyEmailBtnStatus
                viewModelVerifyEmailBtnStatus = viewModel.getVerifyEmailBtnStatus();
            }
            // viewModel.requestingVerifyCodeCountDown > 0 ? viewModel.requestingVerifyCodeCountDown + "s" : @string/send_code
            java.lang.String btnSendCodeText = viewModelRequestingVerifyCodeCountDown > 0
                    ? viewModelRequestingVerifyCodeCountDown + "s"
                    : this.btnSendCode.getResources().getString(R.string.send_code);
            // The enabled state comes from sendCodeBtnStatus alone, apart from the label. For
            // example, a countdown of 42 shows "42s" whatever the status, and at 0 the label
            // returns to send_code.
            this.btnSendCode.setEnabled(viewModelSendCodeBtnStatus);
            // The adapter skips the write when the text is unchanged, so a rebind with the same
            // label leaves the view's text alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSendCode, btnSendCodeText);
            this.btnSubmit.setEnabled(viewModelVerifyEmailBtnStatus);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
