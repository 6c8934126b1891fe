/*
 * Gives typed access to the title, message and button views of the dialog_one_button_tip layout
 * through static inflate and bind factories that all pass R.layout.dialog_one_button_tip to the
 * ViewDataBinding helpers. Each overload without a component argument looks up DataBindingUtil's
 * default component and forwards to its deprecated twin, so each factory has one path to
 * inflateInternal or bind. The fields are final and filled once by the subclass constructor in
 * DialogOneButtonTipBindingImpl.
 */
package com.fenlenia.lsapp.bitdogbro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Views of dialog_one_button_tip: title, message and the single button.
 * It declares no variables; the views are only looked up.
 */
public abstract class DialogOneButtonTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogOneButtonClick;

  @NonNull
  public final TextView dialogOneButtonMessage;

  @NonNull
  public final TextView dialogOneButtonTitle;

  /**
   * The three views arrive in the order the fields are declared, not the layout order:
   * DialogOneButtonTipBindingImpl passes slots 3, 2 and 1 for click, message and title.
   */
  protected DialogOneButtonTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogOneButtonClick, TextView dialogOneButtonMessage,
      TextView dialogOneButtonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogOneButtonClick = dialogOneButtonClick;
    this.dialogOneButtonMessage = dialogOneButtonMessage;
    this.dialogOneButtonTitle = dialogOneButtonTitle;
  }

  @NonNull
  public static DialogOneButtonTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of dialog_one_button_tip; null uses none.
   */
  @NonNull
  @Deprecated
  public static DialogOneButtonTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOneButtonTipBinding>inflateInternal(inflater, R.layout.dialog_one_button_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOneButtonTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root keeps none of its layout_ attributes at inflation, so
    // callers that need them should use the three-argument inflate with a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOneButtonTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogOneButtonTipBinding>inflateInternal(inflater, R.layout.dialog_one_button_tip, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_one_button_tip.
   */
  public static DialogOneButtonTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOneButtonTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogOneButtonTipBinding)bind(component, view, R.layout.dialog_one_button_tip);
  }
}
