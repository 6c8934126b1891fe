/*
 * Declares the view holder for a device-sharing list row. It holds nine public view references
 * inside a swipe layout, set once by the generated subclass, plus static inflate and bind
 * factories for item_hs_device_sharing_list. It declares no bindable variable, so callers fill
 * these views directly through the fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.hs.main.R;

public abstract class ItemHsDeviceSharingListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Root view of the row, which the subclass passes from slot 0.
   */
  @NonNull
  public final EasySwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFriendSharedCount;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvShareTo;

  /**
   * _localFieldCount is the number of observable fields the binding listens to; the subclass
   * passes 0.
   */
  protected ItemHsDeviceSharingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvContent, ImageView ivDelete, ImageView ivDeviceIcon,
      ImageView ivRightArrow, EasySwipeMenuLayout swipeLayout, TextView tvDeviceName,
      TextView tvFriendSharedCount, TextView tvFriends, TextView tvShareTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContent = cvContent;
    this.ivDelete = ivDelete;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivRightArrow = ivRightArrow;
    this.swipeLayout = swipeLayout;
    this.tvDeviceName = tvDeviceName;
    this.tvFriendSharedCount = tvFriendSharedCount;
    this.tvFriends = tvFriends;
    this.tvShareTo = tvShareTo;
  }

  @NonNull
  public static ItemHsDeviceSharingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsDeviceSharingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete generated subclass for this layout; attachToRoot decides whether the
    // row is added to root.
    return ViewDataBinding.<ItemHsDeviceSharingListBinding>inflateInternal(inflater, R.layout.item_hs_device_sharing_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHsDeviceSharingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsDeviceSharingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and without parent layout params.
    return ViewDataBinding.<ItemHsDeviceSharingListBinding>inflateInternal(inflater, R.layout.item_hs_device_sharing_list, null, false, component);
  }

  public static ItemHsDeviceSharingListBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHsDeviceSharingListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the generated class, so the view must come from
    // item_hs_device_sharing_list.
    return (ItemHsDeviceSharingListBinding)bind(component, view, R.layout.item_hs_device_sharing_list);
  }
}
