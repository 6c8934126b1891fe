/*
 * Holds typed references to the views of the item_hs_device_share_list row, plus the
 * HsBoundDeviceWrapper shown in it. That row adds a selection checkbox, a count of friends the
 * device is shared with, and "share to" labels. List code creates the binding through inflate or
 * bind and then passes the wrapper to setSharedDeviceInfoWrapper. The concrete subclass keeps it
 * in mSharedDeviceInfoWrapper and applies it to the views on the next rebind. Every factory
 * overload resolves to the same layout resource; they differ only in parent, attach flag and
 * binding component.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;
import com.hs.main.share.model.HsBoundDeviceWrapper;

/**
 * The class is abstract so that layout-specific wiring lives in a subclass. Each view field is
 * final and set once by the constructor.
 */
public abstract class ItemHsDeviceShareListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivDevicePreview;

  @NonNull
  public final CardView ivHeadset;

  @NonNull
  public final ImageView ivPermissionRightArrow;

  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFriendSharedCount;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvPermissionCount;

  @NonNull
  public final TextView tvShareTo;

  /**
   * Holds the wrapper for this row, which is null until it is set. The subclass setter writes it
   * and getSharedDeviceInfoWrapper reads it back.
   */
  @Bindable
  protected HsBoundDeviceWrapper mSharedDeviceInfoWrapper;

  /**
   * The argument order is fixed and must line up with the slots the subclass pulls from its
   * bindings array.
   */
  protected ItemHsDeviceShareListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkbox, CardView cvContent, ImageView ivDevicePreview,
      CardView ivHeadset, ImageView ivPermissionRightArrow, View line1, ConstraintLayout llContent,
      LinearLayout llPermission, TextView tvDeviceName, TextView tvFriendSharedCount,
      TextView tvFriends, TextView tvPermissionCount, TextView tvShareTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.cvContent = cvContent;
    this.ivDevicePreview = ivDevicePreview;
    this.ivHeadset = ivHeadset;
    this.ivPermissionRightArrow = ivPermissionRightArrow;
    this.line1 = line1;
    this.llContent = llContent;
    this.llPermission = llPermission;
    this.tvDeviceName = tvDeviceName;
    this.tvFriendSharedCount = tvFriendSharedCount;
    this.tvFriends = tvFriends;
    this.tvPermissionCount = tvPermissionCount;
    this.tvShareTo = tvShareTo;
  }

  /**
   * The implementation stores the wrapper and schedules a rebind. Null is accepted and yields an
   * unchecked but enabled checkbox with counts of "0".
   */
  public abstract void setSharedDeviceInfoWrapper(
      @Nullable HsBoundDeviceWrapper sharedDeviceInfoWrapper);

  @Nullable
  public HsBoundDeviceWrapper getSharedDeviceInfoWrapper() {
    return mSharedDeviceInfoWrapper;
  }

  @NonNull
  public static ItemHsDeviceShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsDeviceShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, which is the usual way to build
    // adapter rows.
    return ViewDataBinding.<ItemHsDeviceShareListBinding>inflateInternal(inflater, R.layout.item_hs_device_share_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHsDeviceShareListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params on the XML root element are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsDeviceShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attach false, so the returned root is detached.
    return ViewDataBinding.<ItemHsDeviceShareListBinding>inflateInternal(inflater, R.layout.item_hs_device_share_list, null, false, component);
  }

  public static ItemHsDeviceShareListBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHsDeviceShareListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from item_hs_device_share_list.
    return (ItemHsDeviceShareListBinding)bind(component, view, R.layout.item_hs_device_share_list);
  }
}
