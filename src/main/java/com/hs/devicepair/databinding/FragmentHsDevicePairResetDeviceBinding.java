/*
 * Abstract binding for the reset-device layout. It exposes five views and one bindable view model.
 * inflate and bind produce the layout-specific subclass, which fills the view fields through the
 * protected constructor and implements setViewModel. getViewModel reads the shared mViewModel
 * field, which holds whatever that setter last stored.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel;

/**
 * Binding for fragment_hs_device_pair_reset_device. The view model decides which pairing buttons are
 * shown.
 */
public abstract class FragmentHsDevicePairResetDeviceBinding extends ViewDataBinding {
  /**
   * The view fields are final and are assigned once, in the constructor.
   */
  @NonNull
  public final Button btnHubIpcNetworkConfig;

  @NonNull
  public final Button btnPairedByAP;

  @NonNull
  public final Button btnPairedByQrCode;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvResetTips2;

  @Bindable
  protected HsDevicePairingViewModel mViewModel;

  /**
   * The views arrive in the alphabetical order of their fields. The view model is not a
   * constructor argument and must be supplied through setViewModel.
   */
  protected FragmentHsDevicePairResetDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnHubIpcNetworkConfig,
      Button btnPairedByAP,
      Button btnPairedByQrCode,
      CheckBox checkbox,
      TextView tvResetTips2) {
    // _localFieldCount tells ViewDataBinding how many observed fields to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHubIpcNetworkConfig = btnHubIpcNetworkConfig;
    this.btnPairedByAP = btnPairedByAP;
    this.btnPairedByQrCode = btnPairedByQrCode;
    this.checkbox = checkbox;
    this.tvResetTips2 = tvResetTips2;
  }

  /**
   * Abstract here, so its storage and rebind behaviour live in the concrete subclass. Passing null
   * is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable HsDevicePairingViewModel viewModel);

  /**
   * Null until setViewModel has been called.
   */
  @Nullable
  public HsDevicePairingViewModel getViewModel() {
    // Returns the stored reference itself, without wrapping it.
    return mViewModel;
  }

  /**
   * Inflates this layout and returns the typed binding, using the default component.
   */
  @NonNull
  public static FragmentHsDevicePairResetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last set, or null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairResetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater. When false, root only supplies layout params.
    return ViewDataBinding.<FragmentHsDevicePairResetDeviceBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_reset_device, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent view.
   */
  @NonNull
  public static FragmentHsDevicePairResetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairResetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentHsDevicePairResetDeviceBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_reset_device, null, false, component);
  }

  /**
   * Use this when the view was inflated elsewhere from this same layout.
   */
  @NonNull
  public static FragmentHsDevicePairResetDeviceBinding bind(@NonNull View view) {
    // Takes the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The public bind(View) overload goes through this method.
   */
  @NonNull
  @Deprecated
  public static FragmentHsDevicePairResetDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout. The layout id lets the mapper pick the matching binding
    // class before the cast.
    return (FragmentHsDevicePairResetDeviceBinding)bind(component, view, R.layout.fragment_hs_device_pair_reset_device);
  }
}
