/*
 * Declares the typed view handles and two bound values, a LongSeDevice and an edit-mode Boolean,
 * for the item_smart_hub_ipc layout, plus static factories that either inflate that layout or
 * attach to a view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.item_smart_hub_ipc and casts the result to this type. Callers then call
 * setDevice and setEditMode. Their implementations store the value in the protected fields that
 * the getters return and schedule a rebind that updates the views.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.bean.LongSeDevice;

@SuppressWarnings("unchecked")
public abstract class ItemSmartHubIpcBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icCloudService;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceOffline;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNetworkType;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Written by the subclass setter before it schedules a rebind; getDevice returns it unchanged,
   * null until set.
   */
  @Bindable
  protected LongSeDevice mDevice;

  /**
   * Null is accepted; the rebind reads null as false, the same as non-edit mode.
   */
  @Bindable
  protected Boolean mEditMode;

  /**
   * Each view argument lands in the same-named final field; the subclass passes 0 for
   * _localFieldCount because it watches no observable fields.
   */
  protected ItemSmartHubIpcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icCloudService, ImageView ivDelete, ImageView ivDevice, ImageView ivDeviceOffline,
      ImageView ivMore, ImageView ivNetworkType, TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icCloudService = icCloudService;
    this.ivDelete = ivDelete;
    this.ivDevice = ivDevice;
    this.ivDeviceOffline = ivDeviceOffline;
    this.ivMore = ivMore;
    this.ivNetworkType = ivNetworkType;
    this.tvDeviceName = tvDeviceName;
  }

  public abstract void setDevice(@Nullable LongSeDevice device);

  @Nullable
  public LongSeDevice getDevice() {
    return mDevice;
  }

  public abstract void setEditMode(@Nullable Boolean editMode);

  @Nullable
  public Boolean getEditMode() {
    return mEditMode;
  }

  @NonNull
  public static ItemSmartHubIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmartHubIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSmartHubIpcBinding>inflateInternal(inflater, R.layout.item_smart_hub_ipc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSmartHubIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent and no attach, the root's layout params from the XML are not applied; the
   * caller must add the returned root view itself.
   */
  @NonNull
  @Deprecated
  public static ItemSmartHubIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSmartHubIpcBinding>inflateInternal(inflater, R.layout.item_smart_hub_ipc, null, false, component);
  }

  public static ItemSmartHubIpcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from item_smart_hub_ipc, because the lookup is keyed
   * by that layout id.
   */
  @Deprecated
  public static ItemSmartHubIpcBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSmartHubIpcBinding)bind(component, view, R.layout.item_smart_hub_ipc);
  }
}
