/*
 * Gives item_shared_account a typed binding class with no view fields and several ways to get one.
 * The inflate overloads without a component take the default from DataBindingUtil and forward to
 * the deprecated overloads that take an explicit component. bind(view) does the same for a view
 * that is already inflated. Every path ends in ViewDataBinding, which builds the concrete binding
 * for R.layout.item_shared_account.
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
 * Views of item_shared_account that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ItemSharedAccountBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ItemSharedAccountBindingImpl passes 0.
   */
  protected ItemSharedAccountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSharedAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSharedAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSharedAccountBinding>inflateInternal(inflater, R.layout.item_shared_account, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSharedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSharedAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ItemSharedAccountBinding>inflateInternal(inflater, R.layout.item_shared_account, null, false, component);
  }

  public static ItemSharedAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSharedAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_shared_account layout for the cast to hold.
    return (ItemSharedAccountBinding)bind(component, view, R.layout.item_shared_account);
  }
}
