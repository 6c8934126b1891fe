/*
 * Gives a typed binding for the fragment_hs_device_pair_by_qrcode_pairing layout. It is created by
 * inflate, which builds the views from the layout, or by bind, which wraps a view already inflated
 * from it. Overloads that take no component pass DataBindingUtil's default component to the
 * deprecated overloads that take one.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;

/**
 * Binding for fragment_hs_device_pair_by_qrcode_pairing. The page reads none of its views and it
 * declares no variables.
 */
public abstract class FragmentHsDevicePairByQrcodePairingBinding extends ViewDataBinding {
  /**
   * Only passes its arguments up to ViewDataBinding, because with no views and no variables there
   * is nothing else to keep.
   */
  protected FragmentHsDevicePairByQrcodePairingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentHsDevicePairByQrcodePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairByQrcodePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentHsDevicePairByQrcodePairingBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_by_qrcode_pairing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDevicePairByQrcodePairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairByQrcodePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root is not attached to any
    // view group.
    return ViewDataBinding.<FragmentHsDevicePairByQrcodePairingBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_by_qrcode_pairing, null, false, component);
  }

  @NonNull
  public static FragmentHsDevicePairByQrcodePairingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairByQrcodePairingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this same layout, since the layout id is passed along and the result
    // is cast to this class.
    return (FragmentHsDevicePairByQrcodePairingBinding)bind(component, view, R.layout.fragment_hs_device_pair_by_qrcode_pairing);
  }
}
