/*
 * Base binding for a device list row with a checkbox, a device image and a name label, keeping a
 * bindable LongSeDevice in mData. The subclass constructor fills the public final view fields
 * once. The static inflate and bind helpers all target R.layout.item_add_group_device, and the
 * overloads without a component use DataBindingUtil's default.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;
import com.hs.smart.bean.LongSeDevice;

public abstract class ItemAddGroupDeviceBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Read through getData and written only through the subclass's setData.
   */
  @Bindable
  protected LongSeDevice mData;

  /**
   * The concrete subclass passes in the view references after locating them in the inflated
   * layout.
   */
  protected ItemAddGroupDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ImageView ivDevice, TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.ivDevice = ivDevice;
    this.tvDeviceName = tvDeviceName;
  }

  public abstract void setData(@Nullable LongSeDevice data);

  @Nullable
  public LongSeDevice getData() {
    return mData;
  }

  @NonNull
  public static ItemAddGroupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddGroupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddGroupDeviceBinding>inflateInternal(inflater, R.layout.item_add_group_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddGroupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddGroupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the caller adds the returned root view to a parent itself.
    return ViewDataBinding.<ItemAddGroupDeviceBinding>inflateInternal(inflater, R.layout.item_add_group_device, null, false, component);
  }

  public static ItemAddGroupDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddGroupDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an item_add_group_device layout; the result is cast to this type.
    return (ItemAddGroupDeviceBinding)bind(component, view, R.layout.item_add_group_device);
  }
}
