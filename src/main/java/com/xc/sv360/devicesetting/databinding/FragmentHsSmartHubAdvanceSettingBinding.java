/*
 * Gives typed access to three LinearLayout rows of the smart hub advanced-settings layout, named
 * for password change, reboot and reset. The static inflate and bind factories pass
 * R.layout.fragment_hs_smart__hub_advance_setting to ViewDataBinding, which returns the concrete
 * binding. That binding fills the three fields through the protected constructor. Overloads
 * without a component use DataBindingUtil's default one.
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
 * Views of fragment_hs_smart__hub_advance_setting that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsSmartHubAdvanceSettingBinding extends ViewDataBinding {
  /**
   * Exposed as a LinearLayout so the caller can attach its own click handling to the whole row.
   */
  @NonNull
  public final android.widget.LinearLayout containerModifyPassword;

  @NonNull
  public final android.widget.LinearLayout containerReboot;

  @NonNull
  public final android.widget.LinearLayout containerReset;

  /**
   * All three parameters share one type, so a swapped argument compiles and puts a row in the
   * wrong field. Only the subclass's slot order keeps them right.
   */
  protected FragmentHsSmartHubAdvanceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout containerModifyPassword, android.widget.LinearLayout containerReboot, android.widget.LinearLayout containerReset) {
    // The subclass passes 0 observed fields, because the layout binds no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerModifyPassword = containerModifyPassword;
    this.containerReboot = containerReboot;
    this.containerReset = containerReset;
  }

  @NonNull
  public static FragmentHsSmartHubAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false uses root only for layout parameters. true also adds the tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmartHubAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id, including its double underscore, has to match the resource name for inflation
    // to find it.
    return ViewDataBinding.<FragmentHsSmartHubAdvanceSettingBinding>inflateInternal(inflater, R.layout.fragment_hs_smart__hub_advance_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsSmartHubAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmartHubAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the inflated tree is attached nowhere.
    return ViewDataBinding.<FragmentHsSmartHubAdvanceSettingBinding>inflateInternal(inflater, R.layout.fragment_hs_smart__hub_advance_setting, null, false, component);
  }

  public static FragmentHsSmartHubAdvanceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsSmartHubAdvanceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be this layout's root, since the layout id decides the concrete class behind the
    // cast.
    return (FragmentHsSmartHubAdvanceSettingBinding)bind(component, view, R.layout.fragment_hs_smart__hub_advance_setting);
  }
}
