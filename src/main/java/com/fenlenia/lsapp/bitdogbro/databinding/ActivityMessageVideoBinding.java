package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Binding of activity_message_video. No code reads a view of it, so it holds only the root.
 * It declares no variables; the views are only looked up.
 */
public abstract class ActivityMessageVideoBinding extends ViewDataBinding {
  protected ActivityMessageVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMessageVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of activity_message_video; null uses none.
   */
  @NonNull
  @Deprecated
  public static ActivityMessageVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageVideoBinding>inflateInternal(inflater, R.layout.activity_message_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageVideoBinding>inflateInternal(inflater, R.layout.activity_message_video, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_message_video.
   */
  public static ActivityMessageVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMessageVideoBinding)bind(component, view, R.layout.activity_message_video);
  }
}
