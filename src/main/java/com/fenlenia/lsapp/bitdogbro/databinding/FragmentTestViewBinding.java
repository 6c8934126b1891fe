/*
 * Declares the binding for the fragment_test_view layout and exposes a player view, four TimeRuler
 * views and nine buttons as final fields. The constructor takes them sorted by field name, and
 * concrete subclasses must match that order. Callers get an instance through the static inflate
 * and bind methods. The overloads without a component fill in DataBindingUtil's default component
 * and forward to the deprecated overloads, which pass the layout resource to ViewDataBinding.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.iotplayers.view.BaseLongSePlayerView;
import com.hs.smart.view.TimeRuler;

public abstract class FragmentTestViewBinding extends ViewDataBinding {
  @NonNull
  public final Button dismissLoading;

  @NonNull
  public final Button fullscreen;

  @NonNull
  public final Button loading;

  @NonNull
  public final Button pausePlay;

  @NonNull
  public final BaseLongSePlayerView playerView;

  @NonNull
  public final TimeRuler posTimeRulerHor;

  @NonNull
  public final TimeRuler positiveTimeRuler;

  @NonNull
  public final TimeRuler revTimeRulerHor;

  @NonNull
  public final TimeRuler reverseTimeRuler;

  @NonNull
  public final Button sleep;

  @NonNull
  public final Button startPlay;

  @NonNull
  public final Button startRecord;

  @NonNull
  public final Button stopRecord;

  @NonNull
  public final Button wakeup;

  /**
   * Fourteen views arrive by position, so swapping two arguments of the same type compiles but
   * stores the wrong view in each field. Two TimeRuler views or two buttons are examples.
   */
  protected FragmentTestViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dismissLoading, Button fullscreen, Button loading, Button pausePlay,
      BaseLongSePlayerView playerView, TimeRuler posTimeRulerHor, TimeRuler positiveTimeRuler,
      TimeRuler revTimeRulerHor, TimeRuler reverseTimeRuler, Button sleep, Button startPlay,
      Button startRecord, Button stopRecord, Button wakeup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissLoading = dismissLoading;
    this.fullscreen = fullscreen;
    this.loading = loading;
    this.pausePlay = pausePlay;
    this.playerView = playerView;
    this.posTimeRulerHor = posTimeRulerHor;
    this.positiveTimeRuler = positiveTimeRuler;
    this.revTimeRulerHor = revTimeRulerHor;
    this.reverseTimeRuler = reverseTimeRuler;
    this.sleep = sleep;
    this.startPlay = startPlay;
    this.startRecord = startRecord;
    this.stopRecord = stopRecord;
    this.wakeup = wakeup;
  }

  /**
   * A non-null parent with attachToParent true receives the inflated root; the binding for the
   * layout is returned in both cases.
   */
  @NonNull
  public static FragmentTestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentTestViewBinding>inflateInternal(inflater, R.layout.fragment_test_view, parent, attachToParent, component);
  }

  /**
   * No parent is passed and nothing is attached, leaving the caller to add binding.getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static FragmentTestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTestViewBinding>inflateInternal(inflater, R.layout.fragment_test_view, null, false, component);
  }

  /**
   * Expects the root view of an inflated fragment_test_view layout and uses the default component.
   */
  public static FragmentTestViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTestViewBinding)bind(component, view, R.layout.fragment_test_view);
  }
}
