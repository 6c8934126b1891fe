/*
 * Base type for the fragment_hs_device_light_status binding, exposing its single SwitchCompat. The
 * subclass supplies the view, and the static inflate and bind methods have ViewDataBinding build
 * that subclass for this layout.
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
 * Views of fragment_hs_device_light_status that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsDeviceLightStatusBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchLightStatus;

  /**
   * switchLightStatus must be the SwitchCompat from the layout; the subclass takes it from
   * bindings[1].
   */
  protected FragmentHsDeviceLightStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.SwitchCompat switchLightStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchLightStatus = switchLightStatus;
  }

  @NonNull
  public static FragmentHsDeviceLightStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceLightStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root; otherwise root only informs its
    // layout params.
    return ViewDataBinding.<FragmentHsDeviceLightStatusBinding>inflateInternal(inflater, R.layout.fragment_hs_device_light_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDeviceLightStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceLightStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentHsDeviceLightStatusBinding>inflateInternal(inflater, R.layout.fragment_hs_device_light_status, null, false, component);
  }

  public static FragmentHsDeviceLightStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsDeviceLightStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated fragment_hs_device_light_status root; the cast
    // assumes that layout.
    return (FragmentHsDeviceLightStatusBinding)bind(component, view, R.layout.fragment_hs_device_light_status);
  }
}
