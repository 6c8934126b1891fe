/*
 * Holds the six views of item_select_ipc, including rootView (the root LinearLayout) and
 * cloudConfigIpcLine1, which is typed only as View. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id. Each bind overload reaches
 * ViewDataBinding.bind and casts the result to this type. When no component is passed,
 * DataBindingUtil.getDefaultComponent supplies it.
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
 * Views of item_select_ipc that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ItemSelectIpcBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cloudConfigIpcCb;

  @NonNull
  public final android.view.View cloudConfigIpcLine1;

  @NonNull
  public final android.widget.TextView cloudSelectId;

  @NonNull
  public final android.widget.TextView cloudSelectName;

  @NonNull
  public final android.widget.ImageView imageView5;

  @NonNull
  public final android.widget.LinearLayout rootView;

  /**
   * Views follow field-name order. cloudSelectId and cloudSelectName are both TextView and could
   * be swapped without a compile error.
   */
  protected ItemSelectIpcBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cloudConfigIpcCb, android.view.View cloudConfigIpcLine1, android.widget.TextView cloudSelectId, android.widget.TextView cloudSelectName, android.widget.ImageView imageView5, android.widget.LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudConfigIpcCb = cloudConfigIpcCb;
    this.cloudConfigIpcLine1 = cloudConfigIpcLine1;
    this.cloudSelectId = cloudSelectId;
    this.cloudSelectName = cloudSelectName;
    this.imageView5 = imageView5;
    this.rootView = rootView;
  }

  @NonNull
  public static ItemSelectIpcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectIpcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_select_ipc, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ItemSelectIpcBinding>inflateInternal(inflater, R.layout.item_select_ipc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectIpcBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with no attach returns the view on its own, without parent layout params.
    return ViewDataBinding.<ItemSelectIpcBinding>inflateInternal(inflater, R.layout.item_select_ipc, null, false, component);
  }

  public static ItemSelectIpcBinding bind(@NonNull View view) {
    // Binds an existing root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectIpcBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of item_select_ipc.
    return (ItemSelectIpcBinding)bind(component, view, R.layout.item_select_ipc);
  }
}
