/*
 * Gives typed access to the hub connect-device page: its next button and a pairing view model
 * variable. Callers get an instance only through inflate or bind, which hand
 * fragment_hs_hub_pair_connect_device to the data binding library and return the concrete
 * subclass. setViewModel on that subclass stores the model in mViewModel, and getViewModel reads
 * it back.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel;

/**
 * Binding for fragment_hs_hub_pair_connect_device. The generated subclass supplies setViewModel.
 */
public abstract class FragmentHsHubPairConnectDeviceBinding extends ViewDataBinding {
  /**
   * Found by id when the layout is inflated and fixed from then on; the binding itself never
   * writes to this button.
   */
  @NonNull
  public final Button btnNext;

  /**
   * Holds whatever setViewModel last received, null included. No layout expression reads it, so
   * replacing it changes nothing on screen.
   */
  @Bindable
  protected HsDevicePairingViewModel mViewModel;

  protected FragmentHsHubPairConnectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
  }

  public abstract void setViewModel(@Nullable HsDevicePairingViewModel viewModel);

  @Nullable
  public HsDevicePairingViewModel getViewModel() {
    // Null until a model is set, and null again after setViewModel(null).
    return mViewModel;
  }

  @NonNull
  public static FragmentHsHubPairConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot true, the inflated view is added to
    // root and the binding is still what is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsHubPairConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHsHubPairConnectDeviceBinding>inflateInternal(inflater, R.layout.fragment_hs_hub_pair_connect_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsHubPairConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsHubPairConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back unattached and any parent layout params in the
    // layout are not applied.
    return ViewDataBinding.<FragmentHsHubPairConnectDeviceBinding>inflateInternal(inflater, R.layout.fragment_hs_hub_pair_connect_device, null, false, component);
  }

  @NonNull
  public static FragmentHsHubPairConnectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsHubPairConnectDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated fragment_hs_hub_pair_connect_device, and the library's
    // result is cast to this type.
    return (FragmentHsHubPairConnectDeviceBinding)bind(component, view, R.layout.fragment_hs_hub_pair_connect_device);
  }
}
