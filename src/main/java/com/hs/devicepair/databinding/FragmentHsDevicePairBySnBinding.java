/*
 * Gives a typed binding for fragment_hs_device_pair_by_sn, with the submit button and the pairing
 * view model. FragmentHsDevicePairBySnBindingImpl supplies the button from the view it finds by
 * id. It also implements setViewModel, which stores the model, registers it as observed field 0
 * and requests a rebind. inflate and bind create the binding or wrap an existing view, and fall
 * back to DataBindingUtil's default component when none is given.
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
 * Binding for fragment_hs_device_pair_by_sn. The serial number field is bound both ways to
 * viewModel.mBoundDeviceDeviceId, which the submit button sends.
 */
public abstract class FragmentHsDevicePairBySnBinding extends ViewDataBinding {
  /**
   * Taken from binding slot 2, the view the Impl looks up by R.id.btnSubmit.
   */
  @NonNull
  public final Button btnSubmit;

  /**
   * Written by the Impl's setViewModel and read by getViewModel and by the two-way text listener,
   * which does nothing while this is null.
   */
  @Bindable
  protected HsDevicePairingViewModel mViewModel;

  /**
   * The Impl passes 1 as _localFieldCount, which leaves room for one observed field, the view
   * model.
   */
  protected FragmentHsDevicePairBySnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
  }

  public abstract void setViewModel(@Nullable HsDevicePairingViewModel viewModel);

  @Nullable
  public HsDevicePairingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHsDevicePairBySnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairBySnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching the views only when attachToRoot is true.
    return ViewDataBinding.<FragmentHsDevicePairBySnBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_by_sn, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDevicePairBySnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairBySnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentHsDevicePairBySnBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_by_sn, null, false, component);
  }

  @NonNull
  public static FragmentHsDevicePairBySnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairBySnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from fragment_hs_device_pair_by_sn, whose id is passed
    // along before the cast.
    return (FragmentHsDevicePairBySnBinding)bind(component, view, R.layout.fragment_hs_device_pair_by_sn);
  }
}
