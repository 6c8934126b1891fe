/*
 * Gives typed access to the views of the fragment_hs_device_pair_configure_wifi layout, along with
 * the pairing view model the layout binds to. The views are the Wi-Fi name and password fields,
 * the password visibility, reset and Wi-Fi switch images, and the start pairing button. The
 * concrete subclass passes these views to the constructor, which stores them in final fields, and
 * it supplies setViewModel. Callers get an instance from inflate, which builds the views, or from
 * bind, which wraps a view already inflated from the layout. Overloads without a component use
 * DataBindingUtil's default one.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel;

/**
 * Binding for fragment_hs_device_pair_configure_wifi. The Wi-Fi name and password fields are bound both
 * ways to viewModel.wifiSSID and viewModel.wifiPassWord, which the later pairing steps send to the device.
 */
public abstract class FragmentHsDevicePairConfigureWifiBinding extends ViewDataBinding {
  /**
   * Every view field is final and is assigned once by the constructor, in the order of its
   * parameters.
   */
  @NonNull
  public final ImageView btnPasswordShow;

  @NonNull
  public final Button btnStartPairing;

  @NonNull
  public final EditText etWifiName;

  @NonNull
  public final EditText etWifiPassword;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivSwitchWifi;

  @Bindable
  protected HsDevicePairingViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected FragmentHsDevicePairConfigureWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnPasswordShow,
      Button btnStartPairing,
      EditText etWifiName,
      EditText etWifiPassword,
      ImageView ivReset,
      ImageView ivSwitchWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPasswordShow = btnPasswordShow;
    this.btnStartPairing = btnStartPairing;
    this.etWifiName = etWifiName;
    this.etWifiPassword = etWifiPassword;
    this.ivReset = ivReset;
    this.ivSwitchWifi = ivSwitchWifi;
  }

  /**
   * Implemented by the concrete subclass; getViewModel returns the field without any check.
   */
  public abstract void setViewModel(@Nullable HsDevicePairingViewModel viewModel);

  @Nullable
  public HsDevicePairingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHsDevicePairConfigureWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairConfigureWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentHsDevicePairConfigureWifiBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_configure_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDevicePairConfigureWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairConfigureWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentHsDevicePairConfigureWifiBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_configure_wifi, null, false, component);
  }

  @NonNull
  public static FragmentHsDevicePairConfigureWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairConfigureWifiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to come from this same layout, whose id is passed with it before the result is
    // cast.
    return (FragmentHsDevicePairConfigureWifiBinding)bind(component, view, R.layout.fragment_hs_device_pair_configure_wifi);
  }
}
