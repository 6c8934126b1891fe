/*
 * Holds the four views of item_pay_method, including rootView, the layout's root LinearLayout.
 * Every inflate overload reaches ViewDataBinding.inflateInternal with this layout id. Every bind
 * overload reaches ViewDataBinding.bind for the same layout and casts to this type. Missing
 * component arguments are filled from DataBindingUtil.getDefaultComponent.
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
 * Views of item_pay_method that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ItemPayMethodBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox payMethodCheck;

  @NonNull
  public final android.widget.ImageView payMethodIcon;

  @NonNull
  public final android.widget.TextView payMethodTv;

  @NonNull
  public final android.widget.LinearLayout rootView;

  /**
   * Views follow field-name order. rootView comes last and is the same object the subclass takes
   * from index 0.
   */
  protected ItemPayMethodBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox payMethodCheck, android.widget.ImageView payMethodIcon, android.widget.TextView payMethodTv, android.widget.LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payMethodCheck = payMethodCheck;
    this.payMethodIcon = payMethodIcon;
    this.payMethodTv = payMethodTv;
    this.rootView = rootView;
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_pay_method, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ItemPayMethodBinding>inflateInternal(inflater, R.layout.item_pay_method, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root view is returned unattached and without parent layout params.
    return ViewDataBinding.<ItemPayMethodBinding>inflateInternal(inflater, R.layout.item_pay_method, null, false, component);
  }

  public static ItemPayMethodBinding bind(@NonNull View view) {
    // Binds an existing root of item_pay_method with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayMethodBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of item_pay_method.
    return (ItemPayMethodBinding)bind(component, view, R.layout.item_pay_method);
  }
}
