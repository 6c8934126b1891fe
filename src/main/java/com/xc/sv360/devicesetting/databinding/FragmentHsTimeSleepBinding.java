/*
 * Exposes the timed-sleep layout's title, switch, schedule list and add row as typed fields, along
 * with the HsAovViewModel that drives them. The static inflate and bind methods pass the layout id
 * to ViewDataBinding, which returns the concrete subclass. That subclass hands its mapped views to
 * this constructor and implements setViewModel.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of fragment_hs_time_sleep that the code reads, and the bound variable viewModel.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsTimeSleepBinding extends ViewDataBinding {
  /**
   * Shown only while the model reports that more entries can be added.
   */
  @NonNull
  public final android.widget.LinearLayout aovTimeSleepAdd;

  /**
   * Only its visibility is bound; this class sets no adapter on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView aovTimeSleepList;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat aovTimeSleepSh;

  @NonNull
  public final com.hs.smart.view.TitleView aovTimeSleepTitle;

  @Bindable
  protected com.xc.sv360.devicesetting.viewmodel.HsAovViewModel mViewModel;

  /**
   * _localFieldCount is 1 here, for the model as the one observed field.
   */
  protected FragmentHsTimeSleepBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout aovTimeSleepAdd, androidx.recyclerview.widget.RecyclerView aovTimeSleepList, androidx.appcompat.widget.SwitchCompat aovTimeSleepSh, com.hs.smart.view.TitleView aovTimeSleepTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aovTimeSleepAdd = aovTimeSleepAdd;
    this.aovTimeSleepList = aovTimeSleepList;
    this.aovTimeSleepSh = aovTimeSleepSh;
    this.aovTimeSleepTitle = aovTimeSleepTitle;
  }

  public abstract void setViewModel(@Nullable com.xc.sv360.devicesetting.viewmodel.HsAovViewModel viewModel);

  @Nullable
  public com.xc.sv360.devicesetting.viewmodel.HsAovViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHsTimeSleepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsTimeSleepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHsTimeSleepBinding>inflateInternal(inflater, R.layout.fragment_hs_time_sleep, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsTimeSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsTimeSleepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a view
    // tree.
    return ViewDataBinding.<FragmentHsTimeSleepBinding>inflateInternal(inflater, R.layout.fragment_hs_time_sleep, null, false, component);
  }

  public static FragmentHsTimeSleepBinding bind(@NonNull View view) {
    // The view must be a root inflated from fragment_hs_time_sleep.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsTimeSleepBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHsTimeSleepBinding)bind(component, view, R.layout.fragment_hs_time_sleep);
  }
}
