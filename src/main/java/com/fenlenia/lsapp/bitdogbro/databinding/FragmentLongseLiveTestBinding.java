/*
 * Holds the VideoView of fragment_longse_live_test and static ways to obtain a binding. The
 * inflate overloads end in ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads end in ViewDataBinding.bind. The subclass finds the VideoView and hands it to the
 * protected constructor, which assigns the final field once.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Views of fragment_longse_live_test: the video view.
 * It declares no variables; the views are only looked up.
 */
public abstract class FragmentLongseLiveTestBinding extends ViewDataBinding {
  @NonNull
  public final VideoView videoView;

  /**
   * _localFieldCount is passed to the parent unchanged; the subclass passes 0.
   */
  protected FragmentLongseLiveTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentLongseLiveTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // True adds the tree to root. False leaves it detached and uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of fragment_longse_live_test; null uses none.
   */
  @NonNull
  @Deprecated
  public static FragmentLongseLiveTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLongseLiveTestBinding>inflateInternal(inflater, R.layout.fragment_longse_live_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLongseLiveTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLongseLiveTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as passing a null container with attachToRoot false.
    return ViewDataBinding.<FragmentLongseLiveTestBinding>inflateInternal(inflater, R.layout.fragment_longse_live_test, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_longse_live_test.
   */
  public static FragmentLongseLiveTestBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLongseLiveTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding for this layout id, and the cast narrows it.
    return (FragmentLongseLiveTestBinding)bind(component, view, R.layout.fragment_longse_live_test);
  }
}
