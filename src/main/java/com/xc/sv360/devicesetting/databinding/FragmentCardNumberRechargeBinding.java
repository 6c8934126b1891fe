/*
 * Supplies the static ways to inflate or bind the fragment_card_number_recharge layout. The
 * binding exposes no view fields, so callers reach views only through the root. Overloads without
 * a component fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which pass R.layout.fragment_card_number_recharge to the base class.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of fragment_card_number_recharge that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentCardNumberRechargeBinding extends ViewDataBinding {
  /**
   * The subclass passes no views, only the component, the root and the observed-field count.
   */
  protected FragmentCardNumberRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCardNumberRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardNumberRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters to the new
    // tree.
    return ViewDataBinding.<FragmentCardNumberRechargeBinding>inflateInternal(inflater, R.layout.fragment_card_number_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardNumberRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardNumberRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardNumberRechargeBinding>inflateInternal(inflater, R.layout.fragment_card_number_recharge, null, false, component);
  }

  public static FragmentCardNumberRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardNumberRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view already inflated from this layout id and casts it to this type.
    return (FragmentCardNumberRechargeBinding)bind(component, view, R.layout.fragment_card_number_recharge);
  }
}
