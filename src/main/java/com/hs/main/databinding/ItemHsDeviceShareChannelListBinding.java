/*
 * Holds typed references to the views of the item_hs_device_share_channel_list row, together with
 * the HsDeviceShareInfo the row displays. List code gets an instance from inflate or bind and then
 * hands it one device through setSharingDevice. The concrete subclass stores that value in
 * mSharingDevice and copies its fields into the views on the next binding pass. Every inflate and
 * bind overload ends in ViewDataBinding with the same layout resource; they differ only in parent,
 * attach flag and binding component.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.hs.smart.bean.response.share.HsDeviceShareInfo;

/**
 * The class is abstract so that the layout-specific wiring lives in a subclass. The view fields
 * are final and set once in the constructor, so they keep pointing at the views found when the row
 * was built.
 */
public abstract class ItemHsDeviceShareChannelListBinding extends ViewDataBinding {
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
  public final TextView tvChannel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvPermissionCount;

  /**
   * Holds the current row data, which is null until a device is set. The subclass setter writes it
   * and getSharingDevice reads it back unchanged.
   */
  @Bindable
  protected HsDeviceShareInfo mSharingDevice;

  /**
   * The views arrive in a fixed argument order, which the subclass fills from its mapped bindings
   * array. _localFieldCount goes straight to the superclass.
   */
  protected ItemHsDeviceShareChannelListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvContent, ImageView ivDevicePreview, CardView ivHeadset,
      ImageView ivPermissionRightArrow, View line1, ConstraintLayout llContent,
      LinearLayout llPermission, TextView tvChannel, TextView tvDeviceName,
      TextView tvPermissionCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContent = cvContent;
    this.ivDevicePreview = ivDevicePreview;
    this.ivHeadset = ivHeadset;
    this.ivPermissionRightArrow = ivPermissionRightArrow;
    this.line1 = line1;
    this.llContent = llContent;
    this.llPermission = llPermission;
    this.tvChannel = tvChannel;
    this.tvDeviceName = tvDeviceName;
    this.tvPermissionCount = tvPermissionCount;
  }

  /**
   * The implementation stores the value and schedules a rebind rather than updating views at once.
   * Null is accepted; the row then shows an empty name and a permission count of "0".
   */
  public abstract void setSharingDevice(@Nullable HsDeviceShareInfo sharingDevice);

  @Nullable
  public HsDeviceShareInfo getSharingDevice() {
    return mSharingDevice;
  }

  @NonNull
  public static ItemHsDeviceShareChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsDeviceShareChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it,
    // which is how adapter rows are normally created.
    return ViewDataBinding.<ItemHsDeviceShareChannelListBinding>inflateInternal(inflater, R.layout.item_hs_device_share_channel_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHsDeviceShareChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params declared on the root element of the XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsDeviceShareChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attach false, so the returned root is detached.
    return ViewDataBinding.<ItemHsDeviceShareChannelListBinding>inflateInternal(inflater, R.layout.item_hs_device_share_channel_list, null, false, component);
  }

  public static ItemHsDeviceShareChannelListBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHsDeviceShareChannelListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout resource.
    return (ItemHsDeviceShareChannelListBinding)bind(component, view, R.layout.item_hs_device_share_channel_list);
  }
}
