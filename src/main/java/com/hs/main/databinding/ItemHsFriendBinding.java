/*
 * Declares the view holder for a friend row inside a swipe layout. It holds nine view fields, set
 * once by the generated subclass, and a bindable HsFriend kept in mFriend. The subclass implements
 * setFriend to store the friend and schedule a rebind, and the static inflate and bind methods
 * create instances for item_hs_friend.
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
import com.hs.smart.bean.response.share.HsFriend;

public abstract class ItemHsFriendBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Holds the label shown before the shared-device count; the subclass fills it from a string
   * resource.
   */
  @NonNull
  public final TextView sharedDeviceAmount;

  @NonNull
  public final EasySwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvName;

  /**
   * Shows the friend's share_num as text.
   */
  @NonNull
  public final TextView tvSharedDeviceAmount;

  /**
   * Null until setFriend runs; getFriend returns it as it is.
   */
  @Bindable
  protected HsFriend mFriend;

  protected ItemHsFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvContent, ImageView ivDelete, ImageView ivHeadset, ImageView ivRightArrow,
      TextView sharedDeviceAmount, EasySwipeMenuLayout swipeLayout, TextView tvAccount,
      TextView tvName, TextView tvSharedDeviceAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContent = cvContent;
    this.ivDelete = ivDelete;
    this.ivHeadset = ivHeadset;
    this.ivRightArrow = ivRightArrow;
    this.sharedDeviceAmount = sharedDeviceAmount;
    this.swipeLayout = swipeLayout;
    this.tvAccount = tvAccount;
    this.tvName = tvName;
    this.tvSharedDeviceAmount = tvSharedDeviceAmount;
  }

  /**
   * The implementation sets the field, marks it dirty and requests a rebind, so the views update
   * on the next bind pass and not during the call.
   */
  public abstract void setFriend(@Nullable HsFriend friend);

  @Nullable
  public HsFriend getFriend() {
    return mFriend;
  }

  @NonNull
  public static ItemHsFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the generated subclass for item_hs_friend, attached to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemHsFriendBinding>inflateInternal(inflater, R.layout.item_hs_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHsFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return ViewDataBinding.<ItemHsFriendBinding>inflateInternal(inflater, R.layout.item_hs_friend, null, false, component);
  }

  public static ItemHsFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHsFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_hs_friend, since the layout id picks the binding
    // class.
    return (ItemHsFriendBinding)bind(component, view, R.layout.item_hs_friend);
  }
}
