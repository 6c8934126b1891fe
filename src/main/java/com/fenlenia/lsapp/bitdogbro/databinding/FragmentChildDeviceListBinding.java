/*
 * Declares the binding type for the fragment_child_device_list layout, exposing its title view,
 * device list and view-all button as fields. Static helpers inflate the layout or bind an existing
 * view and return the binding. Each helper without a component argument forwards to its deprecated
 * overload using DataBindingUtil's default component.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.view.TitleView;

public abstract class FragmentChildDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnViewAll;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final TitleView titleView;

  /**
   * The implementing class passes the views in after mapping the layout; _localFieldCount is how
   * many observables that class tracks.
   */
  protected FragmentChildDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnViewAll, RecyclerView deviceRecyclerView, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewAll = btnViewAll;
    this.deviceRecyclerView = deviceRecyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentChildDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_child_device_list and returns its binding;
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<FragmentChildDeviceListBinding>inflateInternal(inflater, R.layout.fragment_child_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChildDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated unattached, so the caller must add the binding's root
    // view itself.
    return ViewDataBinding.<FragmentChildDeviceListBinding>inflateInternal(inflater, R.layout.fragment_child_device_list, null, false, component);
  }

  public static FragmentChildDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for the view, and the result is
    // cast to this type.
    return (FragmentChildDeviceListBinding)bind(component, view, R.layout.fragment_child_device_list);
  }
}
