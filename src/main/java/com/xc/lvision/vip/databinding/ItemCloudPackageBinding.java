/*
 * Gives typed access to the views of item_cloud_package, including a CheckBox and the root
 * LinearLayout. Inflating creates a fresh tree from that layout, and binding wraps an existing
 * one. Either way, ViewDataBinding builds the subclass, which passes the found views into the
 * protected constructor. The overloads without a component forward to the component-taking ones,
 * using DataBindingUtil's default component.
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
 * Views of item_cloud_package that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ItemCloudPackageBinding extends ViewDataBinding {
  /**
   * A CheckBox, unlike the TextView fields.
   */
  @NonNull
  public final android.widget.CheckBox cb;

  @NonNull
  public final android.widget.TextView cloudDeviceSize;

  @NonNull
  public final android.widget.TextView cloudUnSupportDevice;

  /**
   * Filled from slot 0 of the bindings array, which holds the root. So this is the same view the
   * binding was inflated or bound from.
   */
  @NonNull
  public final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvAutoRenewal;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView userCloudSpace;

  /**
   * Parameters follow field order. The subclass matches them with slots 6, 1, 4, 0, 3, 5 and 2.
   */
  protected ItemCloudPackageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cb, android.widget.TextView cloudDeviceSize, android.widget.TextView cloudUnSupportDevice, android.widget.LinearLayout rootView, android.widget.TextView tvAutoRenewal, android.widget.TextView tvPrice, android.widget.TextView userCloudSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.cloudDeviceSize = cloudDeviceSize;
    this.cloudUnSupportDevice = cloudUnSupportDevice;
    this.rootView = rootView;
    this.tvAutoRenewal = tvAutoRenewal;
    this.tvPrice = tvPrice;
    this.userCloudSpace = userCloudSpace;
  }

  @NonNull
  public static ItemCloudPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the item is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so only item_cloud_package can be produced.
    return ViewDataBinding.<ItemCloudPackageBinding>inflateInternal(inflater, R.layout.item_cloud_package, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCloudPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the tree comes back detached.
    return ViewDataBinding.<ItemCloudPackageBinding>inflateInternal(inflater, R.layout.item_cloud_package, null, false, component);
  }

  public static ItemCloudPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from item_cloud_package.
    return (ItemCloudPackageBinding)bind(component, view, R.layout.item_cloud_package);
  }
}
