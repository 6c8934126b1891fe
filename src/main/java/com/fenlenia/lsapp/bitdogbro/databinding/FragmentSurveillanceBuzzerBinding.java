/*
 * Gives typed access to the buzzer notice text and buzzer switch of fragment_surveillance_buzzer,
 * and carries the layout's one variable, an NVRSurveillanceViewModel. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with this layout id, and bind wraps an already inflated tree.
 * Each uses DataBindingUtil's default component when none is given. Subclasses implement
 * setViewModel; getViewModel only reads the protected mViewModel field.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;

import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel;
import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Views of the NVR buzzer page: the buzzer switch and the notice under it. The layout reads the view
 * model for the switch.
 */
public abstract class FragmentSurveillanceBuzzerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView buzzerNotice;

  @NonNull
  public final SwitchMaterial buzzerSwitch;

  @Bindable
  protected NVRSurveillanceViewModel mViewModel;

  /**
   * Subclasses pass the two views they look up by id in this order: the notice text first, then
   * the switch.
   */
  protected FragmentSurveillanceBuzzerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView buzzerNotice, SwitchMaterial buzzerSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buzzerNotice = buzzerNotice;
    this.buzzerSwitch = buzzerSwitch;
  }

  public abstract void setViewModel(@Nullable NVRSurveillanceViewModel viewModel);

  @Nullable
  public NVRSurveillanceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSurveillanceBuzzerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of fragment_surveillance_buzzer; null uses none.
   */
  @NonNull
  @Deprecated
  public static FragmentSurveillanceBuzzerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the new tree, and with attachToRoot true the tree is also
    // added to it.
    return ViewDataBinding.<FragmentSurveillanceBuzzerBinding>inflateInternal(inflater, R.layout.fragment_surveillance_buzzer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSurveillanceBuzzerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurveillanceBuzzerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSurveillanceBuzzerBinding>inflateInternal(inflater, R.layout.fragment_surveillance_buzzer, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_surveillance_buzzer.
   */
  public static FragmentSurveillanceBuzzerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSurveillanceBuzzerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id decides which binding class is built for the view.
    return (FragmentSurveillanceBuzzerBinding)bind(component, view, R.layout.fragment_surveillance_buzzer);
  }
}
