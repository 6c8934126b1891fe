/*
 * Gives a Wi-Fi list row typed access to its tvApName text view. The row has no variables, so the
 * name shown is whatever text the caller writes to that field. Every inflate and bind overload
 * resolves item_wifi through the data binding library and returns this type.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;

/**
 * Binding for item_wifi, one Wi-Fi network row. It declares no variables.
 */
public abstract class ItemWifiBinding extends ViewDataBinding {
  /**
   * Never written by the binding itself; reused rows keep their old text until the caller sets new
   * text.
   */
  @NonNull
  public final TextView tvApName;

  /**
   * The single view is stored once in a final field.
   */
  protected ItemWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvApName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvApName = tvApName;
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root, and the binding is still returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWifiBinding>inflateInternal(inflater, R.layout.item_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the row's root is returned on its own.
    return ViewDataBinding.<ItemWifiBinding>inflateInternal(inflater, R.layout.item_wifi, null, false, component);
  }

  @NonNull
  public static ItemWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated item_wifi for this cast to match.
    return (ItemWifiBinding)bind(component, view, R.layout.item_wifi);
  }
}
