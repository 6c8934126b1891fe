/*
 * Holds typed references to the views of the activity_hs_live layout and the bindable
 * BaseLiveViewModel, and offers static factories that either inflate that layout or attach to a
 * view already inflated from it. The inflate overloads without a component argument pass
 * DataBindingUtil's default component to the overloads that take one, and those call
 * inflateInternal with R.layout.activity_hs_live; bind follows the same route through the
 * base-class bind. A subclass implements setViewModel, which must store the model in mViewModel
 * for getViewModel to return it.
 */
package com.mellaza.longsevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.mellaza.longsevideo.R;
import com.mellaza.longsevideo.viewmodel.BaseLiveViewModel;
import com.hs.smart.view.HSToolbar;

/**
 * Abstract so that the subclass decides how a new view model is observed and rebound; this class
 * only keeps the model field and the view references.
 */
public abstract class ActivityHsLiveBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialCardView tabLayoutContainer;

  @NonNull
  public final HSToolbar toolBar;

  /**
   * Written by the subclass's setViewModel and null until a model is set, so callers of
   * getViewModel must handle null.
   */
  @Bindable
  protected BaseLiveViewModel mViewModel;

  /**
   * The subclass passes the views in the order it reads them from its bindings array, and
   * _localFieldCount is how many observable slots it registers.
   */
  protected ActivityHsLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment, TabLayout tabLayout,
      MaterialCardView tabLayoutContainer, HSToolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.toolBar = toolBar;
  }

  public abstract void setViewModel(@Nullable BaseLiveViewModel viewModel);

  @Nullable
  public BaseLiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHsLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight through to the inflation of R.layout.activity_hs_live.
    return ViewDataBinding.<ActivityHsLiveBinding>inflateInternal(inflater, R.layout.activity_hs_live, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHsLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the binding's root view to a
    // container itself.
    return ViewDataBinding.<ActivityHsLiveBinding>inflateInternal(inflater, R.layout.activity_hs_live, null, false, component);
  }

  public static ActivityHsLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHsLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_hs_live, the layout id passed to
    // the lookup.
    return (ActivityHsLiveBinding)bind(component, view, R.layout.activity_hs_live);
  }
}
