/*
 * Typed access to the views of activity_hs_custom_alarm_record plus one bound variable, an
 * HsCustomAlarmRecordViewModel. Bindings come from the static inflate or bind methods, and the
 * generated subclass supplies the views to the constructor. That subclass also implements
 * setViewModel, which stores the model in mViewModel and schedules the expressions that read it.
 * Callers set the view model after getting the binding and read the view fields directly.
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
 * Views of activity_hs_custom_alarm_record that the code reads, and the bound variable viewModel.
 * Fields are set once, in the constructor.
 */
public abstract class ActivityHsCustomAlarmRecordBinding extends ViewDataBinding {
  /**
   * A custom progress view from com.hs.smart.view. As with every field, its type must match the
   * layout's class, because the subclass casts to it.
   */
  @NonNull
  public final com.hs.smart.view.AnimationCircleProgressBar animationProgressBar;

  @NonNull
  public final android.widget.ImageView ivPlaying;

  @NonNull
  public final android.widget.ImageView recordBtn;

  @NonNull
  public final android.widget.TextView recordingTv;

  @NonNull
  public final android.widget.TextView tvVoice;

  @Bindable
  protected com.xc.sv360.devicesetting.messageandalarm.HsCustomAlarmRecordViewModel mViewModel;

  /**
   * Stores the views as given, in alphabetical field order. The subclass passes 1 for
   * _localFieldCount, so one observable slot exists for the view model.
   */
  protected ActivityHsCustomAlarmRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, com.hs.smart.view.AnimationCircleProgressBar animationProgressBar, android.widget.ImageView ivPlaying, android.widget.ImageView recordBtn, android.widget.TextView recordingTv, android.widget.TextView tvVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationProgressBar = animationProgressBar;
    this.ivPlaying = ivPlaying;
    this.recordBtn = recordBtn;
    this.recordingTv = recordingTv;
    this.tvVoice = tvVoice;
  }

  /**
   * Declared abstract so the generated subclass can also register for the model's changes when the
   * model is set.
   */
  public abstract void setViewModel(@Nullable com.xc.sv360.devicesetting.messageandalarm.HsCustomAlarmRecordViewModel viewModel);

  /**
   * Returns null until setViewModel is called, or after it is called with null.
   */
  @Nullable
  public com.xc.sv360.devicesetting.messageandalarm.HsCustomAlarmRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHsCustomAlarmRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_hs_custom_alarm_record and has the library build the binding; no
   * view model is set yet.
   */
  @NonNull
  @Deprecated
  public static ActivityHsCustomAlarmRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHsCustomAlarmRecordBinding>inflateInternal(inflater, R.layout.activity_hs_custom_alarm_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHsCustomAlarmRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsCustomAlarmRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityHsCustomAlarmRecordBinding>inflateInternal(inflater, R.layout.activity_hs_custom_alarm_record, null, false, component);
  }

  /**
   * view must be the root of an already inflated activity_hs_custom_alarm_record.
   */
  public static ActivityHsCustomAlarmRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHsCustomAlarmRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHsCustomAlarmRecordBinding)bind(component, view, R.layout.activity_hs_custom_alarm_record);
  }
}
