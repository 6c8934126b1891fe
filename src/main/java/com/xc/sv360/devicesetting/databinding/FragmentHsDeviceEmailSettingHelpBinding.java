/*
 * Base type for the fragment_hs_device_email_setting_help binding, exposing two TextViews,
 * tvContent and tvTitle. The subclass passes them in, and the static factories let ViewDataBinding
 * create that subclass for this layout.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of fragment_hs_device_email_setting_help that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsDeviceEmailSettingHelpBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The subclass passes bindings[2] as tvContent and bindings[1] as tvTitle, so the argument order
   * must match or the two fields swap.
   */
  protected FragmentHsDeviceEmailSettingHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentHsDeviceEmailSettingHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceEmailSettingHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root; otherwise root only informs its
    // layout params.
    return ViewDataBinding.<FragmentHsDeviceEmailSettingHelpBinding>inflateInternal(inflater, R.layout.fragment_hs_device_email_setting_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDeviceEmailSettingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceEmailSettingHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentHsDeviceEmailSettingHelpBinding>inflateInternal(inflater, R.layout.fragment_hs_device_email_setting_help, null, false, component);
  }

  public static FragmentHsDeviceEmailSettingHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsDeviceEmailSettingHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated fragment_hs_device_email_setting_help root; the
    // cast assumes that layout.
    return (FragmentHsDeviceEmailSettingHelpBinding)bind(component, view, R.layout.fragment_hs_device_email_setting_help);
  }
}
