/*
 * Gives typed access to six views of the fragment_add_sleep_time layout and offers the static ways
 * to get such a binding. Each inflate overload without a component fetches
 * DataBindingUtil.getDefaultComponent() and hands it to the overload that takes one. That overload
 * inflates R.layout.fragment_add_sleep_time through ViewDataBinding.inflateInternal. bind does the
 * same for a view that is already inflated. The concrete subclass finds the views and passes them
 * to the protected constructor, so callers only read the public fields.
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
 * Views of fragment_add_sleep_time that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentAddSleepTimeBinding extends ViewDataBinding {
  @NonNull
  public final com.hs.smart.view.TitleView addTimeTitle;

  @NonNull
  public final android.widget.LinearLayout endTimeRel;

  @NonNull
  public final android.widget.TextView endTimeTv;

  @NonNull
  public final android.widget.LinearLayout startTimeRel;

  @NonNull
  public final android.widget.TextView startTimeTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView timeScheduleRV;

  /**
   * Reached only from a subclass, which passes the views it located in the inflated tree;
   * _localFieldCount is the number of observed fields the base class tracks for this binding.
   */
  protected FragmentAddSleepTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.hs.smart.view.TitleView addTimeTitle, android.widget.LinearLayout endTimeRel, android.widget.TextView endTimeTv, android.widget.LinearLayout startTimeRel, android.widget.TextView startTimeTv, androidx.recyclerview.widget.RecyclerView timeScheduleRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTimeTitle = addTimeTitle;
    this.endTimeRel = endTimeRel;
    this.endTimeTv = endTimeTv;
    this.startTimeRel = startTimeRel;
    this.startTimeTv = startTimeTv;
    this.timeScheduleRV = timeScheduleRV;
  }

  @NonNull
  public static FragmentAddSleepTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddSleepTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // new tree is not added to it; with true it is added at once.
    return ViewDataBinding.<FragmentAddSleepTimeBinding>inflateInternal(inflater, R.layout.fragment_add_sleep_time, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddSleepTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddSleepTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree that the caller adds to a
    // container itself.
    return ViewDataBinding.<FragmentAddSleepTimeBinding>inflateInternal(inflater, R.layout.fragment_add_sleep_time, null, false, component);
  }

  public static FragmentAddSleepTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddSleepTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id, so the returned binding is cast to this type.
    return (FragmentAddSleepTimeBinding)bind(component, view, R.layout.fragment_add_sleep_time);
  }
}
