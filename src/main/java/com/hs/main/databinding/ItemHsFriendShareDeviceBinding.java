/*
 * Wraps the views of the item_hs_friend_share_device row and one bindable HsDeviceShareInfo
 * record, with typed fields for the card, images, texts and swipe menu. Every static inflate and
 * bind factory ends in a ViewDataBinding helper called with this layout's resource id. The shorter
 * overloads pass DataBindingUtil.getDefaultComponent() as the component. The abstract setter is
 * left to a subclass, which stores the record and writes it into the views.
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

public abstract class ItemHsFriendShareDeviceBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivDelete;

  /**
   * In this row ivHeadset is a CardView, not the ImageView used under the same name in the sibling
   * row bindings, so casting it to ImageView throws.
   */
  @NonNull
  public final CardView ivHeadset;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * permissionCount and tvpermissionCount are only exposed here; no record value is written to
   * them.
   */
  @NonNull
  public final TextView permissionCount;

  @NonNull
  public final EasySwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvpermissionCount;

  /**
   * Holds the last value passed to setSharedDeviceInfo and may be null; getSharedDeviceInfo
   * returns it unchanged.
   */
  @Bindable
  protected HsDeviceShareInfo mSharedDeviceInfo;

  /**
   * Takes views the subclass has already located and keeps them in final fields; the first three
   * arguments go to ViewDataBinding unchanged.
   */
  protected ItemHsFriendShareDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvContent, ImageView ivDelete, CardView ivHeadset, ImageView ivRightArrow,
      TextView permissionCount, EasySwipeMenuLayout swipeLayout, TextView tvDeviceName,
      TextView tvpermissionCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContent = cvContent;
    this.ivDelete = ivDelete;
    this.ivHeadset = ivHeadset;
    this.ivRightArrow = ivRightArrow;
    this.permissionCount = permissionCount;
    this.swipeLayout = swipeLayout;
    this.tvDeviceName = tvDeviceName;
    this.tvpermissionCount = tvpermissionCount;
  }

  /**
   * The implementation stores the value and schedules a rebind; null is accepted and clears the
   * bound texts on the next pass.
   */
  public abstract void setSharedDeviceInfo(@Nullable HsDeviceShareInfo sharedDeviceInfo);

  @Nullable
  public HsDeviceShareInfo getSharedDeviceInfo() {
    return mSharedDeviceInfo;
  }

  /**
   * Inflates with parent as container; when attachToParent is false the parent only supplies
   * layout parameters, as with LayoutInflater.inflate.
   */
  @NonNull
  public static ItemHsFriendShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both no-component overloads end here or in the parentless variant below, with the default
   * component filled in.
   */
  @NonNull
  @Deprecated
  public static ItemHsFriendShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemHsFriendShareDeviceBinding>inflateInternal(inflater, R.layout.item_hs_friend_share_device, parent, attachToParent, component);
  }

  /**
   * Inflates with no container at all, so the root's layout parameters are not resolved against a
   * parent until it is added somewhere.
   */
  @NonNull
  public static ItemHsFriendShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsFriendShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHsFriendShareDeviceBinding>inflateInternal(inflater, R.layout.item_hs_friend_share_device, null, false, component);
  }

  /**
   * Wraps a view already inflated from this same layout instead of inflating a new one.
   */
  public static ItemHsFriendShareDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view really came from item_hs_friend_share_device; a view from another
   * layout yields a different binding type.
   */
  @Deprecated
  public static ItemHsFriendShareDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHsFriendShareDeviceBinding)bind(component, view, R.layout.item_hs_friend_share_device);
  }
}
