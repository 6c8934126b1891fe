/*
 * Exposes the time setting layout's sync button, time-zone container and time-zone text, plus the
 * bound DeviceSettingModel. Static overloads inflate fragment_hs_smart_hub_time_setting or bind a
 * view that is already inflated. The model is kept in mViewModel; the getter reads it, and writes
 * go only through the abstract setViewModel so the subclass can watch the model and rebind.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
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
 * Views of fragment_hs_smart_hub_time_setting that the code reads, and the bound variable viewModel.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsSmartHubTimeSettingBinding extends ViewDataBinding {
  /**
   * Found by id at slot 2; no binding expression in the subclass writes it.
   */
  @NonNull
  public final android.widget.TextView btnSync;

  /**
   * Found by id at slot 3 and only found, not written.
   */
  @NonNull
  public final android.widget.LinearLayout containerTimeZone;

  /**
   * Found by id at slot 4; the binding never sets its text.
   */
  @NonNull
  public final android.widget.TextView tvTimeZone;

  /**
   * May be null; the subclass then writes null into the time text.
   */
  @Bindable
  protected com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel mViewModel;

  /**
   * Parameters follow view name order; the shown subclass passes 1 local field, for the watched
   * model.
   */
  protected FragmentHsSmartHubTimeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSync, android.widget.LinearLayout containerTimeZone, android.widget.TextView tvTimeZone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSync = btnSync;
    this.containerTimeZone = containerTimeZone;
    this.tvTimeZone = tvTimeZone;
  }

  /**
   * Must store the model and make the binding watch it; the shown subclass registers it as field
   * 0.
   */
  public abstract void setViewModel(@Nullable com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel viewModel);

  @Nullable
  public com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel getViewModel() {
    // Returns the last model set, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentHsSmartHubTimeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmartHubTimeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; otherwise root only gives layout params.
    return ViewDataBinding.<FragmentHsSmartHubTimeSettingBinding>inflateInternal(inflater, R.layout.fragment_hs_smart_hub_time_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsSmartHubTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmartHubTimeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<FragmentHsSmartHubTimeSettingBinding>inflateInternal(inflater, R.layout.fragment_hs_smart_hub_time_setting, null, false, component);
  }

  public static FragmentHsSmartHubTimeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsSmartHubTimeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of this layout.
    return (FragmentHsSmartHubTimeSettingBinding)bind(component, view, R.layout.fragment_hs_smart_hub_time_setting);
  }
}
