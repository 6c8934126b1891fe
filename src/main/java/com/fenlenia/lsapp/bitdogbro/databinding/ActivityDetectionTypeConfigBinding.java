/*
 * Holds the views of R.layout.activity_detection_type_config, four checkboxes and a TitleView,
 * together with an NVRChannelDetectionViewModel for the layout to bind against. The views are
 * final and set once by the constructor. The view model lives in mViewModel, which the concrete
 * subclass writes through setViewModel and getViewModel reads back. Static inflate and bind
 * factories create the binding or attach it to an existing view, forwarding
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel;
import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.view.TitleView;

public abstract class ActivityDetectionTypeConfigBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkboxCar;

  @NonNull
  public final AppCompatCheckBox checkboxHumman;

  @NonNull
  public final AppCompatCheckBox checkboxMotion;

  @NonNull
  public final AppCompatCheckBox checkboxPet;

  @NonNull
  public final TitleView titleView;

  @Bindable
  protected NVRChannelDetectionViewModel mViewModel;

  protected ActivityDetectionTypeConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox checkboxCar, AppCompatCheckBox checkboxHumman,
      AppCompatCheckBox checkboxMotion, AppCompatCheckBox checkboxPet, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxCar = checkboxCar;
    this.checkboxHumman = checkboxHumman;
    this.checkboxMotion = checkboxMotion;
    this.checkboxPet = checkboxPet;
    this.titleView = titleView;
  }

  /**
   * Abstract here, so how the value is stored and when the views refresh is decided by the
   * subclass. The parameter accepts null.
   */
  public abstract void setViewModel(@Nullable NVRChannelDetectionViewModel viewModel);

  @Nullable
  public NVRChannelDetectionViewModel getViewModel() {
    // Returns null if setViewModel has not been called or was last called with null.
    return mViewModel;
  }

  @NonNull
  public static ActivityDetectionTypeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetectionTypeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetectionTypeConfigBinding>inflateInternal(inflater, R.layout.activity_detection_type_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetectionTypeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetectionTypeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityDetectionTypeConfigBinding>inflateInternal(inflater, R.layout.activity_detection_type_config, null, false, component);
  }

  public static ActivityDetectionTypeConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetectionTypeConfigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base binding returned for this layout id.
    return (ActivityDetectionTypeConfigBinding)bind(component, view, R.layout.activity_detection_type_config);
  }
}
