/*
 * Supplies the static ways to inflate or bind the fragment_device_share_by_qr_code layout. The
 * binding exposes no view fields, so callers reach views through the root alone. Each overload
 * without a component fetches DataBindingUtil.getDefaultComponent() and passes it to a deprecated
 * overload, which hands R.layout.fragment_device_share_by_qr_code to the base class.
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
 * Views of fragment_device_share_by_qr_code that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentDeviceShareByQrCodeBinding extends ViewDataBinding {
  /**
   * Subclasses pass only the component, the root view and the observed-field count.
   */
  protected FragmentDeviceShareByQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDeviceShareByQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceShareByQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters to the new tree;
    // with true the tree is added to it.
    return ViewDataBinding.<FragmentDeviceShareByQrCodeBinding>inflateInternal(inflater, R.layout.fragment_device_share_by_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceShareByQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceShareByQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent gives a detached tree that the caller must add to a container itself.
    return ViewDataBinding.<FragmentDeviceShareByQrCodeBinding>inflateInternal(inflater, R.layout.fragment_device_share_by_qr_code, null, false, component);
  }

  public static FragmentDeviceShareByQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceShareByQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout id, cast to this type.
    return (FragmentDeviceShareByQrCodeBinding)bind(component, view, R.layout.fragment_device_share_by_qr_code);
  }
}
