/*
 * Gives typed access to the views of the fragment_cloud_config layout. The inflate methods build a
 * new view tree from that layout, and bind wraps a tree that already exists. Both go through
 * ViewDataBinding, which creates the concrete subclass, and that subclass hands the found views to
 * the protected constructor. Each overload without a component forwards to its twin using
 * DataBindingUtil's default component.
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
 * Views of fragment_cloud_config that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentCloudConfigBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cloudConfigList;

  @NonNull
  public final android.widget.TextView cloudConfigSave;

  @NonNull
  public final com.hs.smart.view.TitleView cloudMineServiceTitle;

  @NonNull
  public final android.widget.TextView deviceNotFound;

  @NonNull
  public final android.widget.TextView textView8;

  /**
   * Only a subclass calls this, passing the views in parameter order. _localFieldCount is the
   * number of observable fields the subclass watches.
   */
  protected FragmentCloudConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView cloudConfigList, android.widget.TextView cloudConfigSave, com.hs.smart.view.TitleView cloudMineServiceTitle, android.widget.TextView deviceNotFound, android.widget.TextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudConfigList = cloudConfigList;
    this.cloudConfigSave = cloudConfigSave;
    this.cloudMineServiceTitle = cloudMineServiceTitle;
    this.deviceNotFound = deviceNotFound;
    this.textView8 = textView8;
  }

  @NonNull
  public static FragmentCloudConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters. The returned tree is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this method can only ever produce a binding for
    // fragment_cloud_config.
    return ViewDataBinding.<FragmentCloudConfigBinding>inflateInternal(inflater, R.layout.fragment_cloud_config, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and false are passed, so the new tree is detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<FragmentCloudConfigBinding>inflateInternal(inflater, R.layout.fragment_cloud_config, null, false, component);
  }

  public static FragmentCloudConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_cloud_config.
    return (FragmentCloudConfigBinding)bind(component, view, R.layout.fragment_cloud_config);
  }
}
