/*
 * Holds the LAN device search page's RecyclerView, its empty-state text and its tips text in
 * fields fixed at construction. The inflate and bind methods all pass
 * fragment_hs_search_lan_device to the data binding library, using the default component when none
 * is given. The fields match FragmentHsSmartHubSearchBindableIpcBinding in names and types, but
 * the two classes are unrelated types and cannot be used in place of each other.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.devicepair.R;

/**
 * Binding for fragment_hs_search_lan_device: the LAN device list with its tips and empty text. It
 * declares no variables.
 */
public abstract class FragmentHsSearchLanDeviceBinding extends ViewDataBinding {
  /**
   * No adapter is attached by this class; whoever holds the binding fills the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Visibility and text are not touched here. Showing this or the list when there are no results
   * is the caller's job.
   */
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTips;

  protected FragmentHsSearchLanDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView tvEmpty,
      TextView tvTips) {
    // Each view is assigned once, and all three fields are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvTips = tvTips;
  }

  @NonNull
  public static FragmentHsSearchLanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the view joins root, but the
    // binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSearchLanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHsSearchLanDeviceBinding>inflateInternal(inflater, R.layout.fragment_hs_search_lan_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsSearchLanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSearchLanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached to anything.
    return ViewDataBinding.<FragmentHsSearchLanDeviceBinding>inflateInternal(inflater, R.layout.fragment_hs_search_lan_device, null, false, component);
  }

  @NonNull
  public static FragmentHsSearchLanDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSearchLanDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must come from fragment_hs_search_lan_device, or the cast to this type does not match.
    return (FragmentHsSearchLanDeviceBinding)bind(component, view, R.layout.fragment_hs_search_lan_device);
  }
}
