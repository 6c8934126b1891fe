/*
 * Exposes the eight views of dialog_work_mode_describe that the code reads: mode icon and name, a
 * close icon, a WorkModeDesView with a text below it, a check box, and cancel and turn-on texts.
 * It also creates the binding from an inflater or from an inflated root. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones,
 * which pass R.layout.dialog_work_mode_describe to ViewDataBinding.inflateInternal or bind. With
 * no variables declared, callers drive the dialog through these references.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of dialog_work_mode_describe that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class DialogWorkModeDescribeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView modeCancel;

  @NonNull
  public final android.widget.ImageView modeClose;

  @NonNull
  public final android.widget.TextView modeDescribeTv;

  /**
   * The subclass casts slot 4 to WorkModeDesView, so the layout element with id modeDescribeView
   * has to be that view class or a subclass of it.
   */
  @NonNull
  public final com.xc.sv360.devicesetting.view.WorkModeDesView modeDescribeView;

  /**
   * A CheckBox, from slot 6; callers can read its checked state directly.
   */
  @NonNull
  public final android.widget.CheckBox modeDotAgain;

  @NonNull
  public final android.widget.ImageView modeIcon;

  @NonNull
  public final android.widget.TextView modeName;

  @NonNull
  public final android.widget.TextView modeTurnOn;

  /**
   * Views arrive in alphabetical field order, while the subclass maps slots to them, for example
   * modeTurnOn from slot 8.
   */
  protected DialogWorkModeDescribeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView modeCancel, android.widget.ImageView modeClose, android.widget.TextView modeDescribeTv, com.xc.sv360.devicesetting.view.WorkModeDesView modeDescribeView, android.widget.CheckBox modeDotAgain, android.widget.ImageView modeIcon, android.widget.TextView modeName, android.widget.TextView modeTurnOn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modeCancel = modeCancel;
    this.modeClose = modeClose;
    this.modeDescribeTv = modeDescribeTv;
    this.modeDescribeView = modeDescribeView;
    this.modeDotAgain = modeDotAgain;
    this.modeIcon = modeIcon;
    this.modeName = modeName;
    this.modeTurnOn = modeTurnOn;
  }

  /**
   * If attachToRoot is false, root only informs layout parameters and the view is not added.
   */
  @NonNull
  public static DialogWorkModeDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWorkModeDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWorkModeDescribeBinding>inflateInternal(inflater, R.layout.dialog_work_mode_describe, root, attachToRoot, component);
  }

  /**
   * Same as inflate(inflater, null, false) using the default component.
   */
  @NonNull
  public static DialogWorkModeDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWorkModeDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogWorkModeDescribeBinding>inflateInternal(inflater, R.layout.dialog_work_mode_describe, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_work_mode_describe, because that layout id
   * decides which binding is cast and returned.
   */
  public static DialogWorkModeDescribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWorkModeDescribeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWorkModeDescribeBinding)bind(component, view, R.layout.dialog_work_mode_describe);
  }
}
