/*
 * Typed handle over fragment_nvr_record_plan that keeps final references to the two recording
 * rows' views and a bindable view model slot. The concrete binding passes the views in through the
 * protected constructor and implements setViewModel. getViewModel returns the stored model, or
 * null before one is set. Each static factory inflates or binds this one layout through
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is passed.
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

import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel;
import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Views of the NVR record plan home: the timed and the intelligent recording rows, each with title,
 * state text and arrow. The layout reads the view model for the state texts.
 */
public abstract class FragmentNvrRecordPlanBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView intelligentArrow;

  @NonNull
  public final AppCompatTextView intelligentTv;

  @NonNull
  public final AppCompatTextView intelligentTvTitle;

  @NonNull
  public final AppCompatImageView timedRecordArrow;

  @NonNull
  public final AppCompatTextView timedRecordTv;

  @NonNull
  public final AppCompatTextView timedRecordTvTitle;

  /**
   * Written only by the subclass's setViewModel, and stays null until then.
   */
  @Bindable
  protected NVRRecordPlanViewModel mViewModel;

  /**
   * Views arrive in name order, the intelligent row first and then the timed row. A subclass must
   * match this order, because the text views share one type and a swapped pair would still compile
   * and fill the wrong row.
   */
  protected FragmentNvrRecordPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView intelligentArrow, AppCompatTextView intelligentTv,
      AppCompatTextView intelligentTvTitle, AppCompatImageView timedRecordArrow,
      AppCompatTextView timedRecordTv, AppCompatTextView timedRecordTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.intelligentArrow = intelligentArrow;
    this.intelligentTv = intelligentTv;
    this.intelligentTvTitle = intelligentTvTitle;
    this.timedRecordArrow = timedRecordArrow;
    this.timedRecordTv = timedRecordTv;
    this.timedRecordTvTitle = timedRecordTvTitle;
  }

  /**
   * Supplied by the concrete binding for this layout.
   */
  public abstract void setViewModel(@Nullable NVRRecordPlanViewModel viewModel);

  /**
   * Returns null until a model has been set.
   */
  @Nullable
  public NVRRecordPlanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNvrRecordPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of fragment_nvr_record_plan; null uses none.
   */
  @NonNull
  @Deprecated
  public static FragmentNvrRecordPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding inflateInternal builds; the type argument only fixes the
    // return type.
    return ViewDataBinding.<FragmentNvrRecordPlanBinding>inflateInternal(inflater, R.layout.fragment_nvr_record_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNvrRecordPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given a container's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNvrRecordPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The component goes to inflateInternal unchanged, together with a null parent and
    // attachToRoot false.
    return ViewDataBinding.<FragmentNvrRecordPlanBinding>inflateInternal(inflater, R.layout.fragment_nvr_record_plan, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_nvr_record_plan.
   */
  public static FragmentNvrRecordPlanBinding bind(@NonNull View view) {
    // Binds with the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNvrRecordPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the layout id to resolve to this class's concrete binding.
    return (FragmentNvrRecordPlanBinding)bind(component, view, R.layout.fragment_nvr_record_plan);
  }
}
