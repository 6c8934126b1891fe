/*
 * Holds final references to the five named views of the fragment_cloud_pay_result layout: a
 * LinearLayout, a TitleView and three TextViews. Static factories either inflate that layout or
 * attach to an existing view of it. The overloads without a component fetch DataBindingUtil's
 * default component and delegate to the deprecated ones, which call ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_cloud_pay_result.
 */
package com.xc.lvision.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.smart.view.TitleView;
import com.xc.lvision.vip.R;

public abstract class FragmentCloudPayResultBinding extends ViewDataBinding {
  /**
   * Typed as a LinearLayout, so callers can add or remove child views through this reference.
   */
  @NonNull
  public final LinearLayout imageViewContainer;

  /**
   * payResultBtn1 and payResultBtn2 differ only by suffix. The concrete subclass fills Btn1 from
   * slot 4 and Btn2 from slot 5.
   */
  @NonNull
  public final TextView payResultBtn1;

  @NonNull
  public final TextView payResultBtn2;

  @NonNull
  public final TitleView payResultTitle;

  @NonNull
  public final TextView payResultTv;

  /**
   * The view arguments follow alphabetical field order. The two adjacent TextView button
   * parameters can be swapped without a compile error, which would silently exchange them.
   */
  protected FragmentCloudPayResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout imageViewContainer, TextView payResultBtn1,
      TextView payResultBtn2, TitleView payResultTitle, TextView payResultTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewContainer = imageViewContainer;
    this.payResultBtn1 = payResultBtn1;
    this.payResultBtn2 = payResultBtn2;
    this.payResultTitle = payResultTitle;
    this.payResultTv = payResultTv;
  }

  /**
   * The parent and attachToRoot follow LayoutInflater's semantics. A non-null root with false only
   * supplies layout params.
   */
  @NonNull
  public static FragmentCloudPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_cloud_pay_result through DataBindingUtil and returns the typed
    // binding.
    return ViewDataBinding.<FragmentCloudPayResultBinding>inflateInternal(inflater, R.layout.fragment_cloud_pay_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied.
   */
  @NonNull
  public static FragmentCloudPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudPayResultBinding>inflateInternal(inflater, R.layout.fragment_cloud_pay_result, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_cloud_pay_result.
   */
  public static FragmentCloudPayResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudPayResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the matching binding before the cast.
    return (FragmentCloudPayResultBinding)bind(component, view, R.layout.fragment_cloud_pay_result);
  }
}
