/*
 * Lets callers inflate activity_hs_device_setting or wrap a copy that is already inflated, and
 * returns an ActivityHsDeviceSettingBinding. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and pass on to the deprecated overloads. Those hand
 * R.layout.activity_hs_device_setting to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * No view fields are declared, so getRoot() is the only view a caller reaches through this type.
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
 * Views of activity_hs_device_setting that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ActivityHsDeviceSettingBinding extends ViewDataBinding {
  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the subclass
   * shown passes 0.
   */
  protected ActivityHsDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  public static ActivityHsDeviceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsDeviceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHsDeviceSettingBinding>inflateInternal(inflater, R.layout.activity_hs_device_setting, root, attachToRoot, component);
  }

  /**
   * Behaves like inflate(inflater, null, false), reached through the two-argument deprecated
   * overload.
   */
  @NonNull
  public static ActivityHsDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsDeviceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityHsDeviceSettingBinding>inflateInternal(inflater, R.layout.activity_hs_device_setting, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_hs_device_setting, since the lookup is
   * keyed by that layout id before the cast.
   */
  public static ActivityHsDeviceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHsDeviceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHsDeviceSettingBinding)bind(component, view, R.layout.activity_hs_device_setting);
  }
}
