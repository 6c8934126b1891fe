/*
 * Holds the five views of detection_sensitivity_dialog_menu and the static ways to obtain them.
 * Each inflate overload ends in inflateInternal with that layout id; the shorter ones fill in the
 * default component, and the forms without a parent pass null and no attach. bind wraps a view
 * that is already inflated. The concrete subclass finds the views and passes them into the
 * protected constructor, so each field is fixed once and never null afterwards.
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
 * Views of detection_sensitivity_dialog_menu: the three sensitivity choices (high, middle, low),
 * the cancel button and the empty area above them.
 * It declares no variables; the views are only looked up.
 */
public abstract class DetectionSensitivityDialogMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView sensitivityCancel;

  @NonNull
  public final TextView sensitivityLower;

  @NonNull
  public final TextView sensitivityMiddling;

  @NonNull
  public final TextView sensitivitySenior;

  @NonNull
  public final View sensitivityViewDialog;

  /**
   * The view parameters come in alphabetical order of their field names, not in layout order, and
   * the subclass casts each slot to match.
   */
  protected DetectionSensitivityDialogMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView sensitivityCancel, TextView sensitivityLower,
      TextView sensitivityMiddling, TextView sensitivitySenior, View sensitivityViewDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sensitivityCancel = sensitivityCancel;
    this.sensitivityLower = sensitivityLower;
    this.sensitivityMiddling = sensitivityMiddling;
    this.sensitivitySenior = sensitivitySenior;
    this.sensitivityViewDialog = sensitivityViewDialog;
  }

  @NonNull
  public static DetectionSensitivityDialogMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null unless the
    // app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of detection_sensitivity_dialog_menu; null uses none.
   */
  @NonNull
  @Deprecated
  public static DetectionSensitivityDialogMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When a parent is given with attachToRoot false, the parent only supplies layout params and
    // the returned root is not added to it.
    return ViewDataBinding.<DetectionSensitivityDialogMenuBinding>inflateInternal(inflater, R.layout.detection_sensitivity_dialog_menu, root, attachToRoot, component);
  }

  @NonNull
  public static DetectionSensitivityDialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetectionSensitivityDialogMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params written on the root are not applied until the root is
    // added to a container, such as a dialog window.
    return ViewDataBinding.<DetectionSensitivityDialogMenuBinding>inflateInternal(inflater, R.layout.detection_sensitivity_dialog_menu, null, false, component);
  }

  /**
   * The view must be the root of an inflated detection_sensitivity_dialog_menu.
   */
  public static DetectionSensitivityDialogMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetectionSensitivityDialogMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class is built for the view.
    return (DetectionSensitivityDialogMenuBinding)bind(component, view, R.layout.detection_sensitivity_dialog_menu);
  }
}
