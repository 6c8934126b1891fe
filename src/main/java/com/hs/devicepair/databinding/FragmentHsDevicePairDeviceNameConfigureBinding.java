/*
 * Gives the device-naming page typed handles to its name field, its RecyclerView and its complete
 * button, by inflating fragment_hs_device_pair_device_name_configure or by binding a view already
 * inflated from it. Every path ends in a ViewDataBinding call with that layout id; the short
 * overloads only add the default component.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.devicepair.R;

/**
 * Binding for fragment_hs_device_pair_device_name_configure: the name field, the preset names and the
 * complete button. It declares no variables.
 */
public abstract class FragmentHsDevicePairDeviceNameConfigureBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDeviceName;

  /**
   * Only references are kept here; no adapter, listener or text is set, so these views are wired
   * after the binding exists.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button setComplete;

  protected FragmentHsDevicePairDeviceNameConfigureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDeviceName,
      RecyclerView recyclerView,
      Button setComplete) {
    // The root view and the local field count go to ViewDataBinding before any view field is
    // assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.etDeviceName = etDeviceName;
    this.recyclerView = recyclerView;
    this.setComplete = setComplete;
  }

  @NonNull
  public static FragmentHsDevicePairDeviceNameConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent is null unless the app set one with setDefaultComponent,
    // and the overload below accepts a null component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairDeviceNameConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHsDevicePairDeviceNameConfigureBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_device_name_configure, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDevicePairDeviceNameConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairDeviceNameConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout parameters from a
    // container until the caller adds it.
    return ViewDataBinding.<FragmentHsDevicePairDeviceNameConfigureBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_device_name_configure, null, false, component);
  }

  @NonNull
  public static FragmentHsDevicePairDeviceNameConfigureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairDeviceNameConfigureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHsDevicePairDeviceNameConfigureBinding)bind(component, view, R.layout.fragment_hs_device_pair_device_name_configure);
  }
}
