/*
 * Gives typed access to the views of R.layout.fragment_hs_device_reset_success. Every inflate and
 * bind factory ends in ViewDataBinding, which inflates or walks that layout and returns the
 * concrete binding class for it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers therefore only choose between inflating a new
 * view tree and binding one that is already inflated.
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
 * Views of fragment_hs_device_reset_success that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsDeviceResetSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnReBindDevice;

  /**
   * _localFieldCount tells the base class how many observed objects to track. The subclass passes
   * 0 here.
   */
  protected FragmentHsDeviceResetSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnReBindDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReBindDevice = btnReBindDevice;
  }

  @NonNull
  public static FragmentHsDeviceResetSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated root view.
    // With true, the new tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceResetSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHsDeviceResetSuccessBinding>inflateInternal(inflater, R.layout.fragment_hs_device_reset_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDeviceResetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceResetSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the inflated tree is attached nowhere and the caller must add
    // binding.getRoot() itself.
    return ViewDataBinding.<FragmentHsDeviceResetSuccessBinding>inflateInternal(inflater, R.layout.fragment_hs_device_reset_success, null, false, component);
  }

  public static FragmentHsDeviceResetSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsDeviceResetSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of this layout. The layout id picks the binding class, and the cast
    // relies on it being this one.
    return (FragmentHsDeviceResetSuccessBinding)bind(component, view, R.layout.fragment_hs_device_reset_success);
  }
}
