package com.fenlenia.lsapp.bitdogbro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Binding of dialog_home_device_opt. No code reads a view of it (HomeDeviceOptDialog2 uses
 * dialog_home_device_opt2), so it holds only the root.
 * It declares no variables; the views are only looked up.
 */
public abstract class DialogHomeDeviceOptBinding extends ViewDataBinding {
  protected DialogHomeDeviceOptBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogHomeDeviceOptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of dialog_home_device_opt; null uses none.
   */
  @NonNull
  @Deprecated
  public static DialogHomeDeviceOptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHomeDeviceOptBinding>inflateInternal(inflater, R.layout.dialog_home_device_opt, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHomeDeviceOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHomeDeviceOptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogHomeDeviceOptBinding>inflateInternal(inflater, R.layout.dialog_home_device_opt, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_home_device_opt.
   */
  public static DialogHomeDeviceOptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHomeDeviceOptBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogHomeDeviceOptBinding)bind(component, view, R.layout.dialog_home_device_opt);
  }
}
