/*
 * Holds the five id'd views of item_my_service_device and offers static ways to get an instance.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's id. Every bind
 * overload ends in ViewDataBinding.bind for the same layout, and its result is cast to this type.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent; the concrete
 * subclass supplies the views to the protected constructor.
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
 * Views of item_my_service_device that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ItemMyServiceDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView cloudDeviceIcon;

  @NonNull
  public final android.widget.TextView cloudDeviceId;

  @NonNull
  public final android.widget.TextView cloudDeviceName;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cloudHubIpc;

  @NonNull
  public final android.widget.TextView cloudRoughNumber;

  /**
   * Views come after _localFieldCount in field-name order. Because cloudDeviceId and
   * cloudDeviceName are both TextView, a swapped pair would still compile.
   */
  protected ItemMyServiceDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView cloudDeviceIcon, android.widget.TextView cloudDeviceId, android.widget.TextView cloudDeviceName, androidx.recyclerview.widget.RecyclerView cloudHubIpc, android.widget.TextView cloudRoughNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudDeviceIcon = cloudDeviceIcon;
    this.cloudDeviceId = cloudDeviceId;
    this.cloudDeviceName = cloudDeviceName;
    this.cloudHubIpc = cloudHubIpc;
    this.cloudRoughNumber = cloudRoughNumber;
  }

  @NonNull
  public static ItemMyServiceDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyServiceDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id under root, attaching it only when attachToRoot is true, and
    // returns the binding typed as this class.
    return ViewDataBinding.<ItemMyServiceDeviceBinding>inflateInternal(inflater, R.layout.item_my_service_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyServiceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyServiceDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Because the parent is null and attachToRoot is false, the view comes back detached and gets
    // no layout params from a parent.
    return ViewDataBinding.<ItemMyServiceDeviceBinding>inflateInternal(inflater, R.layout.item_my_service_device, null, false, component);
  }

  public static ItemMyServiceDeviceBinding bind(@NonNull View view) {
    // For a view that is already inflated, such as one recycled in a list, this avoids inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyServiceDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for view. The view is expected to be the root of
    // item_my_service_device.
    return (ItemMyServiceDeviceBinding)bind(component, view, R.layout.item_my_service_device);
  }
}
