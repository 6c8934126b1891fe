package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.view.TitleView;

/**
 * Views of activity_nvr_record_plan: the title bar, whose back button pops the record plan pages,
 * and the host of nav_nvr_record_plan.
 * It declares no variables; the views are only looked up.
 */
public abstract class ActivityNvrRecordPlanBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TitleView titleView;

  protected ActivityNvrRecordPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView navHostFragment, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityNvrRecordPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of activity_nvr_record_plan; null uses none.
   */
  @NonNull
  @Deprecated
  public static ActivityNvrRecordPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNvrRecordPlanBinding>inflateInternal(inflater, R.layout.activity_nvr_record_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNvrRecordPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNvrRecordPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNvrRecordPlanBinding>inflateInternal(inflater, R.layout.activity_nvr_record_plan, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_nvr_record_plan.
   */
  public static ActivityNvrRecordPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNvrRecordPlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNvrRecordPlanBinding)bind(component, view, R.layout.activity_nvr_record_plan);
  }
}
