/*
 * Gives a page typed handles to the start-pairing button and two text views of the
 * connect-device-AP layout, built by inflating that layout or by binding a view already inflated
 * from it. Overloads without a component forward to their deprecated twins with DataBindingUtil's
 * default component.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;

/**
 * Binding for fragment_hs_device_pair_connect_device_ap. It holds the views the page reads and declares no
 * variables.
 */
public abstract class FragmentHsDevicePairConnectDeviceApBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so each binding keeps pointing at the views of the one
   * root it was built for.
   */
  @NonNull
  public final Button btnStartPairing;

  @NonNull
  public final TextView tvConnectDeviceApHelper;

  @NonNull
  public final TextView tvNotFoundDeviceAp;

  protected FragmentHsDevicePairConnectDeviceApBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStartPairing,
      TextView tvConnectDeviceApHelper,
      TextView tvNotFoundDeviceAp) {
    // ViewDataBinding keeps the root view and the number of observable local fields; Java requires
    // this call before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartPairing = btnStartPairing;
    this.tvConnectDeviceApHelper = tvConnectDeviceApHelper;
    this.tvNotFoundDeviceAp = tvNotFoundDeviceAp;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentHsDevicePairConnectDeviceApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairConnectDeviceApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHsDevicePairConnectDeviceApBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_connect_device_ap, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDevicePairConnectDeviceApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairConnectDeviceApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHsDevicePairConnectDeviceApBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_connect_device_ap, null, false, component);
  }

  /**
   * view must be the root of a fragment_hs_device_pair_connect_device_ap inflation, because that
   * layout id is what the binding is made against.
   */
  @NonNull
  public static FragmentHsDevicePairConnectDeviceApBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairConnectDeviceApBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHsDevicePairConnectDeviceApBinding)bind(component, view, R.layout.fragment_hs_device_pair_connect_device_ap);
  }
}
