/*
 * Exposes five views of item_hs_smart_hub_channel_share_list as public final fields: a preview
 * image, a SwitchCompat and three text views. A subclass fills them once through the protected
 * constructor. Static inflate and bind factories return the binding. Their short forms pass
 * DataBindingUtil's default component to the deprecated overloads, which call ViewDataBinding with
 * this layout's id. Callers read or set the views directly, and the class holds no other state.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of item_hs_smart_hub_channel_share_list that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ItemHsSmartHubChannelShareListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDevicePreview;

  /**
   * The reference is final: the switch's listeners or checked state can change, but the field
   * always points at the view given to the constructor.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchShare;

  @NonNull
  public final android.widget.TextView tvDeviceName;

  @NonNull
  public final android.widget.TextView tvDeviceSN;

  @NonNull
  public final android.widget.TextView tvPermission;

  /**
   * Parameters run in alphabetical order of field name. A subclass must pass the five views in
   * exactly this order, because swapping two of the TextViews would still compile.
   */
  protected ItemHsSmartHubChannelShareListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivDevicePreview, androidx.appcompat.widget.SwitchCompat switchShare, android.widget.TextView tvDeviceName, android.widget.TextView tvDeviceSN, android.widget.TextView tvPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevicePreview = ivDevicePreview;
    this.switchShare = switchShare;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSN = tvDeviceSN;
    this.tvPermission = tvPermission;
  }

  @NonNull
  public static ItemHsSmartHubChannelShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsSmartHubChannelShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to the parent; parent layout params apply
    // only when a parent is given.
    return ViewDataBinding.<ItemHsSmartHubChannelShareListBinding>inflateInternal(inflater, R.layout.item_hs_smart_hub_channel_share_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHsSmartHubChannelShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsSmartHubChannelShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, detached, so the caller adds the root to a container.
    return ViewDataBinding.<ItemHsSmartHubChannelShareListBinding>inflateInternal(inflater, R.layout.item_hs_smart_hub_channel_share_list, null, false, component);
  }

  public static ItemHsSmartHubChannelShareListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHsSmartHubChannelShareListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, and the return type spares callers
    // a further cast.
    return (ItemHsSmartHubChannelShareListBinding)bind(component, view, R.layout.item_hs_smart_hub_channel_share_list);
  }
}
