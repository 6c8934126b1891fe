/*
 * Holds the two views of bluetooth_list_pop_layout and the static ways to obtain them. Every
 * inflate overload ends in inflateInternal with that layout id; the shorter ones fill in the
 * default component, and the forms without a parent pass null and no attach. bind does the same
 * for a view that is already inflated. The concrete subclass looks the views up and passes them
 * into the protected constructor.
 */
package com.fenlenia.lsapp.bitdogbro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Views of bluetooth_list_pop_layout: the list of found Bluetooth devices and the close button.
 * It declares no variables; the views are only looked up.
 */
public abstract class BluetoothListPopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bluetoothDeviceClose;

  @NonNull
  public final RecyclerView bluetoothDeviceList;

  /**
   * _localFieldCount is the number of observed fields the binding tracks; the subclass passes 0.
   */
  protected BluetoothListPopLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bluetoothDeviceClose, RecyclerView bluetoothDeviceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothDeviceClose = bluetoothDeviceClose;
    this.bluetoothDeviceList = bluetoothDeviceList;
  }

  @NonNull
  public static BluetoothListPopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null unless the
    // app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of bluetooth_list_pop_layout; null uses none.
   */
  @NonNull
  @Deprecated
  public static BluetoothListPopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When a parent is given with attachToRoot false, the parent only supplies layout params and
    // the returned root is not added to it.
    return ViewDataBinding.<BluetoothListPopLayoutBinding>inflateInternal(inflater, R.layout.bluetooth_list_pop_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BluetoothListPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothListPopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params written on the root are not applied until the root is
    // added to a container.
    return ViewDataBinding.<BluetoothListPopLayoutBinding>inflateInternal(inflater, R.layout.bluetooth_list_pop_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated bluetooth_list_pop_layout.
   */
  public static BluetoothListPopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BluetoothListPopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class is built for the view.
    return (BluetoothListPopLayoutBinding)bind(component, view, R.layout.bluetooth_list_pop_layout);
  }
}
