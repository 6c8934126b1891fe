/*
 * Keeps final references to the views of fragment_hs_hub_manager_home and offers static entry
 * points to obtain them. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * this layout id, and the bind overloads end in ViewDataBinding.bind with the same id. A subclass
 * finds the views and hands them to the protected constructor, so each field is filled exactly
 * once. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Views of the smart hub home page: online status, the message, share and setting rows (icon, text,
 * arrow), the header of the camera list with its edit button, the empty hint and the camera grid.
 * It declares no variables; the views are only looked up.
 */
public abstract class FragmentHsHubManagerHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowMessage;

  @NonNull
  public final ImageView arrowSetting;

  @NonNull
  public final ImageView arrowShare;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  /**
   * Typed as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View deviceStatus;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShare;

  /**
   * Only subclasses call this, passing each view they have already looked up. _localFieldCount
   * tells the parent how many observable fields to track.
   */
  protected FragmentHsHubManagerHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowMessage, ImageView arrowSetting, ImageView arrowShare,
      RecyclerView deviceRecyclerView, View deviceStatus, ImageView ivMessage, ImageView ivSetting,
      ImageView ivShare, TextView tvDevice, TextView tvDeviceStatus, TextView tvEdit,
      TextView tvEmpty, TextView tvMessage, TextView tvSetting, TextView tvShare) {
    // Java requires the parent call to come first; the fields are assigned afterwards and stay
    // final.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowMessage = arrowMessage;
    this.arrowSetting = arrowSetting;
    this.arrowShare = arrowShare;
    this.deviceRecyclerView = deviceRecyclerView;
    this.deviceStatus = deviceStatus;
    this.ivMessage = ivMessage;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.tvDevice = tvDevice;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvEdit = tvEdit;
    this.tvEmpty = tvEmpty;
    this.tvMessage = tvMessage;
    this.tvSetting = tvSetting;
    this.tvShare = tvShare;
  }

  @NonNull
  public static FragmentHsHubManagerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. False uses root only to build the layout
    // parameters of the tree's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of fragment_hs_hub_manager_home; null uses none.
   */
  @NonNull
  @Deprecated
  public static FragmentHsHubManagerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, so no cast is needed here.
    return ViewDataBinding.<FragmentHsHubManagerHomeBinding>inflateInternal(inflater, R.layout.fragment_hs_hub_manager_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsHubManagerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the top view's layout attributes from the XML get no layout parameters
    // until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsHubManagerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null and false match the container-less call above, so the result is detached.
    return ViewDataBinding.<FragmentHsHubManagerHomeBinding>inflateInternal(inflater, R.layout.fragment_hs_hub_manager_home, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_hs_hub_manager_home.
   */
  public static FragmentHsHubManagerHomeBinding bind(@NonNull View view) {
    // The default component may be null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsHubManagerHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a ViewDataBinding for this layout id, which is why the cast is
    // needed.
    return (FragmentHsHubManagerHomeBinding)bind(component, view, R.layout.fragment_hs_hub_manager_home);
  }
}
