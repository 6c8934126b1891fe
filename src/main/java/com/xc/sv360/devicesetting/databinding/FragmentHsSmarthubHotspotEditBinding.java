/*
 * Exposes the hotspot edit layout's SSID and password fields, their clear buttons, a show-password
 * icon and a save button, plus the bound HsSmartHubWifiSettingViewModel. Static overloads inflate
 * fragment_hs_smarthub_hotspot_edit or bind a view that is already inflated. The model is kept in
 * mViewModel; the getter reads it, and writes go through the abstract setViewModel so the subclass
 * can watch it and rebind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Views of fragment_hs_smarthub_hotspot_edit that the code reads, and the bound variable viewModel.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsSmarthubHotspotEditBinding extends ViewDataBinding {
  /**
   * Slot 4 by id; the binding gives it no behavior.
   */
  @NonNull
  public final android.widget.ImageView btnClearPassword;

  /**
   * Slot 2 by id; the binding does not touch it.
   */
  @NonNull
  public final android.widget.ImageView btnClearSsid;

  /**
   * Slot 6 by id; the binding does not touch it.
   */
  @NonNull
  public final android.widget.TextView btnSave;

  /**
   * Slot 3; on each rebind the subclass writes the model's password into it, replacing whatever
   * was typed.
   */
  @NonNull
  public final android.widget.EditText editPassword;

  /**
   * Slot 1; the model's SSID is written into it the same way.
   */
  @NonNull
  public final android.widget.EditText editSsid;

  /**
   * Slot 5; the binding does not change the password field's input type.
   */
  @NonNull
  public final android.widget.ImageView ivShowPassword;

  /**
   * If this is null or has no editing Wi-Fi info, both edit fields are cleared on the next rebind.
   */
  @Bindable
  protected com.xc.sv360.devicesetting.viewmodel.HsSmartHubWifiSettingViewModel mViewModel;

  /**
   * Parameters follow view name order; the shown subclass passes 1 local field, for the watched
   * model.
   */
  protected FragmentHsSmarthubHotspotEditBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClearPassword, android.widget.ImageView btnClearSsid, android.widget.TextView btnSave, android.widget.EditText editPassword, android.widget.EditText editSsid, android.widget.ImageView ivShowPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearPassword = btnClearPassword;
    this.btnClearSsid = btnClearSsid;
    this.btnSave = btnSave;
    this.editPassword = editPassword;
    this.editSsid = editSsid;
    this.ivShowPassword = ivShowPassword;
  }

  /**
   * Must store the model and make the binding watch it; the shown subclass registers it as field
   * 0.
   */
  public abstract void setViewModel(@Nullable com.xc.sv360.devicesetting.viewmodel.HsSmartHubWifiSettingViewModel viewModel);

  @Nullable
  public com.xc.sv360.devicesetting.viewmodel.HsSmartHubWifiSettingViewModel getViewModel() {
    // Returns the last model set, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentHsSmarthubHotspotEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmarthubHotspotEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; otherwise root only gives layout params.
    return ViewDataBinding.<FragmentHsSmarthubHotspotEditBinding>inflateInternal(inflater, R.layout.fragment_hs_smarthub_hotspot_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsSmarthubHotspotEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmarthubHotspotEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<FragmentHsSmarthubHotspotEditBinding>inflateInternal(inflater, R.layout.fragment_hs_smarthub_hotspot_edit, null, false, component);
  }

  public static FragmentHsSmarthubHotspotEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsSmarthubHotspotEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of this layout.
    return (FragmentHsSmarthubHotspotEditBinding)bind(component, view, R.layout.fragment_hs_smarthub_hotspot_edit);
  }
}
