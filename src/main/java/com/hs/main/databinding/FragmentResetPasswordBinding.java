/*
 * Declares the views of the fragment_reset_password layout, the bindable ResetPasswordViewModel,
 * and the static inflate and bind helpers. The subclass implements setViewModel and turns the
 * model's state into button visibility and submit enablement. All helpers route to ViewDataBinding
 * with this layout's resource id, and the overloads without a component use DataBindingUtil's
 * default component.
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
import com.hs.smart.view.TitleView;

/**
 * Binding for fragment_reset_password: the new password and its confirmation, each with clear and
 * show buttons, the submit button and the ResetPasswordViewModel.
 */
public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
    /**
     * The clear and show buttons for each field are AppCompatImageView instances whose visibility
     * the subclass drives from the model's text.
     */
    @NonNull
    public final AppCompatImageView btnClearConfirmPassword;

    @NonNull
    public final AppCompatImageView btnClearPassword;

    @NonNull
    public final AppCompatImageView btnShowConfirmPassword;

    @NonNull
    public final AppCompatImageView btnShowPassword;

    /**
     * Its enabled state follows the model's reset button status.
     */
    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final EditText etConfirmPassword;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final TitleView titleView;

    @Bindable
    protected ResetPasswordViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots; the subclass passes 1, which is the slot
     * the view model is registered in.
     */
    protected FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView btnClearConfirmPassword, AppCompatImageView btnClearPassword,
            AppCompatImageView btnShowConfirmPassword, AppCompatImageView btnShowPassword,
            TextView btnSubmit, EditText etConfirmPassword, EditText etPassword, TitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClearConfirmPassword = btnClearConfirmPassword;
        this.btnClearPassword = btnClearPassword;
        this.btnShowConfirmPassword = btnShowConfirmPassword;
        this.btnShowPassword = btnShowPassword;
        this.btnSubmit = btnSubmit;
        this.etConfirmPassword = etConfirmPassword;
        this.etPassword = etPassword;
        this.titleView = titleView;
    }

    /**
     * The subclass registers the model for change callbacks before storing it, so later property
     * changes also trigger rebinds.
     */
    public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

    @Nullable
    public ResetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default component and delegates to the deprecated overload, which inflates
        // the layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only provides layout parameters for the inflated
        // root.
        return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root is neither attached nor given layout parameters
        // from a container.
        return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, null, false, component);
    }

    public static FragmentResetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout, looking it up by the layout's resource
        // id.
        return (FragmentResetPasswordBinding)bind(component, view, R.layout.fragment_reset_password);
    }
}
