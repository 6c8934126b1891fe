/*
 * Wraps the views of the item_hs_sharing_device_detail_friend row and one bindable HsShareUser
 * describing a friend a device is shared with. The card, headset image, arrow, delete icon, swipe
 * menu and three texts for account, name and shared-device count are exposed as final fields. The
 * static factories inflate or bind this layout by resource id, and the shorter overloads pass the
 * default component. A subclass supplies setFriend and the view updates.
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
import com.hs.smart.bean.response.share.HsShareUser;

public abstract class ItemHsSharingDeviceDetailFriendBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Shows the friend's avatar once the subclass binds avatar_url into it.
   */
  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final EasySwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvName;

  /**
   * Receives the number of entries in the friend's utr_ids list as text.
   */
  @NonNull
  public final TextView tvSharedDeviceAmount;

  /**
   * Last HsShareUser given to setFriend; null is allowed and read back unchanged by getFriend.
   */
  @Bindable
  protected HsShareUser mFriend;

  /**
   * Keeps the located views in final fields; the first three arguments go to ViewDataBinding as
   * given.
   */
  protected ItemHsSharingDeviceDetailFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvContent, ImageView ivDelete, ImageView ivHeadset,
      ImageView ivRightArrow, EasySwipeMenuLayout swipeLayout, TextView tvAccount, TextView tvName,
      TextView tvSharedDeviceAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContent = cvContent;
    this.ivDelete = ivDelete;
    this.ivHeadset = ivHeadset;
    this.ivRightArrow = ivRightArrow;
    this.swipeLayout = swipeLayout;
    this.tvAccount = tvAccount;
    this.tvName = tvName;
    this.tvSharedDeviceAmount = tvSharedDeviceAmount;
  }

  /**
   * The implementation stores the user, marks it dirty and requests a rebind.
   */
  public abstract void setFriend(@Nullable HsShareUser friend);

  @Nullable
  public HsShareUser getFriend() {
    return mFriend;
  }

  /**
   * Inflates under parent; with attachToParent false the parent only supplies layout parameters.
   */
  @NonNull
  public static ItemHsSharingDeviceDetailFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsSharingDeviceDetailFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemHsSharingDeviceDetailFriendBinding>inflateInternal(inflater, R.layout.item_hs_sharing_device_detail_friend, parent, attachToParent, component);
  }

  /**
   * Inflates with no container, leaving the root's layout parameters unresolved until it is
   * attached.
   */
  @NonNull
  public static ItemHsSharingDeviceDetailFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsSharingDeviceDetailFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHsSharingDeviceDetailFriendBinding>inflateInternal(inflater, R.layout.item_hs_sharing_device_detail_friend, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating again.
   */
  public static ItemHsSharingDeviceDetailFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHsSharingDeviceDetailFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from item_hs_sharing_device_detail_friend.
    return (ItemHsSharingDeviceDetailFriendBinding)bind(component, view, R.layout.item_hs_sharing_device_detail_friend);
  }
}
