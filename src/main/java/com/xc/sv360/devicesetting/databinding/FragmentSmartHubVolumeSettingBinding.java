/*
 * Exposes the SeekBar and TextView of fragment_smart_hub_volume_setting as public final fields.
 * Static factories inflate that layout or bind an existing view of it. The short inflate and bind
 * forms pass DataBindingUtil's default component to the deprecated overloads, which delegate to
 * ViewDataBinding with this layout's id. A subclass supplies the two views through the protected
 * constructor, and they never change after it returns.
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
 * Views of fragment_smart_hub_volume_setting that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentSmartHubVolumeSettingBinding extends ViewDataBinding {
  /**
   * Non-null by contract; a subclass must pass a real view, since the final field cannot be set
   * later.
   */
  @NonNull
  public final android.widget.SeekBar speakerVolumeSB;

  @NonNull
  public final android.widget.TextView speakerVolumeTxt;

  /**
   * Parameter order is SeekBar then TextView, which differs from their slot order in the Impl
   * (slot 2, then slot 1), so a subclass must match this order, not the table's.
   */
  protected FragmentSmartHubVolumeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.SeekBar speakerVolumeSB, android.widget.TextView speakerVolumeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speakerVolumeSB = speakerVolumeSB;
    this.speakerVolumeTxt = speakerVolumeTxt;
  }

  @NonNull
  public static FragmentSmartHubVolumeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartHubVolumeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to the given parent.
    return ViewDataBinding.<FragmentSmartHubVolumeSettingBinding>inflateInternal(inflater, R.layout.fragment_smart_hub_volume_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmartHubVolumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartHubVolumeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflate with no parent; the caller attaches the root.
    return ViewDataBinding.<FragmentSmartHubVolumeSettingBinding>inflateInternal(inflater, R.layout.fragment_smart_hub_volume_setting, null, false, component);
  }

  public static FragmentSmartHubVolumeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmartHubVolumeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (FragmentSmartHubVolumeSettingBinding)bind(component, view, R.layout.fragment_smart_hub_volume_setting);
  }
}
