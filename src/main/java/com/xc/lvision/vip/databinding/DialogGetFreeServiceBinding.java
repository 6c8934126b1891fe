/*
 * Typed binding for dialog_get_free_service. Six view fields, set by the constructor from the
 * concrete binding, let code reach the close image and five text views without findViewById. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout's id, and each bind
 * overload ends in ViewDataBinding.bind with the same id, where the framework's mappers choose the
 * concrete class. The overloads without a component pass DataBindingUtil.getDefaultComponent().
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
 * Views of dialog_get_free_service that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class DialogGetFreeServiceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cloudFreeDays;

  @NonNull
  public final android.widget.TextView dialogFreeProtocol;

  @NonNull
  public final android.widget.ImageView freeCloudClose;

  @NonNull
  public final android.widget.TextView textView10;

  @NonNull
  public final android.widget.TextView textView11;

  @NonNull
  public final android.widget.TextView textView14;

  /**
   * Arguments follow the field order, not the order of the layout's view map; the concrete binding
   * passes slots 2, 5, 1, 3, 4 and 6 for them, so both must change together.
   */
  protected DialogGetFreeServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cloudFreeDays, android.widget.TextView dialogFreeProtocol, android.widget.ImageView freeCloudClose, android.widget.TextView textView10, android.widget.TextView textView11, android.widget.TextView textView14) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudFreeDays = cloudFreeDays;
    this.dialogFreeProtocol = dialogFreeProtocol;
    this.freeCloudClose = freeCloudClose;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView14 = textView14;
  }

  @NonNull
  public static DialogGetFreeServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated dialog tree is added to root; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGetFreeServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGetFreeServiceBinding>inflateInternal(inflater, R.layout.dialog_get_free_service, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGetFreeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGetFreeServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the dialog root is neither attached nor given layout params from
    // a container.
    return ViewDataBinding.<DialogGetFreeServiceBinding>inflateInternal(inflater, R.layout.dialog_get_free_service, null, false, component);
  }

  public static DialogGetFreeServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGetFreeServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGetFreeServiceBinding)bind(component, view, R.layout.dialog_get_free_service);
  }
}
