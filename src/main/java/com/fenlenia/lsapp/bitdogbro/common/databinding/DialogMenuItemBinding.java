package com.fenlenia.lsapp.bitdogbro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Views of one row of dialog_menu_list_layout: the root, which takes the row click, the text and the
 * divider under it.
 * It declares no variables; the views are only looked up.
 */
public abstract class DialogMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final View menuDialogLine;

  @NonNull
  public final TextView menuDialogText;

  @NonNull
  public final LinearLayout rootView;

  protected DialogMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View menuDialogLine, TextView menuDialogText, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuDialogLine = menuDialogLine;
    this.menuDialogText = menuDialogText;
    this.rootView = rootView;
  }

  @NonNull
  public static DialogMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of dialog_menu_item; null uses none.
   */
  @NonNull
  @Deprecated
  public static DialogMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMenuItemBinding>inflateInternal(inflater, R.layout.dialog_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogMenuItemBinding>inflateInternal(inflater, R.layout.dialog_menu_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_menu_item.
   */
  public static DialogMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMenuItemBinding)bind(component, view, R.layout.dialog_menu_item);
  }
}
