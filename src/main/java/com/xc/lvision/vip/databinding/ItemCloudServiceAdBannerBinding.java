/*
 * Gives typed access to the three views of item_cloud_service_ad_banner: a root LinearLayout and
 * two TextViews. The inflate methods create a new tree from that layout, and bind wraps one that
 * exists. ViewDataBinding builds the subclass, which passes the views to the protected
 * constructor. The overloads without a component use DataBindingUtil's default component.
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
 * Views of item_cloud_service_ad_banner that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ItemCloudServiceAdBannerBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 of the bindings array, so it is the root of the tree.
   */
  @NonNull
  public final android.widget.LinearLayout contentView;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The subclass passes slots 0, 2 and 1, in field order.
   */
  protected ItemCloudServiceAdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout contentView, android.widget.TextView tvContent, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemCloudServiceAdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudServiceAdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result is always for item_cloud_service_ad_banner.
    return ViewDataBinding.<ItemCloudServiceAdBannerBinding>inflateInternal(inflater, R.layout.item_cloud_service_ad_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCloudServiceAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudServiceAdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and false are passed, so the tree comes back detached.
    return ViewDataBinding.<ItemCloudServiceAdBannerBinding>inflateInternal(inflater, R.layout.item_cloud_service_ad_banner, null, false, component);
  }

  public static ItemCloudServiceAdBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudServiceAdBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from item_cloud_service_ad_banner.
    return (ItemCloudServiceAdBannerBinding)bind(component, view, R.layout.item_cloud_service_ad_banner);
  }
}
