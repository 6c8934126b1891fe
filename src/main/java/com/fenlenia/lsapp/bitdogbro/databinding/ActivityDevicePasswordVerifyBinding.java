/*
 * Declares the view fields of the password verification layout and the static factories that
 * create a binding for it or attach one. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_device_password_verify, and the bind
 * overloads wrap an existing view tree of that layout. The runtime chooses the concrete subclass,
 * which fills the six final fields through the protected constructor.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.view.TitleView;

public abstract class ActivityDevicePasswordVerifyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivShowPwd;
    @NonNull
    public final Button nextStep;
    @NonNull
    public final AppCompatEditText pwdEdit;
    @NonNull
    public final AppCompatTextView pwdVerifyTipsTv;
    @NonNull
    public final AppCompatTextView pwdVerifyTv;
    @NonNull
    public final TitleView titleView;
    /**
     * The subclass passes views in the order it reads them from its bindings array, so the
     * parameter order here and the argument order in that call must stay aligned.
     */
    protected ActivityDevicePasswordVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivShowPwd
        , Button nextStep
        , AppCompatEditText pwdEdit
        , AppCompatTextView pwdVerifyTipsTv
        , AppCompatTextView pwdVerifyTv
        , TitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivShowPwd = ivShowPwd;
        this.nextStep = nextStep;
        this.pwdEdit = pwdEdit;
        this.pwdVerifyTipsTv = pwdVerifyTipsTv;
        this.pwdVerifyTv = pwdVerifyTv;
        this.titleView = titleView;
    }
    @NonNull
    public static ActivityDevicePasswordVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default DataBindingComponent from DataBindingUtil, which may be null
        // when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDevicePasswordVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDevicePasswordVerifyBinding>inflateInternal(inflater, R.layout.activity_device_password_verify, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDevicePasswordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and attachToRoot false, so the caller must attach the returned root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDevicePasswordVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityDevicePasswordVerifyBinding>inflateInternal(inflater, R.layout.activity_device_password_verify, null, false, component);
    }
    /**
     * The view must be the root of activity_device_password_verify, and the result is cast to this
     * binding type.
     */
    public static ActivityDevicePasswordVerifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDevicePasswordVerifyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDevicePasswordVerifyBinding)bind(component, view, R.layout.activity_device_password_verify);
    }
}
