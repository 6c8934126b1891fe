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
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Views of dialog_guide1_layout: two guide panels, hidden until the dialog shows the one of its step,
 * each with its button; the second one also lists the ways to add a device.
 * It declares no variables; the views are only looked up.
 */
public abstract class DialogGuide1LayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView guideNextBtn;

  @NonNull
  public final TextView guideNextBtn2;

  @NonNull
  public final RecyclerView rvDevicePairMode;

  @NonNull
  public final LinearLayout userGuide1;

  @NonNull
  public final LinearLayout userGuide2;

  protected DialogGuide1LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView guideNextBtn, TextView guideNextBtn2, RecyclerView rvDevicePairMode,
      LinearLayout userGuide1, LinearLayout userGuide2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideNextBtn = guideNextBtn;
    this.guideNextBtn2 = guideNextBtn2;
    this.rvDevicePairMode = rvDevicePairMode;
    this.userGuide1 = userGuide1;
    this.userGuide2 = userGuide2;
  }

  @NonNull
  public static DialogGuide1LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of dialog_guide1_layout; null uses none.
   */
  @NonNull
  @Deprecated
  public static DialogGuide1LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGuide1LayoutBinding>inflateInternal(inflater, R.layout.dialog_guide1_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGuide1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGuide1LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogGuide1LayoutBinding>inflateInternal(inflater, R.layout.dialog_guide1_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_guide1_layout.
   */
  public static DialogGuide1LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGuide1LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGuide1LayoutBinding)bind(component, view, R.layout.dialog_guide1_layout);
  }
}
