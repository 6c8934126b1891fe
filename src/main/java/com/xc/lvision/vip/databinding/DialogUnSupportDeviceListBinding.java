/*
 * Typed binding for dialog_un_support_device_list, exposing an image and the RecyclerView
 * unSupportRv as fields the concrete binding sets in the constructor. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with this layout's id, and each bind overload ends in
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
 * Views of dialog_un_support_device_list that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class DialogUnSupportDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageView9;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView unSupportRv;

  protected DialogUnSupportDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView9, androidx.recyclerview.widget.RecyclerView unSupportRv) {
    // The views are stored as given; the concrete binding passes slot 1 for imageView9 and slot 2
    // for unSupportRv.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView9 = imageView9;
    this.unSupportRv = unSupportRv;
  }

  @NonNull
  public static DialogUnSupportDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnSupportDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUnSupportDeviceListBinding>inflateInternal(inflater, R.layout.dialog_un_support_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnSupportDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnSupportDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the tree is left detached and its root gets no container layout
    // params.
    return ViewDataBinding.<DialogUnSupportDeviceListBinding>inflateInternal(inflater, R.layout.dialog_un_support_device_list, null, false, component);
  }

  public static DialogUnSupportDeviceListBinding bind(@NonNull View view) {
    // Binds a view already inflated from dialog_un_support_device_list, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnSupportDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUnSupportDeviceListBinding)bind(component, view, R.layout.dialog_un_support_device_list);
  }
}
