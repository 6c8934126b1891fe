/*
 * Wraps one device row: an image view, a text view and the device variable. In
 * ItemSmartHubBindableIpcBindingImpl, setDevice stores the device, sets dirty flag 0x1 and
 * requests a rebind, and executeBindings copies device.getDeviceId() into tvDeviceId only when the
 * device is non-null. ivDevice is found by id only, and no binding ever writes it. A list that
 * fills the views directly and never sets a device therefore keeps its own text.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;
import com.hs.smart.bean.HsSmartBindableIPC;

/**
 * Binding for item_smart_hub_bindable_ipc, one device row. A bindable camera sets device and its id
 * is shown; the LAN device list fills the same views itself.
 */
public abstract class ItemSmartHubBindableIpcBinding extends ViewDataBinding {
  /**
   * Only found by id. Its image is whatever the holder of the row sets.
   */
  @NonNull
  public final ImageView ivDevice;

  /**
   * Written by the binding only while device is non-null. setDevice(null) marks the row dirty, but
   * executeBindings skips setText, so the last id stays on screen.
   */
  @NonNull
  public final TextView tvDeviceId;

  /**
   * Changed through setDevice. The text updates on the next scheduled rebind, or at once through
   * executePendingBindings.
   */
  @Bindable
  protected HsSmartBindableIPC mDevice;

  /**
   * The Impl passes 0 here because nothing is observed; tvDeviceId is bindings slot 1 and ivDevice
   * slot 2.
   */
  protected ItemSmartHubBindableIpcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice,
      TextView tvDeviceId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.tvDeviceId = tvDeviceId;
  }

  /**
   * A null device is stored, but it leaves tvDeviceId untouched.
   */
  public abstract void setDevice(@Nullable HsSmartBindableIPC device);

  /**
   * Null until setDevice has been called.
   */
  @Nullable
  public HsSmartBindableIPC getDevice() {
    return mDevice;
  }

  @NonNull
  public static ItemSmartHubBindableIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row joins root, and the binding is still returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmartHubBindableIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSmartHubBindableIpcBinding>inflateInternal(inflater, R.layout.item_smart_hub_bindable_ipc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSmartHubBindableIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmartHubBindableIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is detached and its parent layout params are ignored.
    return ViewDataBinding.<ItemSmartHubBindableIpcBinding>inflateInternal(inflater, R.layout.item_smart_hub_bindable_ipc, null, false, component);
  }

  @NonNull
  public static ItemSmartHubBindableIpcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmartHubBindableIpcBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of item_smart_hub_bindable_ipc, or the cast to this type does not
    // match.
    return (ItemSmartHubBindableIpcBinding)bind(component, view, R.layout.item_smart_hub_bindable_ipc);
  }
}
