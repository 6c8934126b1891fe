/*
 * Gives typed access to the views of item_my_service: TextViews, LinearLayout containers, an
 * ImageView, a RecyclerView and a plain View. The inflate methods build a new tree from that
 * layout, and bind wraps an existing one. ViewDataBinding creates the concrete subclass, which
 * hands each found view to the protected constructor. The overloads without a component forward to
 * their component-taking twins, using DataBindingUtil's default component.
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
 * Views of item_my_service that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ItemMyServiceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView serviceConfig;

  /**
   * serviceConfigInfo, serviceExpand and serviceRough are LinearLayout containers, not TextViews.
   * Any cast into these fields must use that type, or construction fails with a
   * ClassCastException.
   */
  @NonNull
  public final android.widget.LinearLayout serviceConfigInfo;

  @NonNull
  public final android.widget.TextView serviceConfigTitle;

  @NonNull
  public final android.widget.TextView serviceCtrlTv;

  @NonNull
  public final android.widget.TextView serviceDays;

  @NonNull
  public final android.widget.TextView serviceDeviceId;

  @NonNull
  public final android.widget.TextView serviceEffectiveTime;

  @NonNull
  public final android.widget.LinearLayout serviceExpand;

  /**
   * An ImageView, the only image field in this binding.
   */
  @NonNull
  public final android.widget.ImageView serviceIcon;

  /**
   * A plain View, so only View methods apply to it.
   */
  @NonNull
  public final android.view.View serviceLine2;

  /**
   * A RecyclerView, which needs its own adapter and layout manager before it shows items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView serviceRecyclerView;

  @NonNull
  public final android.widget.TextView serviceRenewBtn;

  @NonNull
  public final android.widget.LinearLayout serviceRough;

  @NonNull
  public final android.widget.TextView serviceRoughDays;

  @NonNull
  public final android.widget.TextView serviceRoughNumber;

  @NonNull
  public final android.widget.TextView serviceRoughSpace;

  @NonNull
  public final android.widget.TextView serviceSetting;

  @NonNull
  public final android.widget.TextView serviceTitleTv;

  /**
   * Parameters follow field order. Reordering them without also reordering the arguments a
   * subclass passes would put views in the wrong fields or fail the casts.
   */
  protected ItemMyServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView serviceConfig, android.widget.LinearLayout serviceConfigInfo, android.widget.TextView serviceConfigTitle, android.widget.TextView serviceCtrlTv, android.widget.TextView serviceDays, android.widget.TextView serviceDeviceId, android.widget.TextView serviceEffectiveTime, android.widget.LinearLayout serviceExpand, android.widget.ImageView serviceIcon, android.view.View serviceLine2, androidx.recyclerview.widget.RecyclerView serviceRecyclerView, android.widget.TextView serviceRenewBtn, android.widget.LinearLayout serviceRough, android.widget.TextView serviceRoughDays, android.widget.TextView serviceRoughNumber, android.widget.TextView serviceRoughSpace, android.widget.TextView serviceSetting, android.widget.TextView serviceTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serviceConfig = serviceConfig;
    this.serviceConfigInfo = serviceConfigInfo;
    this.serviceConfigTitle = serviceConfigTitle;
    this.serviceCtrlTv = serviceCtrlTv;
    this.serviceDays = serviceDays;
    this.serviceDeviceId = serviceDeviceId;
    this.serviceEffectiveTime = serviceEffectiveTime;
    this.serviceExpand = serviceExpand;
    this.serviceIcon = serviceIcon;
    this.serviceLine2 = serviceLine2;
    this.serviceRecyclerView = serviceRecyclerView;
    this.serviceRenewBtn = serviceRenewBtn;
    this.serviceRough = serviceRough;
    this.serviceRoughDays = serviceRoughDays;
    this.serviceRoughNumber = serviceRoughNumber;
    this.serviceRoughSpace = serviceRoughSpace;
    this.serviceSetting = serviceSetting;
    this.serviceTitleTv = serviceTitleTv;
  }

  @NonNull
  public static ItemMyServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the item is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so only item_my_service can be produced.
    return ViewDataBinding.<ItemMyServiceBinding>inflateInternal(inflater, R.layout.item_my_service, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the tree is returned detached.
    return ViewDataBinding.<ItemMyServiceBinding>inflateInternal(inflater, R.layout.item_my_service, null, false, component);
  }

  public static ItemMyServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from item_my_service.
    return (ItemMyServiceBinding)bind(component, view, R.layout.item_my_service);
  }
}
