/*
 * Exposes the storage manager layout's seven views and the bound storage-capacity object, and
 * offers static overloads that inflate fragment_hs_smart_hub_storage_manager or bind a view that
 * is already inflated. The storage object is kept in the protected field mStorageDisk. The getter
 * reads it, while writes go through the abstract setStorageDisk so the subclass can mark it dirty
 * and rebind. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of fragment_hs_smart_hub_storage_manager that the code reads, and the bound variable storageDisk.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsSmartHubStorageManagerBinding extends ViewDataBinding {
  /**
   * sdStatusTv, storageContainer, tvAvailable, tvError and tvFormat are only found here; the shown
   * subclass writes none of them, so their content is left to the caller. sdStatusTv is slot 5.
   */
  @NonNull
  public final android.widget.TextView sdStatusTv;

  @NonNull
  public final android.widget.LinearLayout storageContainer;

  @NonNull
  public final android.widget.TextView tvAvailable;

  @NonNull
  public final android.widget.TextView tvError;

  @NonNull
  public final android.widget.TextView tvFormat;

  /**
   * Slot 1; the subclass selects it and gives it the highlight color when storage_type is 0.
   */
  @NonNull
  public final android.widget.TextView tvInnerStorage;

  /**
   * Slot 2; the subclass selects it and gives it the highlight color when storage_type is 1.
   */
  @NonNull
  public final android.widget.TextView tvSdCardStorage;

  @Bindable
  protected com.hs.smart.bean.device.HsStorageCapacity mStorageDisk;

  /**
   * Parameters follow the view names in alphabetical order, while the subclass takes the views
   * from slots 1 to 7 by id.
   */
  protected FragmentHsSmartHubStorageManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView sdStatusTv, android.widget.LinearLayout storageContainer, android.widget.TextView tvAvailable, android.widget.TextView tvError, android.widget.TextView tvFormat, android.widget.TextView tvInnerStorage, android.widget.TextView tvSdCardStorage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sdStatusTv = sdStatusTv;
    this.storageContainer = storageContainer;
    this.tvAvailable = tvAvailable;
    this.tvError = tvError;
    this.tvFormat = tvFormat;
    this.tvInnerStorage = tvInnerStorage;
    this.tvSdCardStorage = tvSdCardStorage;
  }

  /**
   * Must store the value and cause a rebind; the shown subclass also sets flag 0x1 and notifies
   * BR.storageDisk.
   */
  public abstract void setStorageDisk(@Nullable com.hs.smart.bean.device.HsStorageCapacity storageDisk);

  @Nullable
  public com.hs.smart.bean.device.HsStorageCapacity getStorageDisk() {
    // Returns the last value set, or null if none has been set.
    return mStorageDisk;
  }

  @NonNull
  public static FragmentHsSmartHubStorageManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so adapters registered through
    // DataBindingUtil.setDefaultComponent apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmartHubStorageManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; otherwise root only gives layout params.
    return ViewDataBinding.<FragmentHsSmartHubStorageManagerBinding>inflateInternal(inflater, R.layout.fragment_hs_smart_hub_storage_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsSmartHubStorageManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmartHubStorageManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<FragmentHsSmartHubStorageManagerBinding>inflateInternal(inflater, R.layout.fragment_hs_smart_hub_storage_manager, null, false, component);
  }

  public static FragmentHsSmartHubStorageManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsSmartHubStorageManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of this layout.
    return (FragmentHsSmartHubStorageManagerBinding)bind(component, view, R.layout.fragment_hs_smart_hub_storage_manager);
  }
}
