/*
 * Gives activity_hs_cloud_service a typed binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout's id, and each bind overload ends in
 * ViewDataBinding.bind with the same id, so the framework's mapper picks the concrete binding
 * class. Overloads without a component pass DataBindingUtil.getDefaultComponent(). No view fields
 * are declared, since the concrete binding maps nothing beyond the root.
 */
package com.xc.lvision.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.lvision.vip.R;

/**
 * Views of activity_hs_cloud_service that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ActivityHsCloudServiceBinding extends ViewDataBinding {
  protected ActivityHsCloudServiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityHsCloudServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsCloudServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHsCloudServiceBinding>inflateInternal(inflater, R.layout.activity_hs_cloud_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHsCloudServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsCloudServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the tree is not attached and its root gets no layout params from
    // a container.
    return ViewDataBinding.<ActivityHsCloudServiceBinding>inflateInternal(inflater, R.layout.activity_hs_cloud_service, null, false, component);
  }

  public static ActivityHsCloudServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHsCloudServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHsCloudServiceBinding)bind(component, view, R.layout.activity_hs_cloud_service);
  }
}
