/*
 * Holds typed references to six views of the layout, handed to the constructor by a subclass in
 * its own slot order. It also holds the viewModel variable, which the subclass's setViewModel
 * stores and getViewModel returns. The static inflate methods create the layout, while bind
 * attaches to a view already inflated. Each short form passes the default binding component on to
 * the form taking a component, and both end in ViewDataBinding.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of activity_battery_management that the code reads, and the bound variable viewModel.
 * Fields are set once, in the constructor.
 */
public abstract class ActivityBatteryManagementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout batteryManagementLevelSet;

  @NonNull
  public final android.widget.TextView batteryManagementLevelTv;

  @NonNull
  public final com.hs.smart.view.TitleView batteryManagementTitle;

  @NonNull
  public final android.widget.TextView textView5;

  @NonNull
  public final android.widget.TextView tvDay;

  @NonNull
  public final android.widget.TextView tvWeek;

  @Bindable
  protected com.xc.sv360.devicesetting.viewmodel.BatteryManagementViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass watches; the subclass passes
   * 1, for the view model.
   */
  protected ActivityBatteryManagementBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout batteryManagementLevelSet, android.widget.TextView batteryManagementLevelTv, com.hs.smart.view.TitleView batteryManagementTitle, android.widget.TextView textView5, android.widget.TextView tvDay, android.widget.TextView tvWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryManagementLevelSet = batteryManagementLevelSet;
    this.batteryManagementLevelTv = batteryManagementLevelTv;
    this.batteryManagementTitle = batteryManagementTitle;
    this.textView5 = textView5;
    this.tvDay = tvDay;
    this.tvWeek = tvWeek;
  }

  /**
   * Left to the subclass, which also watches the new view model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable com.xc.sv360.devicesetting.viewmodel.BatteryManagementViewModel viewModel);

  @Nullable
  public com.xc.sv360.devicesetting.viewmodel.BatteryManagementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBatteryManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only lends its
    // layout parameters.
    return ViewDataBinding.<ActivityBatteryManagementBinding>inflateInternal(inflater, R.layout.activity_battery_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBatteryManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is attached to nothing.
    return ViewDataBinding.<ActivityBatteryManagementBinding>inflateInternal(inflater, R.layout.activity_battery_management, null, false, component);
  }

  public static ActivityBatteryManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatteryManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_battery_management.
    return (ActivityBatteryManagementBinding)bind(component, view, R.layout.activity_battery_management);
  }
}
