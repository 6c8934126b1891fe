/*
 * Base binding for a device-group list row: delete and drag buttons, a card, and labels for a
 * device caption, the device count and the group name. It exposes two bindable values, the
 * nullable Boolean mEditMode and the DeviceGroup mDeviceGroup. Each is read through a getter and
 * written through an abstract setter that the subclass implements. The static inflate and bind
 * helpers all resolve to R.layout.item_device_group_list, and the shorter overloads supply
 * DataBindingUtil's default component.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;
import com.hs.smart.bean.response.DeviceGroup;

public abstract class ItemDeviceGroupListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnDrag;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Boxed, so it may be null; readers have to unbox it in a null-tolerant way.
   */
  @Bindable
  protected Boolean mEditMode;

  @Bindable
  protected DeviceGroup mDeviceGroup;

  /**
   * Views arrive in parameter order from the subclass constructor, which takes each one from its
   * bindings array.
   */
  protected ItemDeviceGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDelete, ImageView btnDrag, CardView cardView, TextView tvDevice,
      TextView tvDeviceNum, TextView tvGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnDrag = btnDrag;
    this.cardView = cardView;
    this.tvDevice = tvDevice;
    this.tvDeviceNum = tvDeviceNum;
    this.tvGroupName = tvGroupName;
  }

  public abstract void setEditMode(@Nullable Boolean editMode);

  @Nullable
  public Boolean getEditMode() {
    return mEditMode;
  }

  public abstract void setDeviceGroup(@Nullable DeviceGroup deviceGroup);

  @Nullable
  public DeviceGroup getDeviceGroup() {
    return mDeviceGroup;
  }

  @NonNull
  public static ItemDeviceGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceGroupListBinding>inflateInternal(inflater, R.layout.item_device_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent, not attached: layout params come from the parent the caller later adds the view
    // to.
    return ViewDataBinding.<ItemDeviceGroupListBinding>inflateInternal(inflater, R.layout.item_device_group_list, null, false, component);
  }

  public static ItemDeviceGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_device_group_list layout; the result is cast to this
    // type.
    return (ItemDeviceGroupListBinding)bind(component, view, R.layout.item_device_group_list);
  }
}
