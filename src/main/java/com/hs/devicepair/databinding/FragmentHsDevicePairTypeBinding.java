/*
 * Gives the device-type page a typed handle to its single RecyclerView, rvDevicePairMode, by
 * inflating fragment_hs_device_pair_type or by binding a view already inflated from it. Short
 * overloads forward to the deprecated ones with the default component.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.devicepair.R;

/**
 * Binding for fragment_hs_device_pair_type: the list of device types to add. It declares no variables.
 */
public abstract class FragmentHsDevicePairTypeBinding extends ViewDataBinding {
  /**
   * The only view field; this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView rvDevicePairMode;

  protected FragmentHsDevicePairTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDevicePairMode) {
    // The root view and local field count are handed to ViewDataBinding before the list reference
    // is kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDevicePairMode = rvDevicePairMode;
  }

  @NonNull
  public static FragmentHsDevicePairTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id and the caller's root, attach flag and component go straight to
    // ViewDataBinding.inflateInternal.
    return ViewDataBinding.<FragmentHsDevicePairTypeBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDevicePairTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the view is inflated detached, without container
    // layout parameters.
    return ViewDataBinding.<FragmentHsDevicePairTypeBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_type, null, false, component);
  }

  @NonNull
  public static FragmentHsDevicePairTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds when view is the root of a fragment_hs_device_pair_type inflation.
    return (FragmentHsDevicePairTypeBinding)bind(component, view, R.layout.fragment_hs_device_pair_type);
  }
}
