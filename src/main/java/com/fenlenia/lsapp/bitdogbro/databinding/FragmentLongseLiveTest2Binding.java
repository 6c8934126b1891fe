/*
 * Holds the ViewPager2 of fragment_longse_live_test2 and static ways to obtain a binding. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind
 * overload ends in ViewDataBinding.bind. The subclass finds the pager and gives it to the
 * protected constructor, which sets the final field once.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Views of fragment_longse_live_test2: the pager of NVR channels.
 * It declares no variables; the views are only looked up.
 */
public abstract class FragmentLongseLiveTest2Binding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * _localFieldCount goes straight to the parent; the subclass passes 0.
   */
  protected FragmentLongseLiveTest2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewpager2 = viewpager2;
  }

  @NonNull
  public static FragmentLongseLiveTest2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the tree to root. False keeps it detached but uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of fragment_longse_live_test2; null uses none.
   */
  @NonNull
  @Deprecated
  public static FragmentLongseLiveTest2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLongseLiveTest2Binding>inflateInternal(inflater, R.layout.fragment_longse_live_test2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLongseLiveTest2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLongseLiveTest2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to a null container with attachToRoot false.
    return ViewDataBinding.<FragmentLongseLiveTest2Binding>inflateInternal(inflater, R.layout.fragment_longse_live_test2, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_longse_live_test2.
   */
  public static FragmentLongseLiveTest2Binding bind(@NonNull View view) {
    // The default component is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLongseLiveTest2Binding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding for this id, and the cast narrows it.
    return (FragmentLongseLiveTest2Binding)bind(component, view, R.layout.fragment_longse_live_test2);
  }
}
