/*
 * Holds the multi-device live player view of fragment_live_player_test and static ways to obtain a
 * binding. Every inflate overload reaches ViewDataBinding.inflateInternal with this layout id, and
 * every bind overload reaches ViewDataBinding.bind. The view itself is found by the subclass and
 * handed once to the protected constructor.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.ilop.mellaza.page.live.MultipleDeviceLivePlayer;
import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Views of fragment_live_player_test: the multi-device live pager.
 * It declares no variables; the views are only looked up.
 */
public abstract class FragmentLivePlayerTestBinding extends ViewDataBinding {
  @NonNull
  public final MultipleDeviceLivePlayer longSeViewPager;

  /**
   * _localFieldCount is forwarded to the parent; the subclass passes 0.
   */
  protected FragmentLivePlayerTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultipleDeviceLivePlayer longSeViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.longSeViewPager = longSeViewPager;
  }

  @NonNull
  public static FragmentLivePlayerTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only shapes the layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of fragment_live_player_test; null uses none.
   */
  @NonNull
  @Deprecated
  public static FragmentLivePlayerTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLivePlayerTestBinding>inflateInternal(inflater, R.layout.fragment_live_player_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLivePlayerTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivePlayerTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null container and false, the same as the one-argument overload.
    return ViewDataBinding.<FragmentLivePlayerTestBinding>inflateInternal(inflater, R.layout.fragment_live_player_test, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_live_player_test.
   */
  public static FragmentLivePlayerTestBinding bind(@NonNull View view) {
    // Passes the default component, which is null unless one has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLivePlayerTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding for this layout id, and the cast narrows it.
    return (FragmentLivePlayerTestBinding)bind(component, view, R.layout.fragment_live_player_test);
  }
}
