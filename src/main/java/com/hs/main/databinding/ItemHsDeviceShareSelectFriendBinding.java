/*
 * Declares the typed view holder for the friend-selection row. The generated subclass passes in
 * the five views and implements setFriend, while the static inflate and bind methods create
 * instances for the item_hs_device_share_select_friend layout. The current friend is kept in
 * mFriend for getFriend and for the bindings.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;
import com.hs.smart.bean.response.share.HsFriend;

public abstract class ItemHsDeviceShareSelectFriendBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected HsFriend mFriend;

  protected ItemHsDeviceShareSelectFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkbox, CardView cvContent, ImageView ivHeadset,
      TextView tvAccount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.cvContent = cvContent;
    this.ivHeadset = ivHeadset;
    this.tvAccount = tvAccount;
    this.tvName = tvName;
  }

  /**
   * Implemented by the generated subclass, which stores the friend and schedules a rebind instead
   * of updating the views at once.
   */
  public abstract void setFriend(@Nullable HsFriend friend);

  @Nullable
  public HsFriend getFriend() {
    return mFriend;
  }

  @NonNull
  public static ItemHsDeviceShareSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsDeviceShareSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the concrete generated subclass; when
    // attachToRoot is true the view is added to root.
    return ViewDataBinding.<ItemHsDeviceShareSelectFriendBinding>inflateInternal(inflater, R.layout.item_hs_device_share_select_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHsDeviceShareSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsDeviceShareSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is not attached and no parent layout params are applied.
    return ViewDataBinding.<ItemHsDeviceShareSelectFriendBinding>inflateInternal(inflater, R.layout.item_hs_device_share_select_friend, null, false, component);
  }

  public static ItemHsDeviceShareSelectFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHsDeviceShareSelectFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, since the returned binding is chosen by the layout id.
    return (ItemHsDeviceShareSelectFriendBinding)bind(component, view, R.layout.item_hs_device_share_select_friend);
  }
}
