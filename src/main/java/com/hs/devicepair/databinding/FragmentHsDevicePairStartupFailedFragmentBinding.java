/*
 * Gives the startup-failure page typed handles to its success button, reset image and the tvApnTip
 * and tvCharge4G text views. The binding is made by inflating
 * fragment_hs_device_pair_startup_failed_fragment or by binding an existing root view of it, and
 * the overloads without a component supply DataBindingUtil's default one.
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
 * Binding for fragment_hs_device_pair_startup_failed_fragment. It holds the views the page reads and
 * declares no variables.
 */
public abstract class FragmentHsDevicePairStartupFailedFragmentBinding extends ViewDataBinding {
  /**
   * The four fields are final and assigned once in the constructor; this class sets no text,
   * listener or visibility on them.
   */
  @NonNull
  public final Button btnDeviceConnectedSuccess;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final TextView tvApnTip;

  @NonNull
  public final TextView tvCharge4G;

  protected FragmentHsDevicePairStartupFailedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDeviceConnectedSuccess,
      ImageView ivReset,
      TextView tvApnTip,
      TextView tvCharge4G) {
    // ViewDataBinding stores the root view and the observable local field count before the view
    // references are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeviceConnectedSuccess = btnDeviceConnectedSuccess;
    this.ivReset = ivReset;
    this.tvApnTip = tvApnTip;
    this.tvCharge4G = tvCharge4G;
  }

  @NonNull
  public static FragmentHsDevicePairStartupFailedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component set through DataBindingUtil.setDefaultComponent,
    // or null when none was set; the deprecated overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairStartupFailedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHsDevicePairStartupFailedFragmentBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_startup_failed_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDevicePairStartupFailedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairStartupFailedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a container.
    return ViewDataBinding.<FragmentHsDevicePairStartupFailedFragmentBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_startup_failed_fragment, null, false, component);
  }

  @NonNull
  public static FragmentHsDevicePairStartupFailedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairStartupFailedFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of a fragment_hs_device_pair_startup_failed_fragment inflation,
    // because that layout id decides the binding the cast expects.
    return (FragmentHsDevicePairStartupFailedFragmentBinding)bind(component, view, R.layout.fragment_hs_device_pair_startup_failed_fragment);
  }
}
