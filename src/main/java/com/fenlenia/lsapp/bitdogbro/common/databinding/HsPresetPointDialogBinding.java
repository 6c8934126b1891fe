package com.fenlenia.lsapp.bitdogbro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Views of hs_preset_point_dialog: title, the snapshot card and its image, the name field with its
 * clear button, and the left and right buttons with the line between them.
 * It declares no variables; the views are only looked up.
 */
public abstract class HsPresetPointDialogBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvContent;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final View lineVertical;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  protected HsPresetPointDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvContent, EditText editName, ImageView ivClear, ImageView ivContent,
      View lineVertical, TextView tvLeft, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContent = cvContent;
    this.editName = editName;
    this.ivClear = ivClear;
    this.ivContent = ivContent;
    this.lineVertical = lineVertical;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HsPresetPointDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of hs_preset_point_dialog; null uses none.
   */
  @NonNull
  @Deprecated
  public static HsPresetPointDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HsPresetPointDialogBinding>inflateInternal(inflater, R.layout.hs_preset_point_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static HsPresetPointDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HsPresetPointDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HsPresetPointDialogBinding>inflateInternal(inflater, R.layout.hs_preset_point_dialog, null, false, component);
  }

  /**
   * The view must be the root of an inflated hs_preset_point_dialog.
   */
  public static HsPresetPointDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HsPresetPointDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (HsPresetPointDialogBinding)bind(component, view, R.layout.hs_preset_point_dialog);
  }
}
