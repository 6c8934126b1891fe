/*
 * Gives typed access to the twenty views of item_cloud_order_layout. The inflate overloads create
 * a new tree from that layout, and bind wraps a tree that was inflated earlier. In both cases
 * ViewDataBinding builds the concrete subclass, which passes each found view to the protected
 * constructor. The overloads without a component forward to the ones that take one, using
 * DataBindingUtil's default component.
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
 * Views of item_cloud_order_layout that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ItemCloudOrderLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 6 of the bindings array, the view with id orderCapacity. The same id-to-slot
   * table in the subclass fixes every field below.
   */
  @NonNull
  public final android.widget.TextView orderCapacity;

  @NonNull
  public final android.widget.TextView orderCapacityFree;

  @NonNull
  public final android.widget.TextView orderCtrlBtn;

  @NonNull
  public final android.widget.TextView orderDeviceName;

  @NonNull
  public final android.widget.TextView orderDeviceNameTv;

  /**
   * orderInfo2 and orderInfoLay are LinearLayout containers, not TextViews. The subclass's casts
   * must match the types in the layout, or construction fails with a ClassCastException.
   */
  @NonNull
  public final android.widget.LinearLayout orderInfo2;

  @NonNull
  public final android.widget.LinearLayout orderInfoLay;

  /**
   * A plain View, so only View methods are available on it.
   */
  @NonNull
  public final android.view.View orderLine3;

  @NonNull
  public final android.widget.TextView orderMoney;

  @NonNull
  public final android.widget.TextView orderName;

  @NonNull
  public final android.widget.TextView orderNumContent;

  @NonNull
  public final android.widget.TextView orderNumTitle;

  @NonNull
  public final android.widget.TextView orderState;

  @NonNull
  public final android.widget.TextView orderStateTv;

  @NonNull
  public final android.widget.TextView orderTakeEffect;

  @NonNull
  public final android.widget.TextView orderTakeEffectTv;

  @NonNull
  public final android.widget.TextView orderTitle;

  @NonNull
  public final android.widget.TextView orderValidity;

  @NonNull
  public final android.widget.TextView orderValidityTv;

  /**
   * Comes from slot 9 but is the last constructor parameter, because parameters follow field
   * order, not slot order.
   */
  @NonNull
  public final android.widget.TextView tvOrderCopy;

  /**
   * The subclass passes bindings[6], bindings[5], bindings[20] and so on in this parameter order.
   * Reordering parameters without reordering those arguments would put views in the wrong fields
   * or fail the casts.
   */
  protected ItemCloudOrderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView orderCapacity, android.widget.TextView orderCapacityFree, android.widget.TextView orderCtrlBtn, android.widget.TextView orderDeviceName, android.widget.TextView orderDeviceNameTv, android.widget.LinearLayout orderInfo2, android.widget.LinearLayout orderInfoLay, android.view.View orderLine3, android.widget.TextView orderMoney, android.widget.TextView orderName, android.widget.TextView orderNumContent, android.widget.TextView orderNumTitle, android.widget.TextView orderState, android.widget.TextView orderStateTv, android.widget.TextView orderTakeEffect, android.widget.TextView orderTakeEffectTv, android.widget.TextView orderTitle, android.widget.TextView orderValidity, android.widget.TextView orderValidityTv, android.widget.TextView tvOrderCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderCapacity = orderCapacity;
    this.orderCapacityFree = orderCapacityFree;
    this.orderCtrlBtn = orderCtrlBtn;
    this.orderDeviceName = orderDeviceName;
    this.orderDeviceNameTv = orderDeviceNameTv;
    this.orderInfo2 = orderInfo2;
    this.orderInfoLay = orderInfoLay;
    this.orderLine3 = orderLine3;
    this.orderMoney = orderMoney;
    this.orderName = orderName;
    this.orderNumContent = orderNumContent;
    this.orderNumTitle = orderNumTitle;
    this.orderState = orderState;
    this.orderStateTv = orderStateTv;
    this.orderTakeEffect = orderTakeEffect;
    this.orderTakeEffectTv = orderTakeEffectTv;
    this.orderTitle = orderTitle;
    this.orderValidity = orderValidity;
    this.orderValidityTv = orderValidityTv;
    this.tvOrderCopy = tvOrderCopy;
  }

  @NonNull
  public static ItemCloudOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component. With attachToRoot false, root only provides layout
    // parameters for the item's root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the result is always an ItemCloudOrderLayoutBinding for
    // item_cloud_order_layout.
    return ViewDataBinding.<ItemCloudOrderLayoutBinding>inflateInternal(inflater, R.layout.item_cloud_order_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCloudOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the item tree is returned detached.
    return ViewDataBinding.<ItemCloudOrderLayoutBinding>inflateInternal(inflater, R.layout.item_cloud_order_layout, null, false, component);
  }

  public static ItemCloudOrderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudOrderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view came from item_cloud_order_layout.
    return (ItemCloudOrderLayoutBinding)bind(component, view, R.layout.item_cloud_order_layout);
  }
}
