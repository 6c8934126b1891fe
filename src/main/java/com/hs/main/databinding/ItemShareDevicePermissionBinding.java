/*
 * Wraps the views of the item_share_device_permission row and one bindable
 * HsDeviceSharePermissionWrapper stored under the name permissionWraptter. The layout's check box,
 * container and two texts for a permission's name and description are exposed as final fields. The
 * static factories inflate or bind this layout by resource id, and the shorter overloads pass
 * DataBindingUtil.getDefaultComponent(). Setting the wrapper is left abstract for an implementing
 * subclass.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;
import com.hs.main.share.model.HsDeviceSharePermissionWrapper;

public abstract class ItemShareDevicePermissionBinding extends ViewDataBinding {
  /**
   * The check box for the permission; any link between its checked state and the wrapper is left
   * to the subclass or calling code.
   */
  @NonNull
  public final CheckBox cbPermission;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvPermissionDes;

  @NonNull
  public final TextView tvPermissionName;

  /**
   * Last wrapper passed to setPermissionWraptter; may be null, and getPermissionWraptter returns
   * it unchanged.
   */
  @Bindable
  protected HsDeviceSharePermissionWrapper mPermissionWraptter;

  /**
   * Keeps the located views in final fields, passing the leading three arguments to
   * ViewDataBinding.
   */
  protected ItemShareDevicePermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbPermission, ConstraintLayout clContent,
      TextView tvPermissionDes, TextView tvPermissionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPermission = cbPermission;
    this.clContent = clContent;
    this.tvPermissionDes = tvPermissionDes;
    this.tvPermissionName = tvPermissionName;
  }

  /**
   * Abstract; an implementing subclass decides how the wrapper reaches the views.
   */
  public abstract void setPermissionWraptter(
      @Nullable HsDeviceSharePermissionWrapper permissionWraptter);

  @Nullable
  public HsDeviceSharePermissionWrapper getPermissionWraptter() {
    return mPermissionWraptter;
  }

  /**
   * Inflates under parent; with attachToParent false the parent only provides layout parameters.
   */
  @NonNull
  public static ItemShareDevicePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareDevicePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemShareDevicePermissionBinding>inflateInternal(inflater, R.layout.item_share_device_permission, parent, attachToParent, component);
  }

  /**
   * Inflates without a container, so no parent layout parameters apply until attachment.
   */
  @NonNull
  public static ItemShareDevicePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareDevicePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShareDevicePermissionBinding>inflateInternal(inflater, R.layout.item_share_device_permission, null, false, component);
  }

  /**
   * Wraps an existing view inflated from item_share_device_permission.
   */
  public static ItemShareDevicePermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareDevicePermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout; a view from another layout gives a
    // different binding type.
    return (ItemShareDevicePermissionBinding)bind(component, view, R.layout.item_share_device_permission);
  }
}
