/*
 * Gives the device-startup page typed handles to its connected-success and connected-failure
 * buttons, the reset image and a tip text view. It either inflates
 * fragment_hs_device_pair_startup_device or binds a view already inflated from it; overloads
 * without a component forward to the deprecated ones using DataBindingUtil's default component.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;

/**
 * Binding for fragment_hs_device_pair_startup_device. It holds the views the page reads and declares no
 * variables.
 */
public abstract class FragmentHsDevicePairStartupDeviceBinding extends ViewDataBinding {
  /**
   * Each view field is final, so a binding keeps the views of the root it was built from for its
   * whole life.
   */
  @NonNull
  public final Button btnDeviceConnectedFailure;

  @NonNull
  public final Button btnDeviceConnectedSuccess;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final TextView tvResetTips2;

  protected FragmentHsDevicePairStartupDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDeviceConnectedFailure,
      Button btnDeviceConnectedSuccess,
      ImageView ivReset,
      TextView tvResetTips2) {
    // ViewDataBinding receives the root view and how many observable local fields it tracks; the
    // four views are assigned after, in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeviceConnectedFailure = btnDeviceConnectedFailure;
    this.btnDeviceConnectedSuccess = btnDeviceConnectedSuccess;
    this.ivReset = ivReset;
    this.tvResetTips2 = tvResetTips2;
  }

  @NonNull
  public static FragmentHsDevicePairStartupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view joins root; with false, root only supplies layout
    // parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairStartupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHsDevicePairStartupDeviceBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_startup_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDevicePairStartupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairStartupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHsDevicePairStartupDeviceBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_startup_device, null, false, component);
  }

  @NonNull
  public static FragmentHsDevicePairStartupDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairStartupDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, which holds when view is the root of
    // fragment_hs_device_pair_startup_device.
    return (FragmentHsDevicePairStartupDeviceBinding)bind(component, view, R.layout.fragment_hs_device_pair_startup_device);
  }
}
