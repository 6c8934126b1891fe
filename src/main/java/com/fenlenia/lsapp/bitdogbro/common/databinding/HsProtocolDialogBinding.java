package com.fenlenia.lsapp.bitdogbro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Binding of hs_protocol_dialog. No code reads a view of it (HsProtocolDialog inflates
 * hs_common_dialog), so it holds only the root.
 * It declares no variables; the views are only looked up.
 */
public abstract class HsProtocolDialogBinding extends ViewDataBinding {
  protected HsProtocolDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HsProtocolDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of hs_protocol_dialog; null uses none.
   */
  @NonNull
  @Deprecated
  public static HsProtocolDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HsProtocolDialogBinding>inflateInternal(inflater, R.layout.hs_protocol_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static HsProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HsProtocolDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HsProtocolDialogBinding>inflateInternal(inflater, R.layout.hs_protocol_dialog, null, false, component);
  }

  /**
   * The view must be the root of an inflated hs_protocol_dialog.
   */
  public static HsProtocolDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HsProtocolDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (HsProtocolDialogBinding)bind(component, view, R.layout.hs_protocol_dialog);
  }
}
