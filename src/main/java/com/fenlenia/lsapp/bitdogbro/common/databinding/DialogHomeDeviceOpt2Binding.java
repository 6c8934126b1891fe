package com.fenlenia.lsapp.bitdogbro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Views of dialog_home_device_opt2: the grid of device operations and the background behind it,
 * whose taps dismiss the dialog.
 * It declares no variables; the views are only looked up.
 */
public abstract class DialogHomeDeviceOpt2Binding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final RecyclerView recyclerView;

  protected DialogHomeDeviceOpt2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogHomeDeviceOpt2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of dialog_home_device_opt2; null uses none.
   */
  @NonNull
  @Deprecated
  public static DialogHomeDeviceOpt2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHomeDeviceOpt2Binding>inflateInternal(inflater, R.layout.dialog_home_device_opt2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHomeDeviceOpt2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHomeDeviceOpt2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogHomeDeviceOpt2Binding>inflateInternal(inflater, R.layout.dialog_home_device_opt2, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_home_device_opt2.
   */
  public static DialogHomeDeviceOpt2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHomeDeviceOpt2Binding bind(@NonNull View view, @Nullable Object component) {
    return (DialogHomeDeviceOpt2Binding)bind(component, view, R.layout.dialog_home_device_opt2);
  }
}
