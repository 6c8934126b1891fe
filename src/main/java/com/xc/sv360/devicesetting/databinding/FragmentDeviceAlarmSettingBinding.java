/*
 * Gives typed access to 28 views of the fragment_device_alarm_setting layout: switches, text
 * labels, row containers, cards and the alarm schedule list. The concrete subclass finds the views
 * once and passes them to the protected constructor, in the alphabetical order of its parameter
 * list. The constructor stores each view in its public final field. The inflate overloads without
 * a component fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants
 * that inflate R.layout.fragment_device_alarm_setting. bind wraps a view that is already inflated.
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
 * Views of fragment_device_alarm_setting that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentDeviceAlarmSettingBinding extends ViewDataBinding {
  /**
   * Filled from slot 22 of the subclass's view array; being final, it keeps the view found at
   * construction for the life of the binding.
   */
  @NonNull
  public final android.widget.TextView alarmSchedule;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView alarmScheduleRecyclerView;

  @NonNull
  public final android.widget.LinearLayout carDetectionRel;

  @NonNull
  public final android.widget.TextView carStatusTv;

  /**
   * One of three SwitchCompat fields, with lightAlarmEnableSh and manualAlarmEnableSh. The
   * subclass casts slot 2 to this type, so the view at this id must be a SwitchCompat or a
   * subclass of it.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat deviceAlarmEnableSh;

  @NonNull
  public final android.widget.TextView deviceAlramTip;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat lightAlarmEnableSh;

  /**
   * A CardView, as is notifEventTypeCV; the subclass casts slot 24 to this type.
   */
  @NonNull
  public final androidx.cardview.widget.CardView manualAlarmCar;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat manualAlarmEnableSh;

  @NonNull
  public final android.widget.LinearLayout manualAlarmSelectRel;

  @NonNull
  public final android.widget.TextView manualAlarmSelectTv;

  @NonNull
  public final android.widget.LinearLayout manualAlarmSettingView;

  @NonNull
  public final android.widget.LinearLayout motionDetectionRel;

  @NonNull
  public final android.widget.TextView motionStatusTv;

  @NonNull
  public final android.widget.LinearLayout motorDetectionRel;

  @NonNull
  public final android.widget.TextView motorStatusTv;

  @NonNull
  public final androidx.cardview.widget.CardView notifEventTypeCV;

  @NonNull
  public final android.widget.TextView notifEventTypeTV;

  @NonNull
  public final android.widget.LinearLayout personDetectionRel;

  @NonNull
  public final android.widget.TextView personStatusTv;

  @NonNull
  public final android.widget.LinearLayout playCountsRel;

  @NonNull
  public final android.widget.TextView soudAlarmDesc;

  @NonNull
  public final android.widget.LinearLayout soundEventLightAlarm;

  @NonNull
  public final android.widget.TextView soundFrequenceTv;

  @NonNull
  public final android.widget.LinearLayout soundSelectRel;

  @NonNull
  public final android.widget.TextView soundSelectTv;

  @NonNull
  public final android.widget.LinearLayout soundSettingView;

  @NonNull
  public final android.widget.TextView tvCameraAlarm;

  /**
   * Parameters are positional and must match the cast order in the subclass's call. Swapping two
   * TextView arguments would still compile and silently exchange the fields.
   */
  protected FragmentDeviceAlarmSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView alarmSchedule, androidx.recyclerview.widget.RecyclerView alarmScheduleRecyclerView, android.widget.LinearLayout carDetectionRel, android.widget.TextView carStatusTv, androidx.appcompat.widget.SwitchCompat deviceAlarmEnableSh, android.widget.TextView deviceAlramTip, androidx.appcompat.widget.SwitchCompat lightAlarmEnableSh, androidx.cardview.widget.CardView manualAlarmCar, androidx.appcompat.widget.SwitchCompat manualAlarmEnableSh, android.widget.LinearLayout manualAlarmSelectRel, android.widget.TextView manualAlarmSelectTv, android.widget.LinearLayout manualAlarmSettingView, android.widget.LinearLayout motionDetectionRel, android.widget.TextView motionStatusTv, android.widget.LinearLayout motorDetectionRel, android.widget.TextView motorStatusTv, androidx.cardview.widget.CardView notifEventTypeCV, android.widget.TextView notifEventTypeTV, android.widget.LinearLayout personDetectionRel, android.widget.TextView personStatusTv, android.widget.LinearLayout playCountsRel, android.widget.TextView soudAlarmDesc, android.widget.LinearLayout soundEventLightAlarm, android.widget.TextView soundFrequenceTv, android.widget.LinearLayout soundSelectRel, android.widget.TextView soundSelectTv, android.widget.LinearLayout soundSettingView, android.widget.TextView tvCameraAlarm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmSchedule = alarmSchedule;
    this.alarmScheduleRecyclerView = alarmScheduleRecyclerView;
    this.carDetectionRel = carDetectionRel;
    this.carStatusTv = carStatusTv;
    this.deviceAlarmEnableSh = deviceAlarmEnableSh;
    this.deviceAlramTip = deviceAlramTip;
    this.lightAlarmEnableSh = lightAlarmEnableSh;
    this.manualAlarmCar = manualAlarmCar;
    this.manualAlarmEnableSh = manualAlarmEnableSh;
    this.manualAlarmSelectRel = manualAlarmSelectRel;
    this.manualAlarmSelectTv = manualAlarmSelectTv;
    this.manualAlarmSettingView = manualAlarmSettingView;
    this.motionDetectionRel = motionDetectionRel;
    this.motionStatusTv = motionStatusTv;
    this.motorDetectionRel = motorDetectionRel;
    this.motorStatusTv = motorStatusTv;
    this.notifEventTypeCV = notifEventTypeCV;
    this.notifEventTypeTV = notifEventTypeTV;
    this.personDetectionRel = personDetectionRel;
    this.personStatusTv = personStatusTv;
    this.playCountsRel = playCountsRel;
    this.soudAlarmDesc = soudAlarmDesc;
    this.soundEventLightAlarm = soundEventLightAlarm;
    this.soundFrequenceTv = soundFrequenceTv;
    this.soundSelectRel = soundSelectRel;
    this.soundSelectTv = soundSelectTv;
    this.soundSettingView = soundSettingView;
    this.tvCameraAlarm = tvCameraAlarm;
  }

  @NonNull
  public static FragmentDeviceAlarmSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceAlarmSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root at once; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentDeviceAlarmSettingBinding>inflateInternal(inflater, R.layout.fragment_device_alarm_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceAlarmSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceAlarmSettingBinding>inflateInternal(inflater, R.layout.fragment_device_alarm_setting, null, false, component);
  }

  public static FragmentDeviceAlarmSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceAlarmSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, so the result is cast to this type.
    return (FragmentDeviceAlarmSettingBinding)bind(component, view, R.layout.fragment_device_alarm_setting);
  }
}
