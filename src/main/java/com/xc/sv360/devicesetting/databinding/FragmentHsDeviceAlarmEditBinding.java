/*
 * Base type for the fragment_hs_device_alarm_edit binding, exposing nine TextViews named for the
 * seven weekdays and a start and end time. The subclass constructor passes the views in, and the
 * static inflate and bind methods let ViewDataBinding create that subclass for this layout.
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
 * Views of fragment_hs_device_alarm_edit that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsDeviceAlarmEditBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvEndTime;

  @NonNull
  public final android.widget.TextView tvFriday;

  @NonNull
  public final android.widget.TextView tvMonday;

  @NonNull
  public final android.widget.TextView tvSaturday;

  @NonNull
  public final android.widget.TextView tvStartTime;

  @NonNull
  public final android.widget.TextView tvSunday;

  @NonNull
  public final android.widget.TextView tvThursday;

  @NonNull
  public final android.widget.TextView tvTuesday;

  @NonNull
  public final android.widget.TextView tvWednesday;

  /**
   * Arguments follow the field order, which is alphabetical, not the index order of the subclass's
   * id table; the subclass picks each view from its bindings array by index.
   */
  protected FragmentHsDeviceAlarmEditBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvEndTime, android.widget.TextView tvFriday, android.widget.TextView tvMonday, android.widget.TextView tvSaturday, android.widget.TextView tvStartTime, android.widget.TextView tvSunday, android.widget.TextView tvThursday, android.widget.TextView tvTuesday, android.widget.TextView tvWednesday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEndTime = tvEndTime;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvSaturday = tvSaturday;
    this.tvStartTime = tvStartTime;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
  }

  @NonNull
  public static FragmentHsDeviceAlarmEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceAlarmEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root; otherwise root only informs its
    // layout params.
    return ViewDataBinding.<FragmentHsDeviceAlarmEditBinding>inflateInternal(inflater, R.layout.fragment_hs_device_alarm_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDeviceAlarmEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceAlarmEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentHsDeviceAlarmEditBinding>inflateInternal(inflater, R.layout.fragment_hs_device_alarm_edit, null, false, component);
  }

  public static FragmentHsDeviceAlarmEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsDeviceAlarmEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated fragment_hs_device_alarm_edit root; the cast
    // assumes the view came from that layout.
    return (FragmentHsDeviceAlarmEditBinding)bind(component, view, R.layout.fragment_hs_device_alarm_edit);
  }
}
