/*
 * Holds final references to the named views of the fragment_cloud_order layout: a TitleView, four
 * TextViews each paired with a plain View, a SwipeRefreshLayout, a RecyclerView and a
 * LinearLayout. It also provides static factories that either inflate that layout or wrap a view
 * tree that already exists. Each factory without a component argument fetches DataBindingUtil's
 * default component and hands off to the deprecated overload that takes one. That overload calls
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_cloud_order. The constructor is
 * protected, so a subclass must locate the views and pass them in.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hs.smart.view.TitleView;
import com.xc.lvision.vip.R;

public abstract class FragmentCloudOrderBinding extends ViewDataBinding {
  @NonNull
  public final TitleView cloudOrderTitle;

  @NonNull
  public final TextView myOrderAll;

  @NonNull
  public final View myOrderAllTag;

  @NonNull
  public final TextView myOrderFinish;

  @NonNull
  public final View myOrderFinishTag;

  @NonNull
  public final TextView myOrderPayment;

  @NonNull
  public final View myOrderPaymentTag;

  @NonNull
  public final SwipeRefreshLayout myOrderRefresh;

  @NonNull
  public final RecyclerView myOrderRv;

  @NonNull
  public final TextView myOrderUsing;

  @NonNull
  public final View myOrderUsingTag;

  @NonNull
  public final LinearLayout orderNoContent;

  /**
   * Each reference is assigned once into a final field, so one binding instance stays tied to the
   * single view tree it was built from. _localFieldCount goes straight to ViewDataBinding.
   * Subclasses must pass the views in this exact parameter order, because many adjacent parameters
   * share the TextView or View type: a swap still compiles but points a field at the wrong view.
   */
  protected FragmentCloudOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleView cloudOrderTitle, TextView myOrderAll, View myOrderAllTag, TextView myOrderFinish,
      View myOrderFinishTag, TextView myOrderPayment, View myOrderPaymentTag,
      SwipeRefreshLayout myOrderRefresh, RecyclerView myOrderRv, TextView myOrderUsing,
      View myOrderUsingTag, LinearLayout orderNoContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudOrderTitle = cloudOrderTitle;
    this.myOrderAll = myOrderAll;
    this.myOrderAllTag = myOrderAllTag;
    this.myOrderFinish = myOrderFinish;
    this.myOrderFinishTag = myOrderFinishTag;
    this.myOrderPayment = myOrderPayment;
    this.myOrderPaymentTag = myOrderPaymentTag;
    this.myOrderRefresh = myOrderRefresh;
    this.myOrderRv = myOrderRv;
    this.myOrderUsing = myOrderUsing;
    this.myOrderUsingTag = myOrderUsingTag;
    this.orderNoContent = orderNoContent;
  }

  /**
   * attachToRoot follows LayoutInflater's rules. When it is true, the inflated tree is added to
   * root. When it is false, a non-null root only supplies layout params.
   */
  @NonNull
  public static FragmentCloudOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id through DataBindingUtil and returns the binding
    // typed as this class.
    return ViewDataBinding.<FragmentCloudOrderBinding>inflateInternal(inflater, R.layout.fragment_cloud_order, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the new root view gets no layout params until a caller adds it to a
   * container.
   */
  @NonNull
  public static FragmentCloudOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both the parent and attachToRoot are fixed here as null and false, which matches the
    // no-parent overload above.
    return ViewDataBinding.<FragmentCloudOrderBinding>inflateInternal(inflater, R.layout.fragment_cloud_order, null, false, component);
  }

  /**
   * Use this on a view already inflated from fragment_cloud_order, for example a fragment's root
   * view.
   */
  public static FragmentCloudOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can check the view against it and pick the matching
    // binding. The result is then cast to this type.
    return (FragmentCloudOrderBinding)bind(component, view, R.layout.fragment_cloud_order);
  }
}
