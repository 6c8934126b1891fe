/*
 * Gives typed access to the single confirm button of the hs_confirm_wifi_freq_dialog layout
 * through static inflate and bind factories that hand R.layout.hs_confirm_wifi_freq_dialog to the
 * ViewDataBinding helpers. Overloads without a component fetch DataBindingUtil's default component
 * and forward to the deprecated variants. The tvRight field is final and set once from the
 * constructor of HsConfirmWifiFreqDialogBindingImpl.
 */
package com.fenlenia.lsapp.bitdogbro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Views of hs_confirm_wifi_freq_dialog: the confirm button.
 * It declares no variables; the views are only looked up.
 */
public abstract class HsConfirmWifiFreqDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRight;

  /**
   * Subclasses pass the button from their view slots; HsConfirmWifiFreqDialogBindingImpl uses slot
   * 1 and 0 local fields.
   */
  protected HsConfirmWifiFreqDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRight = tvRight;
  }

  @NonNull
  public static HsConfirmWifiFreqDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component with the caller's parent and attach choice, so the root's layout_
    // attributes are resolved against that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of hs_confirm_wifi_freq_dialog; null uses none.
   */
  @NonNull
  @Deprecated
  public static HsConfirmWifiFreqDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HsConfirmWifiFreqDialogBinding>inflateInternal(inflater, R.layout.hs_confirm_wifi_freq_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static HsConfirmWifiFreqDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root loses its layout_ attributes
    // and the caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HsConfirmWifiFreqDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HsConfirmWifiFreqDialogBinding>inflateInternal(inflater, R.layout.hs_confirm_wifi_freq_dialog, null, false, component);
  }

  /**
   * The view must be the root of an inflated hs_confirm_wifi_freq_dialog.
   */
  public static HsConfirmWifiFreqDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HsConfirmWifiFreqDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (HsConfirmWifiFreqDialogBinding)bind(component, view, R.layout.hs_confirm_wifi_freq_dialog);
  }
}
