/*
 * Exposes the switch and the device name text of item_smarthub_channel_message_push_switch as
 * final fields, filled from the subclass constructor. It also offers static inflate and bind
 * methods. The short overloads fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which call ViewDataBinding with
 * R.layout.item_smarthub_channel_message_push_switch. The library then builds the matching
 * binding, and the result is cast to this type.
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
 * Views of item_smarthub_channel_message_push_switch that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ItemSmarthubChannelMessagePushSwitchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat motionDetectionSh;

  @NonNull
  public final android.widget.TextView tvDeviceName;

  /**
   * The two views arrive already cast by ItemSmarthubChannelMessagePushSwitchBindingImpl, switch
   * first and text second, which is the reverse of their slot order in the bindings array.
   */
  protected ItemSmarthubChannelMessagePushSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.SwitchCompat motionDetectionSh, android.widget.TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.motionDetectionSh = motionDetectionSh;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static ItemSmarthubChannelMessagePushSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmarthubChannelMessagePushSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSmarthubChannelMessagePushSwitchBinding>inflateInternal(inflater, R.layout.item_smarthub_channel_message_push_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSmarthubChannelMessagePushSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmarthubChannelMessagePushSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a parent and must be
    // added by the caller.
    return ViewDataBinding.<ItemSmarthubChannelMessagePushSwitchBinding>inflateInternal(inflater, R.layout.item_smarthub_channel_message_push_switch, null, false, component);
  }

  public static ItemSmarthubChannelMessagePushSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSmarthubChannelMessagePushSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (ItemSmarthubChannelMessagePushSwitchBinding)bind(component, view, R.layout.item_smarthub_channel_message_push_switch);
  }
}
