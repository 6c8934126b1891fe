/*
 * Wraps the views of the item_hs_friend_share_device_list row and one bindable HsDeviceShareInfo
 * held under the name friend. The layout's card, headset image, arrow, delete icon, swipe menu and
 * two channel texts are exposed as fields. Every static factory inflates or binds using this
 * layout's id, and the shorter overloads pass the default component. A subclass supplies setFriend
 * and the code that writes the record into the views.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.hs.main.R;
import com.hs.smart.bean.response.share.HsDeviceShareInfo;

public abstract class ItemHsFriendShareDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Here ivHeadset is an ImageView and is itself the target of the device preview, unlike the
   * CardView of the same name in the device row.
   */
  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final EasySwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvChannelNo;

  /**
   * Holds an HsDeviceShareInfo, not a user record, despite the friend name; may be null.
   */
  @Bindable
  protected HsDeviceShareInfo mFriend;

  /**
   * Stores the located views in final fields; the leading three arguments pass straight to
   * ViewDataBinding.
   */
  protected ItemHsFriendShareDeviceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvContent, ImageView ivDelete, ImageView ivHeadset,
      ImageView ivRightArrow, EasySwipeMenuLayout swipeLayout, TextView tvChannelName,
      TextView tvChannelNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContent = cvContent;
    this.ivDelete = ivDelete;
    this.ivHeadset = ivHeadset;
    this.ivRightArrow = ivRightArrow;
    this.swipeLayout = swipeLayout;
    this.tvChannelName = tvChannelName;
    this.tvChannelNo = tvChannelNo;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind; null is accepted.
   */
  public abstract void setFriend(@Nullable HsDeviceShareInfo friend);

  @Nullable
  public HsDeviceShareInfo getFriend() {
    return mFriend;
  }

  /**
   * Inflates under parent; with attachToParent false the parent only provides layout parameters.
   */
  @NonNull
  public static ItemHsFriendShareDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsFriendShareDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemHsFriendShareDeviceListBinding>inflateInternal(inflater, R.layout.item_hs_friend_share_device_list, parent, attachToParent, component);
  }

  /**
   * Inflates without a container, so no parent layout parameters apply until the root is attached.
   */
  @NonNull
  public static ItemHsFriendShareDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsFriendShareDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHsFriendShareDeviceListBinding>inflateInternal(inflater, R.layout.item_hs_friend_share_device_list, null, false, component);
  }

  /**
   * Wraps an existing view inflated from item_hs_friend_share_device_list rather than creating a
   * new one.
   */
  public static ItemHsFriendShareDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHsFriendShareDeviceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout; any other layout gives a different binding
    // type.
    return (ItemHsFriendShareDeviceListBinding)bind(component, view, R.layout.item_hs_friend_share_device_list);
  }
}
