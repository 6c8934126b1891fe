/*
 * Base type for the AP pairing fragment binding. It holds final references to the tip card,
 * circular progress view and countdown and status texts, plus the bindable view model field that a
 * generated subclass fills through setViewModel. Callers get an instance from the static inflate
 * or bind methods. The forms without a component argument use DataBindingUtil's default component
 * and delegate to the deprecated forms that pass it explicitly.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel;
import com.hs.smart.view.MyCircularProgressView;

public abstract class FragmentHsDevicePairApPairingBinding extends ViewDataBinding {
  @NonNull
  public final CardView pairingTipTv;

  @NonNull
  public final MyCircularProgressView progressBar;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDeviceConnectingNetwork;

  @NonNull
  public final TextView tvDeviceConnectingNetworkDes;

  @NonNull
  public final TextView tvPairingTip;

  /**
   * Protected so that only a subclass's setViewModel assigns it. It is null until then, and
   * getViewModel returns it as it is.
   */
  @Bindable
  protected HsDevicePairingViewModel mViewModel;

  protected FragmentHsDevicePairApPairingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView pairingTipTv, MyCircularProgressView progressBar,
      TextView tvCountDown, TextView tvDeviceConnectingNetwork,
      TextView tvDeviceConnectingNetworkDes, TextView tvPairingTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pairingTipTv = pairingTipTv;
    this.progressBar = progressBar;
    this.tvCountDown = tvCountDown;
    this.tvDeviceConnectingNetwork = tvDeviceConnectingNetwork;
    this.tvDeviceConnectingNetworkDes = tvDeviceConnectingNetworkDes;
    this.tvPairingTip = tvPairingTip;
  }

  /**
   * Left abstract so each generated implementation decides how the value is stored and when the
   * views are rebound.
   */
  public abstract void setViewModel(@Nullable HsDevicePairingViewModel viewModel);

  @Nullable
  public HsDevicePairingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHsDevicePairApPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairApPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentHsDevicePairApPairingBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_ap_pairing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDevicePairApPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairApPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHsDevicePairApPairingBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_ap_pairing, null, false, component);
  }

  @NonNull
  public static FragmentHsDevicePairApPairingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairApPairingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_hs_device_pair_ap_pairing, and the layout id
    // tells the base class which binding to create.
    return (FragmentHsDevicePairApPairingBinding)bind(component, view, R.layout.fragment_hs_device_pair_ap_pairing);
  }
}
