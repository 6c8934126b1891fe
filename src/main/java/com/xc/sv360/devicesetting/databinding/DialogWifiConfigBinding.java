/*
 * Exposes the six views of dialog_wifi_config that the code reads: the network name label, the
 * password field with its clear and visibility icons, and the cancel and confirm texts. It also
 * builds the binding from a layout inflater or from an inflated root. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which
 * pass R.layout.dialog_wifi_config to ViewDataBinding.inflateInternal or bind. No variables are
 * declared, so every interaction goes through these view references.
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
 * Views of dialog_wifi_config that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class DialogWifiConfigBinding extends ViewDataBinding {
  /**
   * Filled by the subclass from slot 5, keyed to R.id.dialogWifiCancel.
   */
  @NonNull
  public final android.widget.TextView dialogWifiCancel;

  @NonNull
  public final android.widget.TextView dialogWifiConfirm;

  @NonNull
  public final android.widget.TextView dialogWifiNameTv;

  @NonNull
  public final android.widget.ImageView dialogWifiPasswordClose;

  /**
   * The EditText whose content callers read. The subclass casts slot 2 to EditText, so the layout
   * must use an EditText or a subclass of it.
   */
  @NonNull
  public final android.widget.EditText dialogWifiPasswordInput;

  @NonNull
  public final android.widget.ImageView dialogWifiPasswordVisibility;

  /**
   * Parameters follow alphabetical field order, while the subclass picks each from its slot index,
   * for example dialogWifiNameTv from slot 1.
   */
  protected DialogWifiConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dialogWifiCancel, android.widget.TextView dialogWifiConfirm, android.widget.TextView dialogWifiNameTv, android.widget.ImageView dialogWifiPasswordClose, android.widget.EditText dialogWifiPasswordInput, android.widget.ImageView dialogWifiPasswordVisibility) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogWifiCancel = dialogWifiCancel;
    this.dialogWifiConfirm = dialogWifiConfirm;
    this.dialogWifiNameTv = dialogWifiNameTv;
    this.dialogWifiPasswordClose = dialogWifiPasswordClose;
    this.dialogWifiPasswordInput = dialogWifiPasswordInput;
    this.dialogWifiPasswordVisibility = dialogWifiPasswordVisibility;
  }

  /**
   * With attachToRoot false, root contributes layout parameters only and the view is returned
   * detached.
   */
  @NonNull
  public static DialogWifiConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWifiConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWifiConfigBinding>inflateInternal(inflater, R.layout.dialog_wifi_config, root, attachToRoot, component);
  }

  /**
   * Equivalent to inflate(inflater, null, false) with the default component, so nothing is
   * attached.
   */
  @NonNull
  public static DialogWifiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWifiConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogWifiConfigBinding>inflateInternal(inflater, R.layout.dialog_wifi_config, null, false, component);
  }

  /**
   * Expects the root of an inflated dialog_wifi_config, since that layout id decides what binding
   * is cast and returned.
   */
  public static DialogWifiConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWifiConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWifiConfigBinding)bind(component, view, R.layout.dialog_wifi_config);
  }
}
