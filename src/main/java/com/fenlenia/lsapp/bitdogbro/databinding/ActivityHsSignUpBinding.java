package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.ilop.mellaza.page.login3rd.HsAccountViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Exposes the views of activity_hs_sign_up and holds the account view model. Subclasses decide how
 * model changes reach the views.
 */
public abstract class ActivityHsSignUpBinding extends ViewDataBinding {

    //~ Instance Fields ===============================================================================================
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final AppCompatImageView btnClearAccount;
    @NonNull
    public final AppCompatImageView btnClearConfirmPassword;
    @NonNull
    public final AppCompatImageView btnClearPassword;
    /**
     * Declared as TextView, so only TextView members are reachable without a cast, whatever class
     * the layout uses.
     */
    @NonNull
    public final TextView btnSendCode;
    @NonNull
    public final AppCompatImageView btnShowConfirmPassword;
    @NonNull
    public final AppCompatImageView btnShowPassword;
    /**
     * Typed as AppCompatTextView, unlike the plain TextView buttons; callers relying on AppCompat
     * methods need this type kept.
     */
    @NonNull
    public final AppCompatTextView btnSign;
    @NonNull
    public final MaterialCheckBox checkbox;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final AppCompatImageView ivAccount;
    @NonNull
    public final AppCompatImageView ivCode;
    @NonNull
    public final AppCompatImageView ivConfirmPassword;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final AppCompatImageView ivPassword;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvProtocol;
    @NonNull
    public final TextView tvSignUp;
    /**
     * Last value passed to setViewModel. It is null until one is set.
     */
    @Bindable
    protected HsAccountViewModel mViewModel;

    //~ Methods =======================================================================================================
    /**
     * Inflates the view and obtains the non-root binding.
     * You probably want to call {@link #inflate(LayoutInflater, ViewGroup, boolean)} to include the bindings in a view.
     */
    @NonNull
    public static ActivityHsSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component; the result has no parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view with the given binding component and obtains the non-root binding.
     * You probably want to call {@link #inflate(LayoutInflater, ViewGroup, boolean)} to include the bindings in a view.
     */
    @Deprecated
    @NonNull
    public static ActivityHsSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false means the root's layout_ attributes are ignored by
        // LayoutInflater.
        return ViewDataBinding.<ActivityHsSignUpBinding>inflateInternal(inflater, R.layout.activity_hs_sign_up, null, false, component);
    }
    /**
     * Inflates a view hierarchy and obtains the non-root bindings for the hierarchy.
     * The layout bindings are needed to access the views
     * in the layout hierarchy, and <code>attachToRoot</code> specifies whether the inflated view hierarchy will be
     * attached to the container
     * view as defined by <code>root</code>.
     */
    @NonNull
    public static ActivityHsSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view with the given binding component, attaches it to {@code root} when
     * {@code attachToRoot} is set, and obtains the non-root bindings.
     */
    @Deprecated
    @NonNull
    public static ActivityHsSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the hierarchy is added to root; otherwise root only supplies
        // layout params.
        return ViewDataBinding.<ActivityHsSignUpBinding>inflateInternal(inflater, R.layout.activity_hs_sign_up, root, attachToRoot, component);
    }
    /**
     * Binds to the provided root View.
     */
    @NonNull
    public static ActivityHsSignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to the provided root View.
     */
    @Deprecated
    @NonNull
    public static ActivityHsSignUpBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (ActivityHsSignUpBinding)bind(component, view, R.layout.activity_hs_sign_up);
    }
    /**
     * For use by Data Binding Library
     */
    protected ActivityHsSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnBack, AppCompatImageView btnClearAccount, AppCompatImageView btnClearConfirmPassword,
            AppCompatImageView btnClearPassword, TextView btnSendCode,
            AppCompatImageView btnShowConfirmPassword, AppCompatImageView btnShowPassword,
            AppCompatTextView btnSign, MaterialCheckBox checkbox, EditText etAccount, EditText etCode,
            EditText etConfirmPassword, EditText etPassword, AppCompatImageView ivAccount,
            AppCompatImageView ivCode, AppCompatImageView ivConfirmPassword, ImageView ivLocation,
            AppCompatImageView ivPassword, TextView tvLocation, TextView tvProtocol, TextView tvSignUp
    ) {
        // Views arrive in parameter order. A subclass passing them in another order would bind
        // fields to the wrong views, or fail where the types differ.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnClearAccount = btnClearAccount;
        this.btnClearConfirmPassword = btnClearConfirmPassword;
        this.btnClearPassword = btnClearPassword;
        this.btnSendCode = btnSendCode;
        this.btnShowConfirmPassword = btnShowConfirmPassword;
        this.btnShowPassword = btnShowPassword;
        this.btnSign = btnSign;
        this.checkbox = checkbox;
        this.etAccount = etAccount;
        this.etCode = etCode;
        this.etConfirmPassword = etConfirmPassword;
        this.etPassword = etPassword;
        this.ivAccount = ivAccount;
        this.ivCode = ivCode;
        this.ivConfirmPassword = ivConfirmPassword;
        this.ivLocation = ivLocation;
        this.ivPassword = ivPassword;
        this.tvLocation = tvLocation;
        this.tvProtocol = tvProtocol;
        this.tvSignUp = tvSignUp;
    }
    /**
     * Implementations must store the model in mViewModel so getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable HsAccountViewModel viewModel);

    @Nullable
    public HsAccountViewModel getViewModel() {
        // May be null if no view model has been set.
        return mViewModel;
    }
}
