/*
 * Gives typed access to the ImageView and TextView of the item_live_device_opt layout, with static
 * inflate and bind entry points. Each overload without a component passes DataBindingUtil's
 * default component. All overloads end in inflateInternal or bind with this layout resource. No
 * variables are declared, so callers set the icon and text directly on ivOpt and tvOpt.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

public abstract class ItemLiveDeviceOptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOpt;

  @NonNull
  public final TextView tvOpt;

  /**
   * The base class is set up first; the subclass supplies the mapped views.
   */
  protected ItemLiveDeviceOptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOpt, TextView tvOpt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpt = ivOpt;
    this.tvOpt = tvOpt;
  }

  @NonNull
  public static ItemLiveDeviceOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiveDeviceOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the new view is added to it.
    return ViewDataBinding.<ItemLiveDeviceOptBinding>inflateInternal(inflater, R.layout.item_live_device_opt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveDeviceOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiveDeviceOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLiveDeviceOptBinding>inflateInternal(inflater, R.layout.item_live_device_opt, null, false, component);
  }

  public static ItemLiveDeviceOptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveDeviceOptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for view is of this class.
    return (ItemLiveDeviceOptBinding)bind(component, view, R.layout.item_live_device_opt);
  }
}
