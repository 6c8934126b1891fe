/*
 * Exposes the five views of the email verification layout as final fields and keeps the
 * ResetPasswordViewModel bound to it. Callers inflate or bind through the static factories and
 * then call setViewModel. The concrete binding observes the model and refreshes the send-code and
 * submit buttons from it, while the account and code fields are only exposed for callers to read
 * or wire up.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;
import com.hs.main.account.ResetPasswordViewModel;
import com.hs.smart.view.TitleView;

/**
 * Binding for fragment_verify_email: account and code fields, the send-code and submit buttons, and
 * the shared ResetPasswordViewModel.
 */
public abstract class FragmentVerifyEmailBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSendCode;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final TitleView titleView;

    /**
     * The activity-scoped reset-password model; its button states drive the two buttons.
     */
    @Bindable
    protected ResetPasswordViewModel mViewModel;

    /**
     * _localFieldCount is 1 in FragmentVerifyEmailBindingImpl, which is the single observable slot
     * used for the view model.
     */
    protected FragmentVerifyEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnSendCode, TextView btnSubmit, EditText etAccount, EditText etCode,
            TitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendCode = btnSendCode;
        this.btnSubmit = btnSubmit;
        this.etAccount = etAccount;
        this.etCode = etCode;
        this.titleView = titleView;
    }

    /**
     * FragmentVerifyEmailBindingImpl implements this and also observes the model. Passing null
     * drops that observation, and the next rebind disables both buttons and restores the send_code
     * label.
     */
    public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

    /**
     * Returns the model last passed to setViewModel, or null before the first call.
     */
    @Nullable
    public ResetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent(); the overloads that take a component are
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVerifyEmailBinding>inflateInternal(inflater, R.layout.fragment_verify_email, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is returned unattached and without parent layout
        // params.
        return ViewDataBinding.<FragmentVerifyEmailBinding>inflateInternal(inflater, R.layout.fragment_verify_email, null, false, component);
    }

    public static FragmentVerifyEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVerifyEmailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from fragment_verify_email, because the layout id lets
        // the library pick the binding class the cast expects.
        return (FragmentVerifyEmailBinding)bind(component, view, R.layout.fragment_verify_email);
    }
}
