/*
 * Declares the binding for the email-alert layout: it holds five typed views as final fields and a
 * bindable NVRSurveillanceViewModel. The static inflate and bind methods ask the data-binding
 * runtime for an instance of this layout, and the runtime supplies the concrete subclass. Setting
 * the view model is left to that subclass.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenlenia.lsapp.bitdogbro.R;

public abstract class FragmentNvrEmailAlertHomeBinding extends ViewDataBinding {

    @NonNull
    public final CardView cv;

    @NonNull
    public final AppCompatTextView emailDesTv;

    @NonNull
    public final AppCompatTextView emailTv;

    @NonNull
    public final AppCompatTextView pushNotice;

    @NonNull
    public final SwitchMaterial switchBtn;

    /**
     * The subclass writes this field in setViewModel; the getter only reads it, so it returns null
     * until a model is set.
     */
    @Bindable
    protected NVRSurveillanceViewModel mViewModel;

    protected FragmentNvrEmailAlertHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cv, AppCompatTextView emailDesTv, AppCompatTextView emailTv, AppCompatTextView pushNotice,
        SwitchMaterial switchBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cv = cv;
        this.emailDesTv = emailDesTv;
        this.emailTv = emailTv;
        this.pushNotice = pushNotice;
        this.switchBtn = switchBtn;
    }

    public abstract void setViewModel(@Nullable NVRSurveillanceViewModel viewModel);

    @Nullable
    public NVRSurveillanceViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; root and attachToRoot work as they do for
     * LayoutInflater.
     */
    @NonNull
    public static FragmentNvrEmailAlertHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNvrEmailAlertHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because this layout resource belongs to this binding type.
        return (FragmentNvrEmailAlertHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nvr_email_alert_home, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and does not attach the result.
     */
    @NonNull
    public static FragmentNvrEmailAlertHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNvrEmailAlertHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (FragmentNvrEmailAlertHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nvr_email_alert_home, null, false, component);
    }
    /**
     * Binds a view that is already inflated; the view must be the root of this layout.
     */
    @NonNull
    public static FragmentNvrEmailAlertHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNvrEmailAlertHomeBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentNvrEmailAlertHomeBinding)bind(component, view, R.layout.fragment_nvr_email_alert_home);
    }
}
