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
 * Binding of message_detail_player. MessageDetailPlayerFragment reads no view of it, so it holds only
 * the root.
 * It declares no variables; the views are only looked up.
 */
public abstract class MessageDetailPlayerBinding extends ViewDataBinding {
  protected MessageDetailPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MessageDetailPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of message_detail_player; null uses none.
   */
  @NonNull
  @Deprecated
  public static MessageDetailPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageDetailPlayerBinding>inflateInternal(inflater, R.layout.message_detail_player, root, attachToRoot, component);
  }

  @NonNull
  public static MessageDetailPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageDetailPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MessageDetailPlayerBinding>inflateInternal(inflater, R.layout.message_detail_player, null, false, component);
  }

  /**
   * The view must be the root of an inflated message_detail_player.
   */
  public static MessageDetailPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageDetailPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (MessageDetailPlayerBinding)bind(component, view, R.layout.message_detail_player);
  }
}
