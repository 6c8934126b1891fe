/*
 * Binds one device-type row of a list to a HsDeviceType through the pairType variable. setPairType
 * is abstract here; its implementation fills mPairType for getPairType to return. The row exposes
 * no view fields, so its icon and name can change only through that variable. Instances come from
 * inflate, or from bind on a view already inflated from item_device_pair_type.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;
import com.hs.devicepair.ui.bean.HsDeviceType;

/**
 * Binding for item_device_pair_type, one device type row: its icon and its name come from pairType.
 */
public abstract class ItemDevicePairTypeBinding extends ViewDataBinding {
  /**
   * Written only by the setPairType implementation, and read back by getPairType.
   */
  @Bindable
  protected HsDeviceType mPairType;

  /**
   * Takes no views, since the row's views are reached only through the layout's expressions.
   */
  protected ItemDevicePairTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Accepts null, which clears the variable.
   */
  public abstract void setPairType(@Nullable HsDeviceType pairType);

  /**
   * Null until setPairType has been called.
   */
  @Nullable
  public HsDeviceType getPairType() {
    // Also null after setPairType(null).
    return mPairType;
  }

  @NonNull
  public static ItemDevicePairTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A list row is normally inflated with its parent and attachToRoot false, so the parent's
    // layout params apply while the parent still controls when it is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicePairTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDevicePairTypeBinding>inflateInternal(inflater, R.layout.item_device_pair_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDevicePairTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicePairTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDevicePairTypeBinding>inflateInternal(inflater, R.layout.item_device_pair_type, null, false, component);
  }

  @NonNull
  public static ItemDevicePairTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicePairTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of item_device_pair_type; the library's result is cast to this type.
    return (ItemDevicePairTypeBinding)bind(component, view, R.layout.item_device_pair_type);
  }
}
