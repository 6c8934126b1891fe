/*
 * Holds the two LinearLayout containers of the reset settings layout and offers static overloads
 * that inflate fragment_hs_smart__hub_reset_setting or bind a view that is already inflated. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() to the overload that
 * takes one. That overload calls ViewDataBinding.inflateInternal or bind with this layout's id and
 * returns the result as this type.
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
 * Views of fragment_hs_smart__hub_reset_setting that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsSmartHubResetSettingBinding extends ViewDataBinding {
  /**
   * Container found by the id factoryRestContainer; the subclass passes it from slot 2 of its view
   * array.
   */
  @NonNull
  public final android.widget.LinearLayout factoryRestContainer;

  /**
   * Container found by the id simpleResetContainer; the subclass takes it from slot 1 of its view
   * array.
   */
  @NonNull
  public final android.widget.LinearLayout simpleResetContainer;

  /**
   * _localFieldCount is the number of observable objects the binding watches; the shown subclass
   * passes 0.
   */
  protected FragmentHsSmartHubResetSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout factoryRestContainer, android.widget.LinearLayout simpleResetContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.factoryRestContainer = factoryRestContainer;
    this.simpleResetContainer = simpleResetContainer;
  }

  @NonNull
  public static FragmentHsSmartHubResetSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so adapters registered through
    // DataBindingUtil.setDefaultComponent apply here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmartHubResetSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; when attachToRoot is true, the inflated view is also added to
    // it.
    return ViewDataBinding.<FragmentHsSmartHubResetSettingBinding>inflateInternal(inflater, R.layout.fragment_hs_smart__hub_reset_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsSmartHubResetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmartHubResetSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentHsSmartHubResetSettingBinding>inflateInternal(inflater, R.layout.fragment_hs_smart__hub_reset_setting, null, false, component);
  }

  public static FragmentHsSmartHubResetSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsSmartHubResetSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated reset settings layout, or the cast does not hold.
    return (FragmentHsSmartHubResetSettingBinding)bind(component, view, R.layout.fragment_hs_smart__hub_reset_setting);
  }
}
