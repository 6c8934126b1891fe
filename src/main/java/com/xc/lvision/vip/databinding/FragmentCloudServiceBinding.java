/*
 * Holds final references to the five named views of the fragment_cloud_service layout: a
 * TitleView, two TextViews, a RecyclerView and a SwipeRefreshLayout. Static factories either
 * inflate the layout or wrap an existing view of it. The overloads without a component look up
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_cloud_service. A subclass
 * passes the located views into the protected constructor.
 */
package com.xc.lvision.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hs.smart.view.TitleView;
import com.xc.lvision.vip.R;

public abstract class FragmentCloudServiceBinding extends ViewDataBinding {
  @NonNull
  public final TitleView cloudMineServiceTitle;

  @NonNull
  public final TextView mineServiceExpand;

  @NonNull
  public final RecyclerView mineServiceList;

  /**
   * A SwipeRefreshLayout, so the pull-to-refresh listener and the refreshing indicator are driven
   * through this reference.
   */
  @NonNull
  public final SwipeRefreshLayout myServiceRefresh;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The arguments are in alphabetical field order, and the two TextViews, mineServiceExpand and
   * tvEmpty, must be passed in that order or their fields will point at each other's views.
   */
  protected FragmentCloudServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleView cloudMineServiceTitle, TextView mineServiceExpand, RecyclerView mineServiceList,
      SwipeRefreshLayout myServiceRefresh, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudMineServiceTitle = cloudMineServiceTitle;
    this.mineServiceExpand = mineServiceExpand;
    this.mineServiceList = mineServiceList;
    this.myServiceRefresh = myServiceRefresh;
    this.tvEmpty = tvEmpty;
  }

  /**
   * When attachToRoot is true the tree joins root. When it is false, a non-null root only shapes
   * layout params.
   */
  @NonNull
  public static FragmentCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_cloud_service and returns the binding cast to this class.
    return ViewDataBinding.<FragmentCloudServiceBinding>inflateInternal(inflater, R.layout.fragment_cloud_service, root, attachToRoot, component);
  }

  /**
   * Uses no parent container, so no layout params are applied at inflation.
   */
  @NonNull
  public static FragmentCloudServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent as null and attaching as false, matching the overload above.
    return ViewDataBinding.<FragmentCloudServiceBinding>inflateInternal(inflater, R.layout.fragment_cloud_service, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_cloud_service instead of inflating a new
   * one.
   */
  public static FragmentCloudServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library resolves the binding that matches the view, then casts
    // the result.
    return (FragmentCloudServiceBinding)bind(component, view, R.layout.fragment_cloud_service);
  }
}
