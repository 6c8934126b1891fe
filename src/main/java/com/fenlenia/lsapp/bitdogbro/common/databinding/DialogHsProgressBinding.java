/*
 * Gives typed handles to the three views of the dialog_hs_progress layout. inflate builds a new
 * tree from the layout and bind wraps an existing one. Both go through ViewDataBinding, which
 * hands the found views to the protected constructor. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads that take one.
 */
package com.fenlenia.lsapp.bitdogbro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Views of dialog_hs_progress: the title, the progress bar (0 to 100) and the percent text.
 * It declares no variables; the views are only looked up.
 */
public abstract class DialogHsProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogProgressTitle;

  @NonNull
  public final TextView dialogProgressTv;

  @NonNull
  public final ProgressBar dialogProgressView;

  /**
   * Only subclasses call this. The parameters are in name order (title, tv, view), which differs
   * from the order the ids have in the layout's slot table.
   */
  protected DialogHsProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogProgressTitle, TextView dialogProgressTv, ProgressBar dialogProgressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogProgressTitle = dialogProgressTitle;
    this.dialogProgressTv = dialogProgressTv;
    this.dialogProgressView = dialogProgressView;
  }

  @NonNull
  public static DialogHsProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of dialog_hs_progress; null uses none.
   */
  @NonNull
  @Deprecated
  public static DialogHsProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies the layout params for the
    // new root and does not receive the view.
    return ViewDataBinding.<DialogHsProgressBinding>inflateInternal(inflater, R.layout.dialog_hs_progress, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHsProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false means the new tree stays detached, and the layout_
    // attributes on its root are not applied.
    return ViewDataBinding.<DialogHsProgressBinding>inflateInternal(inflater, R.layout.dialog_hs_progress, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_hs_progress.
   */
  public static DialogHsProgressBinding bind(@NonNull View view) {
    // The view should be the root of a tree already inflated from dialog_hs_progress; it is
    // matched by layout id in the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHsProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogHsProgressBinding)bind(component, view, R.layout.dialog_hs_progress);
  }
}
