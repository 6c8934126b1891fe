/*
 * Gives typed access to the two views of the dialog_menu_list_layout layout through static inflate
 * and bind factories, all of which end in the ViewDataBinding helpers with
 * R.layout.dialog_menu_list_layout. The overloads without a component fetch DataBindingUtil's
 * default component and hand off to the deprecated ones, so each path reaches inflateInternal or
 * bind with the same layout id. DialogMenuListLayoutBindingImpl is the subclass that fills the
 * final view fields from its constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Views of dialog_menu_list_layout: the menu list and the cancel button.
 * It declares no variables; the views are only looked up.
 */
public abstract class DialogMenuListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView menuCancel;

  @NonNull
  public final RecyclerView menuRecyclerView;

  /**
   * Only subclasses call this, and the view arguments are stored as given.
   * DialogMenuListLayoutBindingImpl passes 0 local fields because it observes nothing.
   */
  protected DialogMenuListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView menuCancel, RecyclerView menuRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuCancel = menuCancel;
    this.menuRecyclerView = menuRecyclerView;
  }

  @NonNull
  public static DialogMenuListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of dialog_menu_list_layout; null uses none.
   */
  @NonNull
  @Deprecated
  public static DialogMenuListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMenuListLayoutBinding>inflateInternal(inflater, R.layout.dialog_menu_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMenuListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This path passes a null parent and attachToRoot false, so LayoutInflater drops the root's
    // layout_ attributes and the caller must add the returned root to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMenuListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogMenuListLayoutBinding>inflateInternal(inflater, R.layout.dialog_menu_list_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_menu_list_layout.
   */
  public static DialogMenuListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMenuListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMenuListLayoutBinding)bind(component, view, R.layout.dialog_menu_list_layout);
  }
}
