/*
 * Gives typed access to the device-setting layout and to its one bound variable, an
 * HsDeviceSettingViewModel. The inflate and bind factories hand the layout id to ViewDataBinding,
 * which builds the concrete binding. The subclass implements setViewModel, which stores the model
 * in mViewModel and schedules a rebind. getViewModel only reads that field back.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of fragment_hs_device_setting that the code reads, and the bound variable viewModel.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsDeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnDelete;

  @NonNull
  public final android.widget.TextView tvShare;

  @Bindable
  protected com.xc.sv360.devicesetting.HsDeviceSettingViewModel mViewModel;

  /**
   * 1 is passed by the subclass as _localFieldCount, for the single observed view model. The two
   * TextView arguments share a type, so swapping them would compile.
   */
  protected FragmentHsDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDelete, android.widget.TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.tvShare = tvShare;
  }

  /**
   * null is accepted and leaves the device name text empty on the next pass.
   */
  public abstract void setViewModel(@Nullable com.xc.sv360.devicesetting.HsDeviceSettingViewModel viewModel);

  @Nullable
  public com.xc.sv360.devicesetting.HsDeviceSettingViewModel getViewModel() {
    // Returns what setViewModel stored last, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static FragmentHsDeviceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated root view.
    return ViewDataBinding.<FragmentHsDeviceSettingBinding>inflateInternal(inflater, R.layout.fragment_hs_device_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentHsDeviceSettingBinding>inflateInternal(inflater, R.layout.fragment_hs_device_setting, null, false, component);
  }

  public static FragmentHsDeviceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsDeviceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout. The layout id picks the
    // concrete class the cast relies on.
    return (FragmentHsDeviceSettingBinding)bind(component, view, R.layout.fragment_hs_device_setting);
  }
}
