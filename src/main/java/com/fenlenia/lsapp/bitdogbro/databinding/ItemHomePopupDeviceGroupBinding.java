/*
 * Declares the typed binding for item_home_popup_device_group: two TextViews, a bindable
 * DeviceGroup and static inflate and bind entry points. setDeviceGroup is abstract, so the
 * concrete subclass stores the group and schedules the view update. getDeviceGroup returns what
 * was last stored, or null before any set. The overloads without a component use DataBindingUtil's
 * default component and end in inflateInternal or bind with this layout.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.bean.response.DeviceGroup;

public abstract class ItemHomePopupDeviceGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvGroupName;

  @Bindable
  protected DeviceGroup mDeviceGroup;

  protected ItemHomePopupDeviceGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDeviceNum, TextView tvGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceNum = tvDeviceNum;
    this.tvGroupName = tvGroupName;
  }

  /**
   * Implementations must write the group to mDeviceGroup, because getDeviceGroup reads that field.
   */
  public abstract void setDeviceGroup(@Nullable DeviceGroup deviceGroup);

  @Nullable
  public DeviceGroup getDeviceGroup() {
    return mDeviceGroup;
  }

  @NonNull
  public static ItemHomePopupDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomePopupDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomePopupDeviceGroupBinding>inflateInternal(inflater, R.layout.item_home_popup_device_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomePopupDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomePopupDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller attaches the root view.
    return ViewDataBinding.<ItemHomePopupDeviceGroupBinding>inflateInternal(inflater, R.layout.item_home_popup_device_group, null, false, component);
  }

  public static ItemHomePopupDeviceGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomePopupDeviceGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for view is of this class.
    return (ItemHomePopupDeviceGroupBinding)bind(component, view, R.layout.item_home_popup_device_group);
  }
}
