package com.fenlenia.lsapp.bitdogbro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Views of one cell of the device operation grid: the icon in its container with the red dot, the
 * notification switch that replaces the icon for the notification item, and the label.
 * It declares no variables; the views are only looked up.
 */
public abstract class ItemHomeOptDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView text;

  protected ItemHomeOptDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, FrameLayout iconContainer, ImageView ivRedDot,
      SwitchCompat switchNotification, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.ivRedDot = ivRedDot;
    this.switchNotification = switchNotification;
    this.text = text;
  }

  @NonNull
  public static ItemHomeOptDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of item_home_opt_dialog; null uses none.
   */
  @NonNull
  @Deprecated
  public static ItemHomeOptDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeOptDialogBinding>inflateInternal(inflater, R.layout.item_home_opt_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeOptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeOptDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeOptDialogBinding>inflateInternal(inflater, R.layout.item_home_opt_dialog, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_home_opt_dialog.
   */
  public static ItemHomeOptDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeOptDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeOptDialogBinding)bind(component, view, R.layout.item_home_opt_dialog);
  }
}
