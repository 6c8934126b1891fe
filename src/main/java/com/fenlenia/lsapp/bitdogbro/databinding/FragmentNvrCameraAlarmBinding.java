/*
 * Typed handle over fragment_nvr_camera_alarm: it keeps final references to the switch and the
 * notice views and a bindable view model slot. The concrete subclass supplies setViewModel and the
 * view updates. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with this layout's id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;

import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel;
import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Views of the NVR camera alarm page: the alarm switch and the notice under it. The layout reads the
 * view model for the switch.
 */
public abstract class FragmentNvrCameraAlarmBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial caSwitch;

  @NonNull
  public final AppCompatTextView cameraNotice;

  /**
   * Null until the subclass's setViewModel stores a model, and only the subclass writes it.
   */
  @Bindable
  protected NVRSurveillanceViewModel mViewModel;

  /**
   * _localFieldCount sizes ViewDataBinding's slots for observed objects. The views arrive already
   * taken from the mapped layout.
   */
  protected FragmentNvrCameraAlarmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchMaterial caSwitch, AppCompatTextView cameraNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caSwitch = caSwitch;
    this.cameraNotice = cameraNotice;
  }

  /**
   * Supplied by the concrete binding; getViewModel only returns what it stored.
   */
  public abstract void setViewModel(@Nullable NVRSurveillanceViewModel viewModel);

  @Nullable
  public NVRSurveillanceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNvrCameraAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of fragment_nvr_camera_alarm; null uses none.
   */
  @NonNull
  @Deprecated
  public static FragmentNvrCameraAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding inflateInternal builds, and the type argument only fixes
    // the return type.
    return ViewDataBinding.<FragmentNvrCameraAlarmBinding>inflateInternal(inflater, R.layout.fragment_nvr_camera_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNvrCameraAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNvrCameraAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNvrCameraAlarmBinding>inflateInternal(inflater, R.layout.fragment_nvr_camera_alarm, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_nvr_camera_alarm.
   */
  public static FragmentNvrCameraAlarmBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNvrCameraAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this class's concrete binding.
    return (FragmentNvrCameraAlarmBinding)bind(component, view, R.layout.fragment_nvr_camera_alarm);
  }
}
