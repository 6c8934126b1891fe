package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Views of the NVR channel audio page: the microphone switch and, shown only when the channel has a
 * speaker, the speaker volume title and the card with its seek bar.
 * It declares no variables; the views are only looked up.
 */
public abstract class FragmentNvrAudioSettingBinding extends ViewDataBinding {
  @NonNull
  public final CardView audioCv2;

  @NonNull
  public final SeekBar audioSeekbar;

  @NonNull
  public final SwitchCompat audioSwitch;

  @NonNull
  public final AppCompatTextView audioTv2;

  protected FragmentNvrAudioSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView audioCv2, SeekBar audioSeekbar, SwitchCompat audioSwitch,
      AppCompatTextView audioTv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioCv2 = audioCv2;
    this.audioSeekbar = audioSeekbar;
    this.audioSwitch = audioSwitch;
    this.audioTv2 = audioTv2;
  }

  @NonNull
  public static FragmentNvrAudioSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of fragment_nvr_audio_setting; null uses none.
   */
  @NonNull
  @Deprecated
  public static FragmentNvrAudioSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNvrAudioSettingBinding>inflateInternal(inflater, R.layout.fragment_nvr_audio_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNvrAudioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNvrAudioSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNvrAudioSettingBinding>inflateInternal(inflater, R.layout.fragment_nvr_audio_setting, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_nvr_audio_setting.
   */
  public static FragmentNvrAudioSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNvrAudioSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNvrAudioSettingBinding)bind(component, view, R.layout.fragment_nvr_audio_setting);
  }
}
