/*
 * Gives the channel-sharing layout a binding type with no view fields and no variables. Static
 * overloads inflate fragment_hs_smart_hub_select_channel_to_share or bind a view that is already
 * inflated. Each overload without a component passes DataBindingUtil.getDefaultComponent() to the
 * one that takes it. That overload calls inflateInternal or bind with this layout's id.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of fragment_hs_smart_hub_select_channel_to_share that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsSmartHubSelectChannelToShareBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the shown subclass passes 0 watched fields.
   */
  protected FragmentHsSmartHubSelectChannelToShareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentHsSmartHubSelectChannelToShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so adapters registered through
    // DataBindingUtil.setDefaultComponent apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmartHubSelectChannelToShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives layout params; with attachToRoot true, the inflated view is also added to it.
    return ViewDataBinding.<FragmentHsSmartHubSelectChannelToShareBinding>inflateInternal(inflater, R.layout.fragment_hs_smart_hub_select_channel_to_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsSmartHubSelectChannelToShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmartHubSelectChannelToShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<FragmentHsSmartHubSelectChannelToShareBinding>inflateInternal(inflater, R.layout.fragment_hs_smart_hub_select_channel_to_share, null, false, component);
  }

  public static FragmentHsSmartHubSelectChannelToShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsSmartHubSelectChannelToShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of this layout.
    return (FragmentHsSmartHubSelectChannelToShareBinding)bind(component, view, R.layout.fragment_hs_smart_hub_select_channel_to_share);
  }
}
