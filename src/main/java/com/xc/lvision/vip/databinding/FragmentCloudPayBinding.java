/*
 * Holds final references to the 24 named views of the fragment_cloud_pay layout: a TitleView, a
 * ConstraintLayout, an ImageView, a RecyclerView, a CheckBox and many TextViews. Its static
 * factories inflate that layout or attach to an existing tree of it. The overloads without a
 * component read DataBindingUtil's default component and forward it to the deprecated overloads,
 * which call ViewDataBinding's inflateInternal or bind with R.layout.fragment_cloud_pay. A
 * subclass supplies the located views through the protected constructor.
 */
package com.xc.lvision.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.view.TitleView;
import com.xc.lvision.vip.R;

public abstract class FragmentCloudPayBinding extends ViewDataBinding {
  @NonNull
  public final TitleView cloudPayTitle;

  @NonNull
  public final TextView mineServiceExpand;

  @NonNull
  public final ConstraintLayout orderPayDeviceInfo;

  @NonNull
  public final TextView payAgreement;

  @NonNull
  public final TextView payCurrency;

  /**
   * payDeviceID and payOrderDeviceId are separate views whose names differ only by "Order" and
   * letter case, so check the layout id before choosing one.
   */
  @NonNull
  public final TextView payDeviceID;

  @NonNull
  public final ImageView payDeviceIcon;

  @NonNull
  public final TextView payDeviceName;

  @NonNull
  public final RecyclerView payMethodRecycler;

  @NonNull
  public final TextView payMethodTitle;

  /**
   * Fields with and without the Tv suffix, such as payOrderDays and payOrderDaysTv, are distinct
   * TextViews, each filled from its own id.
   */
  @NonNull
  public final TextView payOrderDays;

  @NonNull
  public final TextView payOrderDaysTv;

  @NonNull
  public final TextView payOrderDevNum;

  @NonNull
  public final TextView payOrderDevNumTv;

  @NonNull
  public final TextView payOrderDeviceId;

  @NonNull
  public final TextView payOrderDeviceIdTv;

  @NonNull
  public final TextView payOrderStore;

  @NonNull
  public final TextView payOrderStoreTv;

  @NonNull
  public final TextView payOrderTime;

  @NonNull
  public final TextView payOrderTimeTv;

  @NonNull
  public final TextView payOrderTitle;

  @NonNull
  public final TextView payOriginalPrice;

  @NonNull
  public final TextView payPrice;

  /**
   * This is a CheckBox, so its checked state is read from this reference. No binding expression
   * sets it.
   */
  @NonNull
  public final CheckBox payProtocol;

  /**
   * The parameters follow alphabetical field order, not layout order. Twenty of the 24 view
   * parameters are TextViews, so passing two of them in swapped positions still compiles but
   * leaves a field on the wrong view.
   */
  protected FragmentCloudPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleView cloudPayTitle, TextView mineServiceExpand, ConstraintLayout orderPayDeviceInfo,
      TextView payAgreement, TextView payCurrency, TextView payDeviceID, ImageView payDeviceIcon,
      TextView payDeviceName, RecyclerView payMethodRecycler, TextView payMethodTitle,
      TextView payOrderDays, TextView payOrderDaysTv, TextView payOrderDevNum,
      TextView payOrderDevNumTv, TextView payOrderDeviceId, TextView payOrderDeviceIdTv,
      TextView payOrderStore, TextView payOrderStoreTv, TextView payOrderTime,
      TextView payOrderTimeTv, TextView payOrderTitle, TextView payOriginalPrice, TextView payPrice,
      CheckBox payProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudPayTitle = cloudPayTitle;
    this.mineServiceExpand = mineServiceExpand;
    this.orderPayDeviceInfo = orderPayDeviceInfo;
    this.payAgreement = payAgreement;
    this.payCurrency = payCurrency;
    this.payDeviceID = payDeviceID;
    this.payDeviceIcon = payDeviceIcon;
    this.payDeviceName = payDeviceName;
    this.payMethodRecycler = payMethodRecycler;
    this.payMethodTitle = payMethodTitle;
    this.payOrderDays = payOrderDays;
    this.payOrderDaysTv = payOrderDaysTv;
    this.payOrderDevNum = payOrderDevNum;
    this.payOrderDevNumTv = payOrderDevNumTv;
    this.payOrderDeviceId = payOrderDeviceId;
    this.payOrderDeviceIdTv = payOrderDeviceIdTv;
    this.payOrderStore = payOrderStore;
    this.payOrderStoreTv = payOrderStoreTv;
    this.payOrderTime = payOrderTime;
    this.payOrderTimeTv = payOrderTimeTv;
    this.payOrderTitle = payOrderTitle;
    this.payOriginalPrice = payOriginalPrice;
    this.payPrice = payPrice;
    this.payProtocol = payProtocol;
  }

  /**
   * With attachToRoot true, the tree is added to root. With false, a non-null root only provides
   * layout params for the new root view.
   */
  @NonNull
  public static FragmentCloudPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id R.layout.fragment_cloud_pay and returns the binding typed as
    // this class.
    return ViewDataBinding.<FragmentCloudPayBinding>inflateInternal(inflater, R.layout.fragment_cloud_pay, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, so layout params come later from whoever adds the view.
   */
  @NonNull
  public static FragmentCloudPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, the same as the parameterless overload above.
    return ViewDataBinding.<FragmentCloudPayBinding>inflateInternal(inflater, R.layout.fragment_cloud_pay, null, false, component);
  }

  /**
   * Use this for a view that was already inflated from fragment_cloud_pay rather than inflating a
   * new one.
   */
  public static FragmentCloudPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudPayBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library resolves the binding for that layout. The result is cast
    // to this type.
    return (FragmentCloudPayBinding)bind(component, view, R.layout.fragment_cloud_pay);
  }
}
