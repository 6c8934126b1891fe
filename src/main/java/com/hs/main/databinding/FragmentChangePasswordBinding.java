/*
 * Declares the typed view handles and the ResetPasswordViewModel variable for the
 * fragment_change_password layout, plus static factories that inflate or attach it. A subclass
 * passes the mapped views into the protected constructor, which stores them in final public fields
 * that fragment code uses directly for listeners and text. The view model sits in a @Bindable
 * field written by the subclass's setViewModel and read back by getViewModel. The factory
 * overloads without a component delegate to the ones that take DataBindingUtil's default
 * component.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;
import com.hs.main.account.ResetPasswordViewModel;
import com.hs.smart.view.HSToolbar;

/**
 * Binding for fragment_change_password: the new password and its confirmation with their clear and
 * show buttons, the next button, and the ResetPasswordViewModel.
 */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnClearConfirmPassword;

    @NonNull
    public final AppCompatImageView btnClearPassword;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final AppCompatImageView btnShowConfirmPassword;

    @NonNull
    public final AppCompatImageView btnShowPassword;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final EditText etConfirmPassword;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final HSToolbar toolbar;

    /**
     * Null until a subclass's setViewModel writes it, so getViewModel returns null before the
     * model is bound.
     */
    @Bindable
    protected ResetPasswordViewModel mViewModel;

    /**
     * Views arrive in the order the subclass passes them. Four parameters share the
     * AppCompatImageView type, so swapping two would still compile but wire the wrong buttons.
     */
    protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView btnClearConfirmPassword, AppCompatImageView btnClearPassword,
            TextView btnNext, AppCompatImageView btnShowConfirmPassword,
            AppCompatImageView btnShowPassword, CardView cardView, EditText etConfirmPassword,
            EditText etPassword, HSToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClearConfirmPassword = btnClearConfirmPassword;
        this.btnClearPassword = btnClearPassword;
        this.btnNext = btnNext;
        this.btnShowConfirmPassword = btnShowConfirmPassword;
        this.btnShowPassword = btnShowPassword;
        this.cardView = cardView;
        this.etConfirmPassword = etConfirmPassword;
        this.etPassword = etPassword;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so the concrete subclass decides how the model is stored and the views refreshed;
     * getViewModel only reads mViewModel.
     */
    public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

    @Nullable
    public ResetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_change_password; the generic cast holds only because the helper
        // returns the binding for this layout id.
        return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the root itself.
        return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
    }

    public static FragmentChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_change_password layout, or the cast does not
        // hold.
        return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
    }
}
