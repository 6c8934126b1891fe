package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Views of the record plan copy page: the list of week days to copy to and the save button.
 * It declares no variables; the views are only looked up.
 */
public abstract class FragmentRecordPlanCopyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveBtn;

  protected FragmentRecordPlanCopyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static FragmentRecordPlanCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of fragment_record_plan_copy; null uses none.
   */
  @NonNull
  @Deprecated
  public static FragmentRecordPlanCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordPlanCopyBinding>inflateInternal(inflater, R.layout.fragment_record_plan_copy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordPlanCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordPlanCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordPlanCopyBinding>inflateInternal(inflater, R.layout.fragment_record_plan_copy, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_record_plan_copy.
   */
  public static FragmentRecordPlanCopyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordPlanCopyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecordPlanCopyBinding)bind(component, view, R.layout.fragment_record_plan_copy);
  }
}
