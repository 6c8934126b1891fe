/*
 * Holds the six views of item_select_device, with rootView as the layout's root LinearLayout and
 * deviceItemIpcList as a nested RecyclerView. Static inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads end in
 * ViewDataBinding.bind and cast the result to this type. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.xc.lvision.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.lvision.vip.R;

/**
 * Views of item_select_device that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ItemSelectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox deviceItemCb;

  @NonNull
  public final android.widget.ImageView deviceItemIcon;

  @NonNull
  public final android.widget.TextView deviceItemId;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView deviceItemIpcList;

  @NonNull
  public final android.widget.TextView deviceItemName;

  @NonNull
  public final android.widget.LinearLayout rootView;

  /**
   * Views are passed in field-name order. deviceItemId and deviceItemName are both TextView, so
   * their order is not checked by type.
   */
  protected ItemSelectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox deviceItemCb, android.widget.ImageView deviceItemIcon, android.widget.TextView deviceItemId, androidx.recyclerview.widget.RecyclerView deviceItemIpcList, android.widget.TextView deviceItemName, android.widget.LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceItemCb = deviceItemCb;
    this.deviceItemIcon = deviceItemIcon;
    this.deviceItemId = deviceItemId;
    this.deviceItemIpcList = deviceItemIpcList;
    this.deviceItemName = deviceItemName;
    this.rootView = rootView;
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes on the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_select_device under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ItemSelectDeviceBinding>inflateInternal(inflater, R.layout.item_select_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the view is returned loose and gets no parent layout params.
    return ViewDataBinding.<ItemSelectDeviceBinding>inflateInternal(inflater, R.layout.item_select_device, null, false, component);
  }

  public static ItemSelectDeviceBinding bind(@NonNull View view) {
    // For an already inflated root, such as a recycled list row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of item_select_device.
    return (ItemSelectDeviceBinding)bind(component, view, R.layout.item_select_device);
  }
}
