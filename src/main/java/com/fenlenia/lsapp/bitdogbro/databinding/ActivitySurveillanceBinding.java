package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Views of activity_surveillance: the status bar spacer, the toolbar used as action bar and the
 * host of nav_nvr_surveillance.
 * It declares no variables; the views are only looked up.
 */
public abstract class ActivitySurveillanceBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final View safeRect;

  @NonNull
  public final Toolbar toolbar;

  protected ActivitySurveillanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment, View safeRect, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.safeRect = safeRect;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySurveillanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of activity_surveillance; null uses none.
   */
  @NonNull
  @Deprecated
  public static ActivitySurveillanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySurveillanceBinding>inflateInternal(inflater, R.layout.activity_surveillance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySurveillanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySurveillanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySurveillanceBinding>inflateInternal(inflater, R.layout.activity_surveillance, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_surveillance.
   */
  public static ActivitySurveillanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySurveillanceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySurveillanceBinding)bind(component, view, R.layout.activity_surveillance);
  }
}
