/*
 * Typed binding for dialog_select_device, exposing its close image and the device RecyclerView as
 * fields the concrete binding sets in the constructor. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and each bind overload ends in
 * ViewDataBinding.bind with it, so the framework's mappers pick the concrete class. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
 * Views of dialog_select_device that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class DialogSelectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSelectClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectDeviceList;

  protected DialogSelectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSelectClose, androidx.recyclerview.widget.RecyclerView selectDeviceList) {
    // The views are stored as given; the concrete binding passes slot 1 for the close image and
    // slot 2 for the list.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelectClose = ivSelectClose;
    this.selectDeviceList = selectDeviceList;
  }

  @NonNull
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectDeviceBinding>inflateInternal(inflater, R.layout.dialog_select_device, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the tree is left detached and its root gets no container layout
    // params.
    return ViewDataBinding.<DialogSelectDeviceBinding>inflateInternal(inflater, R.layout.dialog_select_device, null, false, component);
  }

  public static DialogSelectDeviceBinding bind(@NonNull View view) {
    // Binds a view already inflated from dialog_select_device, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSelectDeviceBinding)bind(component, view, R.layout.dialog_select_device);
  }
}
