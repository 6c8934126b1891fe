package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Views of the service store page: the cloud and 4G tabs with the order list button, and under pull
 * to refresh the scroll view with the top and content blocks of each tab, the no-device hint and the
 * expandable list of devices.
 * It declares no variables; the views are only looked up.
 */
public abstract class Service4gStoreFgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView expandView;

  @NonNull
  public final ImageView ivOrderList;

  @NonNull
  public final LinearLayout ll4gContent;

  @NonNull
  public final LinearLayout llCloudContent;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final LinearLayout llTop4gContent;

  @NonNull
  public final LinearLayout llTopCloudContent;

  @NonNull
  public final SmartRefreshLayout refreshRl;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tv4gTabs;

  @NonNull
  public final TextView tvCloudTabs;

  protected Service4gStoreFgLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableListView expandView, ImageView ivOrderList,
      LinearLayout ll4gContent, LinearLayout llCloudContent, LinearLayout llNoDevice,
      LinearLayout llTop4gContent, LinearLayout llTopCloudContent, SmartRefreshLayout refreshRl,
      NestedScrollView scrollView, TextView tv4gTabs, TextView tvCloudTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandView = expandView;
    this.ivOrderList = ivOrderList;
    this.ll4gContent = ll4gContent;
    this.llCloudContent = llCloudContent;
    this.llNoDevice = llNoDevice;
    this.llTop4gContent = llTop4gContent;
    this.llTopCloudContent = llTopCloudContent;
    this.refreshRl = refreshRl;
    this.scrollView = scrollView;
    this.tv4gTabs = tv4gTabs;
    this.tvCloudTabs = tvCloudTabs;
  }

  @NonNull
  public static Service4gStoreFgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of service_4g_store_fg_layout; null uses none.
   */
  @NonNull
  @Deprecated
  public static Service4gStoreFgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Service4gStoreFgLayoutBinding>inflateInternal(inflater, R.layout.service_4g_store_fg_layout, root, attachToRoot, component);
  }

  @NonNull
  public static Service4gStoreFgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Service4gStoreFgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Service4gStoreFgLayoutBinding>inflateInternal(inflater, R.layout.service_4g_store_fg_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated service_4g_store_fg_layout.
   */
  public static Service4gStoreFgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Service4gStoreFgLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (Service4gStoreFgLayoutBinding)bind(component, view, R.layout.service_4g_store_fg_layout);
  }
}
