/*
 * Typed handle over fragment_nvr_surveillance that holds twelve final view references and a
 * bindable view model slot. The concrete binding fills the fields through the protected
 * constructor and implements setViewModel. getViewModel only reads back what that setter stored.
 * The static inflate and bind methods all resolve this layout through ViewDataBinding, passing
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel;
import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Views of the NVR surveillance (arming) home: one row each for push notifications, buzzer, email
 * alerts and camera alarm, with title, state text and arrow. The layout reads the view model for the
 * state texts.
 */
public abstract class FragmentNvrSurveillanceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView buzArrow;

  @NonNull
  public final AppCompatTextView buzTv;

  @NonNull
  public final AppCompatTextView buzTvTitle;

  @NonNull
  public final AppCompatImageView caArrow;

  @NonNull
  public final AppCompatTextView caTv;

  @NonNull
  public final AppCompatTextView caTvTitle;

  @NonNull
  public final AppCompatImageView emailArrow;

  @NonNull
  public final AppCompatTextView emailTv;

  @NonNull
  public final AppCompatTextView emailTvTitle;

  @NonNull
  public final AppCompatImageView pushArrow;

  @NonNull
  public final AppCompatTextView pushTv;

  @NonNull
  public final AppCompatTextView pushTvTitle;

  /**
   * Null until setViewModel stores a model. The concrete binding reads every state text from it,
   * so while it is null each row shows its closed text.
   */
  @Bindable
  protected NVRSurveillanceViewModel mViewModel;

  /**
   * Parameters come in name order (buzzer, camera alarm, email, push), not in the order of the
   * rows on screen. A subclass must pass each view in exactly this order, because swapping two
   * views of the same type would still compile and bind the wrong row.
   */
  protected FragmentNvrSurveillanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView buzArrow, AppCompatTextView buzTv,
      AppCompatTextView buzTvTitle, AppCompatImageView caArrow, AppCompatTextView caTv,
      AppCompatTextView caTvTitle, AppCompatImageView emailArrow, AppCompatTextView emailTv,
      AppCompatTextView emailTvTitle, AppCompatImageView pushArrow, AppCompatTextView pushTv,
      AppCompatTextView pushTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buzArrow = buzArrow;
    this.buzTv = buzTv;
    this.buzTvTitle = buzTvTitle;
    this.caArrow = caArrow;
    this.caTv = caTv;
    this.caTvTitle = caTvTitle;
    this.emailArrow = emailArrow;
    this.emailTv = emailTv;
    this.emailTvTitle = emailTvTitle;
    this.pushArrow = pushArrow;
    this.pushTv = pushTv;
    this.pushTvTitle = pushTvTitle;
  }

  /**
   * In the concrete binding this also registers the model for change notices and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable NVRSurveillanceViewModel viewModel);

  @Nullable
  public NVRSurveillanceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNvrSurveillanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component reaches any binding adapters of the layout; it is null unless one was
    // set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of fragment_nvr_surveillance; null uses none.
   */
  @NonNull
  @Deprecated
  public static FragmentNvrSurveillanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, and the generic argument fixes
    // the type.
    return ViewDataBinding.<FragmentNvrSurveillanceBinding>inflateInternal(inflater, R.layout.fragment_nvr_surveillance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNvrSurveillanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNvrSurveillanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNvrSurveillanceBinding>inflateInternal(inflater, R.layout.fragment_nvr_surveillance, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_nvr_surveillance.
   */
  public static FragmentNvrSurveillanceBinding bind(@NonNull View view) {
    // Binds with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNvrSurveillanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id resolves to this layout's concrete binding.
    return (FragmentNvrSurveillanceBinding)bind(component, view, R.layout.fragment_nvr_surveillance);
  }
}
