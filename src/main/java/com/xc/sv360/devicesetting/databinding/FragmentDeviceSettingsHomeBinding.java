/*
 * Gives typed, final references to every view with an id in the fragment_device_settings_home
 * layout. It also offers static factories that create the binding either by inflating that layout
 * or by attaching to a view already inflated from it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind, both always with
 * R.layout.fragment_device_settings_home. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract: the subclass finds the views,
 * hands them to the constructor and implements setViewModel, which feeds the one bindable variable
 * that getViewModel reads back.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel;

/**
 * Callers hold this abstract type, but the instance that inflate or bind returns is the subclass
 * the data binding library maps to this layout. That subclass fills every field through the
 * protected constructor.
 */
public abstract class FragmentDeviceSettingsHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout advanceContainer;

  @NonNull
  public final ImageView alarmNarrow;

  @NonNull
  public final TextView alarmStatusTv;

  @NonNull
  public final CardView aovCameraSetting;

  @NonNull
  public final ImageView aovDataTopUpIv;

  @NonNull
  public final RelativeLayout aovDataTopUpRel;

  @NonNull
  public final TextView aovTimeSleepInfoTv;

  @NonNull
  public final ImageView aovTimeSleepIv;

  @NonNull
  public final RelativeLayout aovTimeSleepRel;

  @NonNull
  public final TextView aovTimeSleepTv;

  @NonNull
  public final TextView aovWorkModeInfoTv;

  @NonNull
  public final ImageView aovWorkModeIv;

  @NonNull
  public final RelativeLayout aovWorkModeRel;

  @NonNull
  public final TextView aovWorkModeTv;

  @NonNull
  public final TextView aovaovDataTopUpInfoTv;

  @NonNull
  public final TextView aovaovDataTopUpTv;

  @NonNull
  public final RelativeLayout cameraSettingRel;

  @NonNull
  public final ImageView cloudNarrow;

  @NonNull
  public final ConstraintLayout cloudStatusRel;

  @NonNull
  public final TextView cloudStatusTv;

  @NonNull
  public final CardView commonSettingCV;

  @NonNull
  public final LinearLayout deleteDevice;

  @NonNull
  public final RelativeLayout deviceAlarmRel;

  /**
   * RoundedImageView comes from the makeramen library rather than the platform. Changing its tag
   * in the layout means changing this field type and the matching cast in the subclass together.
   */
  @NonNull
  public final RoundedImageView deviceImgRv;

  @NonNull
  public final RelativeLayout deviceInfoRel;

  @NonNull
  public final ConstraintLayout deviceNameRel;

  @NonNull
  public final TextView deviceNameTxt;

  @NonNull
  public final RelativeLayout deviceRebootRel;

  @NonNull
  public final TextView deviceSNTxt;

  @NonNull
  public final LinearLayout deviceSettingState;

  @NonNull
  public final RelativeLayout deviceShareRel;

  /**
   * Typed as a bare View, so only View methods such as setVisibility are reachable through this
   * field without a cast.
   */
  @NonNull
  public final View dotNewVersion;

  @NonNull
  public final ImageView emailSettingNarrow;

  @NonNull
  public final RelativeLayout emailSettingRl;

  @NonNull
  public final TextView emailSettingTv;

  /**
   * Declared as an AppCompat LinearLayoutCompat, not a RelativeLayout. The cast in the subclass
   * must match the tag in the layout, or construction fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat hardwarRl;

  @NonNull
  public final ImageView ivDeviceStatus;

  @NonNull
  public final TextView messageCloudFree;

  @NonNull
  public final CardView messagePushCV;

  @NonNull
  public final RelativeLayout messagePushRel;

  @NonNull
  public final TextView messagePushTV;

  @NonNull
  public final RelativeLayout motionDetectionRel;

  @NonNull
  public final ImageView moveNarrow;

  @NonNull
  public final ImageView powerManagerNarrow;

  @NonNull
  public final RelativeLayout powerManagerRel;

  @NonNull
  public final TextView powerManagerTv;

  @NonNull
  public final ImageView pushNarrow;

  @NonNull
  public final TextView pushStatusTv;

  @NonNull
  public final ImageView rebootNarrow;

  @NonNull
  public final TextView recordStatusTv;

  @NonNull
  public final ImageView sdNarrow;

  @NonNull
  public final RelativeLayout sdStorageRl;

  @NonNull
  public final TextView sdStorageTitle;

  @NonNull
  public final CardView settingCV;

  /**
   * Filled from bindings slot 0, the root of the layout. The subclass clears this view's tag after
   * construction and then stores the binding on the root with setRootTag.
   */
  @NonNull
  public final SwipeRefreshLayout settingRefreshView;

  @NonNull
  public final TextView settingTipsTV;

  @NonNull
  public final CardView smarttCV;

  @NonNull
  public final TextView stamrtTipsTV;

  @NonNull
  public final LinearLayout statusLightContainer;

  @NonNull
  public final CardView storageCV;

  @NonNull
  public final TextView storageTV;

  @NonNull
  public final ImageView timeNarrow;

  @NonNull
  public final RelativeLayout timeZoonRl;

  @NonNull
  public final TextView timeZoonTv;

  @NonNull
  public final ImageView topRightIv;

  @NonNull
  public final TextView tvCameraAlarm;

  @NonNull
  public final TextView tvCommonSetting;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvFirmVersion;

  @NonNull
  public final TextView tvStatusLight;

  @NonNull
  public final ImageView versionNarrow;

  @NonNull
  public final LinearLayout volumeSettingContainer;

  @NonNull
  public final LinearLayout wifiSettingContainer;

  @Bindable
  protected DeviceSettingModel mViewModel;

  /**
   * Parameters arrive in the same alphabetical order as the fields, so adding a view means
   * inserting it at the matching position here and in the subclass's argument list.
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 1.
   */
  protected FragmentDeviceSettingsHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout advanceContainer, ImageView alarmNarrow,
      TextView alarmStatusTv, CardView aovCameraSetting, ImageView aovDataTopUpIv,
      RelativeLayout aovDataTopUpRel, TextView aovTimeSleepInfoTv, ImageView aovTimeSleepIv,
      RelativeLayout aovTimeSleepRel, TextView aovTimeSleepTv, TextView aovWorkModeInfoTv,
      ImageView aovWorkModeIv, RelativeLayout aovWorkModeRel, TextView aovWorkModeTv,
      TextView aovaovDataTopUpInfoTv, TextView aovaovDataTopUpTv, RelativeLayout cameraSettingRel,
      ImageView cloudNarrow, ConstraintLayout cloudStatusRel, TextView cloudStatusTv,
      CardView commonSettingCV, LinearLayout deleteDevice, RelativeLayout deviceAlarmRel,
      RoundedImageView deviceImgRv, RelativeLayout deviceInfoRel, ConstraintLayout deviceNameRel,
      TextView deviceNameTxt, RelativeLayout deviceRebootRel, TextView deviceSNTxt,
      LinearLayout deviceSettingState, RelativeLayout deviceShareRel, View dotNewVersion,
      ImageView emailSettingNarrow, RelativeLayout emailSettingRl, TextView emailSettingTv,
      LinearLayoutCompat hardwarRl, ImageView ivDeviceStatus, TextView messageCloudFree,
      CardView messagePushCV, RelativeLayout messagePushRel, TextView messagePushTV,
      RelativeLayout motionDetectionRel, ImageView moveNarrow, ImageView powerManagerNarrow,
      RelativeLayout powerManagerRel, TextView powerManagerTv, ImageView pushNarrow,
      TextView pushStatusTv, ImageView rebootNarrow, TextView recordStatusTv, ImageView sdNarrow,
      RelativeLayout sdStorageRl, TextView sdStorageTitle, CardView settingCV,
      SwipeRefreshLayout settingRefreshView, TextView settingTipsTV, CardView smarttCV,
      TextView stamrtTipsTV, LinearLayout statusLightContainer, CardView storageCV,
      TextView storageTV, ImageView timeNarrow, RelativeLayout timeZoonRl, TextView timeZoonTv,
      ImageView topRightIv, TextView tvCameraAlarm, TextView tvCommonSetting,
      TextView tvDeviceStatus, TextView tvFirmVersion, TextView tvStatusLight,
      ImageView versionNarrow, LinearLayout volumeSettingContainer,
      LinearLayout wifiSettingContainer) {
    // The base constructor must run first, storing the root view and component and sizing the
    // observer slots, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain one-to-one copies with no checks, so a wrong cast shows up in the subclass, not here.
    this.advanceContainer = advanceContainer;
    this.alarmNarrow = alarmNarrow;
    this.alarmStatusTv = alarmStatusTv;
    this.aovCameraSetting = aovCameraSetting;
    this.aovDataTopUpIv = aovDataTopUpIv;
    this.aovDataTopUpRel = aovDataTopUpRel;
    this.aovTimeSleepInfoTv = aovTimeSleepInfoTv;
    this.aovTimeSleepIv = aovTimeSleepIv;
    this.aovTimeSleepRel = aovTimeSleepRel;
    this.aovTimeSleepTv = aovTimeSleepTv;
    this.aovWorkModeInfoTv = aovWorkModeInfoTv;
    this.aovWorkModeIv = aovWorkModeIv;
    this.aovWorkModeRel = aovWorkModeRel;
    this.aovWorkModeTv = aovWorkModeTv;
    this.aovaovDataTopUpInfoTv = aovaovDataTopUpInfoTv;
    this.aovaovDataTopUpTv = aovaovDataTopUpTv;
    this.cameraSettingRel = cameraSettingRel;
    this.cloudNarrow = cloudNarrow;
    this.cloudStatusRel = cloudStatusRel;
    this.cloudStatusTv = cloudStatusTv;
    this.commonSettingCV = commonSettingCV;
    this.deleteDevice = deleteDevice;
    this.deviceAlarmRel = deviceAlarmRel;
    this.deviceImgRv = deviceImgRv;
    this.deviceInfoRel = deviceInfoRel;
    this.deviceNameRel = deviceNameRel;
    this.deviceNameTxt = deviceNameTxt;
    this.deviceRebootRel = deviceRebootRel;
    this.deviceSNTxt = deviceSNTxt;
    this.deviceSettingState = deviceSettingState;
    this.deviceShareRel = deviceShareRel;
    this.dotNewVersion = dotNewVersion;
    this.emailSettingNarrow = emailSettingNarrow;
    this.emailSettingRl = emailSettingRl;
    this.emailSettingTv = emailSettingTv;
    this.hardwarRl = hardwarRl;
    this.ivDeviceStatus = ivDeviceStatus;
    this.messageCloudFree = messageCloudFree;
    this.messagePushCV = messagePushCV;
    this.messagePushRel = messagePushRel;
    this.messagePushTV = messagePushTV;
    this.motionDetectionRel = motionDetectionRel;
    this.moveNarrow = moveNarrow;
    this.powerManagerNarrow = powerManagerNarrow;
    this.powerManagerRel = powerManagerRel;
    this.powerManagerTv = powerManagerTv;
    this.pushNarrow = pushNarrow;
    this.pushStatusTv = pushStatusTv;
    this.rebootNarrow = rebootNarrow;
    this.recordStatusTv = recordStatusTv;
    this.sdNarrow = sdNarrow;
    this.sdStorageRl = sdStorageRl;
    this.sdStorageTitle = sdStorageTitle;
    this.settingCV = settingCV;
    this.settingRefreshView = settingRefreshView;
    this.settingTipsTV = settingTipsTV;
    this.smarttCV = smarttCV;
    this.stamrtTipsTV = stamrtTipsTV;
    this.statusLightContainer = statusLightContainer;
    this.storageCV = storageCV;
    this.storageTV = storageTV;
    this.timeNarrow = timeNarrow;
    this.timeZoonRl = timeZoonRl;
    this.timeZoonTv = timeZoonTv;
    this.topRightIv = topRightIv;
    this.tvCameraAlarm = tvCameraAlarm;
    this.tvCommonSetting = tvCommonSetting;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvFirmVersion = tvFirmVersion;
    this.tvStatusLight = tvStatusLight;
    this.versionNarrow = versionNarrow;
    this.volumeSettingContainer = volumeSettingContainer;
    this.wifiSettingContainer = wifiSettingContainer;
  }

  /**
   * Abstract so that the subclass decides what storing a new model triggers; the subclass shown
   * only stores it.
   */
  public abstract void setViewModel(@Nullable DeviceSettingModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null if nothing was set or null was passed.
   */
  @Nullable
  public DeviceSettingModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the component set through DataBindingUtil.setDefaultComponent, or null when none was set.
   * When attachToRoot is true the new view is added to root; when false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentDeviceSettingsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass a specific binding component. inflateInternal inflates the layout and
   * returns the binding for it, cast to this type.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceSettingsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceSettingsHomeBinding>inflateInternal(inflater, R.layout.fragment_device_settings_home, root, attachToRoot, component);
  }

  /**
   * For when there is no parent container yet; the result is not attached anywhere.
   */
  @NonNull
  public static FragmentDeviceSettingsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing null and false means the root view gets no parent layout parameters until it is added
   * to a container.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceSettingsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceSettingsHomeBinding>inflateInternal(inflater, R.layout.fragment_device_settings_home, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout; it uses the default component, as
   * inflate does.
   */
  public static FragmentDeviceSettingsHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind builds the binding for the given layout id. The cast assumes the view was
   * inflated from fragment_device_settings_home.
   */
  @Deprecated
  public static FragmentDeviceSettingsHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDeviceSettingsHomeBinding)bind(component, view, R.layout.fragment_device_settings_home);
  }
}
