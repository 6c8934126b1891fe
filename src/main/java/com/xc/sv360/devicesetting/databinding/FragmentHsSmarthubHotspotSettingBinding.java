/*
 * Exposes the hotspot settings layout's views as typed, final fields and holds the
 * HsSmartHubWifiSettingViewModel that feeds them. Each inflate or bind call hands the layout id to
 * ViewDataBinding, which builds the concrete subclass. That subclass passes its mapped views up to
 * this constructor. Callers then give it a model through setViewModel, which the subclass
 * implements, and read the model back through getViewModel. The views come in 2G and 5G twins: for
 * each there is a channel row, a password field, an edit icon, a show-password icon and a switch.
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
 * Views of fragment_hs_smarthub_hotspot_setting that the code reads, and the bound variable viewModel.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsSmarthubHotspotSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout container2GWifiChannel;

  @NonNull
  public final android.widget.LinearLayout container5GWifiChannel;

  @NonNull
  public final android.widget.EditText edit2GPassword;

  @NonNull
  public final android.widget.EditText edit5GPassword;

  @NonNull
  public final android.widget.ImageView ivEdit2GWifi;

  @NonNull
  public final android.widget.ImageView ivEdit5GWifi;

  @NonNull
  public final android.widget.ImageView ivShow2GPassword;

  @NonNull
  public final android.widget.ImageView ivShow5GPassword;

  /**
   * Its checked state follows the model's 2G enable value, so a state set by hand can be
   * overwritten on the next rebind.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switch2GWifi;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switch5GWifi;

  @Bindable
  protected com.xc.sv360.devicesetting.viewmodel.HsSmartHubWifiSettingViewModel mViewModel;

  /**
   * The subclass calls this with the views in this parameter order. _localFieldCount is the number
   * of observable slots it tracks, which is 1, for the view model.
   */
  protected FragmentHsSmarthubHotspotSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container2GWifiChannel, android.widget.LinearLayout container5GWifiChannel, android.widget.EditText edit2GPassword, android.widget.EditText edit5GPassword, android.widget.ImageView ivEdit2GWifi, android.widget.ImageView ivEdit5GWifi, android.widget.ImageView ivShow2GPassword, android.widget.ImageView ivShow5GPassword, androidx.appcompat.widget.SwitchCompat switch2GWifi, androidx.appcompat.widget.SwitchCompat switch5GWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container2GWifiChannel = container2GWifiChannel;
    this.container5GWifiChannel = container5GWifiChannel;
    this.edit2GPassword = edit2GPassword;
    this.edit5GPassword = edit5GPassword;
    this.ivEdit2GWifi = ivEdit2GWifi;
    this.ivEdit5GWifi = ivEdit5GWifi;
    this.ivShow2GPassword = ivShow2GPassword;
    this.ivShow5GPassword = ivShow5GPassword;
    this.switch2GWifi = switch2GWifi;
    this.switch5GWifi = switch5GWifi;
  }

  /**
   * The subclass stores the model, observes it and schedules a rebind. With null, the SSID and
   * password texts are emptied, both channel texts show the auto string and both switches go off.
   */
  public abstract void setViewModel(@Nullable com.xc.sv360.devicesetting.viewmodel.HsSmartHubWifiSettingViewModel viewModel);

  @Nullable
  public com.xc.sv360.devicesetting.viewmodel.HsSmartHubWifiSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHsSmarthubHotspotSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmarthubHotspotSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for the top view.
    return ViewDataBinding.<FragmentHsSmarthubHotspotSettingBinding>inflateInternal(inflater, R.layout.fragment_hs_smarthub_hotspot_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsSmarthubHotspotSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmarthubHotspotSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root element's layout params are not applied and the caller must
    // add the returned view itself.
    return ViewDataBinding.<FragmentHsSmarthubHotspotSettingBinding>inflateInternal(inflater, R.layout.fragment_hs_smarthub_hotspot_setting, null, false, component);
  }

  public static FragmentHsSmarthubHotspotSettingBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, e.g. the fragment's view in onViewCreated.
    // The view must carry the layout's binding tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsSmarthubHotspotSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this class's subclass.
    return (FragmentHsSmarthubHotspotSettingBinding)bind(component, view, R.layout.fragment_hs_smarthub_hotspot_setting);
  }
}
