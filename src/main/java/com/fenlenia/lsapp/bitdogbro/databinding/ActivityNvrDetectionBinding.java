/*
 * Gives typed access to the views of the activity_nvr_detection layout and holds three bound
 * variables: an audio config, a light config and a channel detection view model. Callers get an
 * instance through the static inflate or bind methods, which go through the data binding library,
 * and then pass the variables in through the abstract setters. The subclass decides which views
 * change when a variable changes. This class only keeps the view references and returns the last
 * stored variables from its getters.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.bean.response.nvr.NVRChannelAudioConfig;
import com.hs.smart.bean.response.nvr.NVRChannelLightConfig;
import com.hs.smart.view.TitleView;

/**
 * The view fields are final and set once in the constructor, so the references stay the same for
 * the life of the binding.
 */
public abstract class ActivityNvrDetectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alarmAreaContainer;

  @NonNull
  public final LinearLayout alarmDetectionTimeContainer;

  @NonNull
  public final LinearLayout alarmLightLl;

  @NonNull
  public final LinearLayout alarmSoundLl;

  @NonNull
  public final TextView alarmSoundVolume;

  @NonNull
  public final CardView detectionSensContainer;

  @NonNull
  public final LinearLayout detectionTypeContainer;

  @NonNull
  public final SwitchMaterial lightSwitch;

  @NonNull
  public final LinearLayout soundAndLightLl;

  @NonNull
  public final AppCompatTextView soundAndLightTv;

  @NonNull
  public final SeekBar soundSeekbar;

  @NonNull
  public final SwitchMaterial soundSwitch;

  @NonNull
  public final TitleView titleView;

  /**
   * The subclass setters store these three values, and the getters return whatever was stored
   * last, which is null until a setter runs.
   */
  @Bindable
  protected NVRChannelAudioConfig mAudioConfig;

  @Bindable
  protected NVRChannelLightConfig mLightConfig;

  @Bindable
  protected NVRChannelDetectionViewModel mViewModel;

  /**
   * _localFieldCount is how many observable objects the subclass watches. The view arguments are
   * the views the subclass found in the inflated tree.
   */
  protected ActivityNvrDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alarmAreaContainer, LinearLayout alarmDetectionTimeContainer,
      LinearLayout alarmLightLl, LinearLayout alarmSoundLl, TextView alarmSoundVolume,
      CardView detectionSensContainer, LinearLayout detectionTypeContainer,
      SwitchMaterial lightSwitch, LinearLayout soundAndLightLl, AppCompatTextView soundAndLightTv,
      SeekBar soundSeekbar, SwitchMaterial soundSwitch, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmAreaContainer = alarmAreaContainer;
    this.alarmDetectionTimeContainer = alarmDetectionTimeContainer;
    this.alarmLightLl = alarmLightLl;
    this.alarmSoundLl = alarmSoundLl;
    this.alarmSoundVolume = alarmSoundVolume;
    this.detectionSensContainer = detectionSensContainer;
    this.detectionTypeContainer = detectionTypeContainer;
    this.lightSwitch = lightSwitch;
    this.soundAndLightLl = soundAndLightLl;
    this.soundAndLightTv = soundAndLightTv;
    this.soundSeekbar = soundSeekbar;
    this.soundSwitch = soundSwitch;
    this.titleView = titleView;
  }

  /**
   * The shown implementation stores the value and requests a rebind, so the views are updated in a
   * later binding pass, not inside this call.
   */
  public abstract void setAudioConfig(@Nullable NVRChannelAudioConfig audioConfig);

  @Nullable
  public NVRChannelAudioConfig getAudioConfig() {
    return mAudioConfig;
  }

  public abstract void setLightConfig(@Nullable NVRChannelLightConfig lightConfig);

  @Nullable
  public NVRChannelLightConfig getLightConfig() {
    return mLightConfig;
  }

  public abstract void setViewModel(@Nullable NVRChannelDetectionViewModel viewModel);

  @Nullable
  public NVRChannelDetectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and inflates with no parent, so the returned root is not
   * attached to anything.
   */
  @NonNull
  public static ActivityNvrDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNvrDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNvrDetectionBinding>inflateInternal(inflater, R.layout.activity_nvr_detection, null, false, component);
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActivityNvrDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNvrDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNvrDetectionBinding>inflateInternal(inflater, R.layout.activity_nvr_detection, root, attachToRoot, component);
  }

  /**
   * Binds a view tree that is already inflated, such as one set with setContentView, using the
   * default component.
   */
  @NonNull
  public static ActivityNvrDetectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNvrDetectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view. The result is then cast to
    // this type.
    return (ActivityNvrDetectionBinding)bind(component, view, R.layout.activity_nvr_detection);
  }
}
