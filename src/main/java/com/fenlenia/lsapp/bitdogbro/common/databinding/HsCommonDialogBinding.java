package com.fenlenia.lsapp.bitdogbro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Views of hs_common_dialog: the root (taps outside the card dismiss), the title, two content texts
 * (normal and small font), the left and right buttons and the line between them.
 * It declares no variables; the views are only looked up.
 */
public abstract class HsCommonDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout dialogRootView;

  @NonNull
  public final View lineVertical;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  protected HsCommonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout dialogRootView, View lineVertical, TextView tvContent, TextView tvContent1,
      TextView tvLeft, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogRootView = dialogRootView;
    this.lineVertical = lineVertical;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HsCommonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of hs_common_dialog; null uses none.
   */
  @NonNull
  @Deprecated
  public static HsCommonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HsCommonDialogBinding>inflateInternal(inflater, R.layout.hs_common_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static HsCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HsCommonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HsCommonDialogBinding>inflateInternal(inflater, R.layout.hs_common_dialog, null, false, component);
  }

  /**
   * The view must be the root of an inflated hs_common_dialog.
   */
  public static HsCommonDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HsCommonDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (HsCommonDialogBinding)bind(component, view, R.layout.hs_common_dialog);
  }
}
