/*
 * Holds typed references to the views of the fragment_nvr_record_plan_list layout, plus one
 * view-model slot, and offers static factories that build the binding. A binding is built either
 * by inflating that layout or by wrapping a view already inflated from it. Every factory goes
 * through ViewDataBinding, which creates the concrete FragmentNvrRecordPlanListBindingImpl and
 * passes the located views to the protected constructor. Only the subclass writes the view model,
 * through setViewModel; getViewModel reads it back.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel;
import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Abstract, so callers can rely on these fields and factories while the subclass supplies
 * setViewModel, change tracking and view updates. Each view field is assigned once in the
 * constructor and never reassigned.
 */
public abstract class FragmentNvrRecordPlanListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView detectionTimeTitle;

  @NonNull
  public final AppCompatTextView fridayTv;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final AppCompatTextView mondayTv;

  @NonNull
  public final AppCompatTextView recordType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView saturdayTv;

  @NonNull
  public final AppCompatTextView sundayTv;

  @NonNull
  public final SwitchCompat switchBtn;

  @NonNull
  public final AppCompatTextView thursdayTv;

  @NonNull
  public final CardView timedRecordTvContainer;

  @NonNull
  public final AppCompatTextView tuesdayTv;

  @NonNull
  public final AppCompatTextView wednesdayTv;

  @NonNull
  public final CardView weekdayContainer;

  @Bindable
  protected NVRRecordPlanViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The subclass
   * passes 1, which is the slot the view model is registered in.
   */
  protected FragmentNvrRecordPlanListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView detectionTimeTitle, AppCompatTextView fridayTv,
      ImageView ivCopy, AppCompatTextView mondayTv, AppCompatTextView recordType,
      RecyclerView recyclerView, AppCompatTextView saturdayTv, AppCompatTextView sundayTv,
      SwitchCompat switchBtn, AppCompatTextView thursdayTv, CardView timedRecordTvContainer,
      AppCompatTextView tuesdayTv, AppCompatTextView wednesdayTv, CardView weekdayContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detectionTimeTitle = detectionTimeTitle;
    this.fridayTv = fridayTv;
    this.ivCopy = ivCopy;
    this.mondayTv = mondayTv;
    this.recordType = recordType;
    this.recyclerView = recyclerView;
    this.saturdayTv = saturdayTv;
    this.sundayTv = sundayTv;
    this.switchBtn = switchBtn;
    this.thursdayTv = thursdayTv;
    this.timedRecordTvContainer = timedRecordTvContainer;
    this.tuesdayTv = tuesdayTv;
    this.wednesdayTv = wednesdayTv;
    this.weekdayContainer = weekdayContainer;
  }

  /**
   * The subclass also registers the model for change tracking and schedules a rebind. Null is
   * accepted; in that case the day labels show the same state as a model whose current week day is
   * 0.
   */
  public abstract void setViewModel(@Nullable NVRRecordPlanViewModel viewModel);

  @Nullable
  public NVRRecordPlanViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated root is added to
   * root, following the usual LayoutInflater rule.
   */
  @NonNull
  public static FragmentNvrRecordPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNvrRecordPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNvrRecordPlanListBinding>inflateInternal(inflater, R.layout.fragment_nvr_record_plan_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FragmentNvrRecordPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNvrRecordPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNvrRecordPlanListBinding>inflateInternal(inflater, R.layout.fragment_nvr_record_plan_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_nvr_record_plan_list instead of inflating a new
   * one, using the default component.
   */
  public static FragmentNvrRecordPlanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNvrRecordPlanListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentNvrRecordPlanListBinding)bind(component, view, R.layout.fragment_nvr_record_plan_list);
  }
}
