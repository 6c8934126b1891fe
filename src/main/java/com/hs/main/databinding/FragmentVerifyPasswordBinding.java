/*
 * Exposes the five views of the current-password layout as final fields and keeps the
 * ResetPasswordViewModel bound to it. After inflate or bind, callers set the model. The concrete
 * binding then observes it and drives the clear, show and next buttons, while the password field
 * and toolbar are exposed for callers to wire up themselves.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;
import com.hs.main.account.ResetPasswordViewModel;
import com.hs.smart.view.HSToolbar;

/**
 * Binding for fragment_verify_password: the current-password field with its clear and show buttons,
 * the next button and the ResetPasswordViewModel.
 */
public abstract class FragmentVerifyPasswordBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnClearPassword;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final AppCompatImageView btnShowPassword;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final HSToolbar toolbar;

    /**
     * The layout reads password and resetBtnStatus from this model. Only the subclass's
     * setViewModel assigns it, and it stays null until then.
     */
    @Bindable
    protected ResetPasswordViewModel mViewModel;

    /**
     * _localFieldCount is 1 in FragmentVerifyPasswordBindingImpl, one observable slot for the
     * model.
     */
    protected FragmentVerifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView btnClearPassword, TextView btnNext,
            AppCompatImageView btnShowPassword, EditText etPassword, HSToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClearPassword = btnClearPassword;
        this.btnNext = btnNext;
        this.btnShowPassword = btnShowPassword;
        this.etPassword = etPassword;
        this.toolbar = toolbar;
    }

    /**
     * Passing null stops observing the previous model. The next rebind then hides the clear and
     * show buttons and disables next.
     */
    public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

    /**
     * Returns the model last passed to setViewModel, or null before that.
     */
    @Nullable
    public ResetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent(); the overloads that take a component are
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVerifyPasswordBinding>inflateInternal(inflater, R.layout.fragment_verify_password, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is returned unattached and without parent layout
        // params.
        return ViewDataBinding.<FragmentVerifyPasswordBinding>inflateInternal(inflater, R.layout.fragment_verify_password, null, false, component);
    }

    public static FragmentVerifyPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVerifyPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from fragment_verify_password, so that the library
        // builds the binding class this cast expects.
        return (FragmentVerifyPasswordBinding)bind(component, view, R.layout.fragment_verify_password);
    }
}
