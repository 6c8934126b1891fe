/*
 * Declares the binding for the fragment_test_baseplayerview layout and holds its player view and
 * three buttons as final fields. The static inflate and bind methods are the entry points. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads, which hand the layout resource to ViewDataBinding to build the concrete
 * binding.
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

public abstract class FragmentTestBaseplayerviewBinding extends ViewDataBinding {
  @NonNull
  public final BaseLongSePlayerView basePlayerView;

  @NonNull
  public final Button dismissLoading;

  @NonNull
  public final Button dismissOnReady;

  @NonNull
  public final Button showLoading;

  /**
   * Only subclasses call this, passing views already located in the inflated layout;
   * _localFieldCount is how many observable slots the base class keeps.
   */
  protected FragmentTestBaseplayerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseLongSePlayerView basePlayerView, Button dismissLoading,
      Button dismissOnReady, Button showLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basePlayerView = basePlayerView;
    this.dismissLoading = dismissLoading;
    this.dismissOnReady = dismissOnReady;
    this.showLoading = showLoading;
  }

  /**
   * With a non-null parent and attachToParent true, the inflated root is added to parent; in both
   * cases the binding for the layout is returned.
   */
  @NonNull
  public static FragmentTestBaseplayerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestBaseplayerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentTestBaseplayerviewBinding>inflateInternal(inflater, R.layout.fragment_test_baseplayerview, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the caller must add binding.getRoot() to a view hierarchy.
   */
  @NonNull
  public static FragmentTestBaseplayerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestBaseplayerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTestBaseplayerviewBinding>inflateInternal(inflater, R.layout.fragment_test_baseplayerview, null, false, component);
  }

  /**
   * Expects the root view of an already inflated fragment_test_baseplayerview layout.
   */
  public static FragmentTestBaseplayerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestBaseplayerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTestBaseplayerviewBinding)bind(component, view, R.layout.fragment_test_baseplayerview);
  }
}
