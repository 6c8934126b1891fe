/*
 * Base type for the fragment_hs_device_email_setting binding, holding fourteen views: four
 * EditTexts, two TextViews, three LinearLayouts, four ImageViews and a SwitchCompat. The subclass
 * supplies them through the constructor, and the static inflate and bind methods have
 * ViewDataBinding create that subclass for this layout.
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
 * Views of fragment_hs_device_email_setting that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsDeviceEmailSettingBinding extends ViewDataBinding {
  /**
   * tvSMTServer is an EditText and btnConfigNow a TextView; the field types, not the name
   * prefixes, say what each view is.
   */
  @NonNull
  public final android.widget.TextView btnConfigNow;

  /**
   * contentContainer and emptyContainer are plain LinearLayouts; this class sets no visibility on
   * either.
   */
  @NonNull
  public final android.widget.LinearLayout contentContainer;

  @NonNull
  public final android.widget.EditText editEmail;

  @NonNull
  public final android.widget.EditText editPassword;

  @NonNull
  public final android.widget.EditText editPort;

  @NonNull
  public final android.widget.LinearLayout emptyContainer;

  @NonNull
  public final android.widget.TextView encryptType;

  @NonNull
  public final android.widget.LinearLayout encryptTypeSelect;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.ImageView ivPasswordTips;

  @NonNull
  public final android.widget.ImageView ivShowPassword;

  @NonNull
  public final android.widget.ImageView sendServerConfig;

  /**
   * A SwitchCompat from AppCompat, so the layout must use that widget for switchEncrypt or the
   * subclass cast fails.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchEncrypt;

  @NonNull
  public final android.widget.EditText tvSMTServer;

  /**
   * Parameters run in alphabetical field order, which differs from the slot order in the subclass
   * id table.
   */
  protected FragmentHsDeviceEmailSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnConfigNow, android.widget.LinearLayout contentContainer, android.widget.EditText editEmail, android.widget.EditText editPassword, android.widget.EditText editPort, android.widget.LinearLayout emptyContainer, android.widget.TextView encryptType, android.widget.LinearLayout encryptTypeSelect, android.widget.ImageView ivClear, android.widget.ImageView ivPasswordTips, android.widget.ImageView ivShowPassword, android.widget.ImageView sendServerConfig, androidx.appcompat.widget.SwitchCompat switchEncrypt, android.widget.EditText tvSMTServer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfigNow = btnConfigNow;
    this.contentContainer = contentContainer;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.editPort = editPort;
    this.emptyContainer = emptyContainer;
    this.encryptType = encryptType;
    this.encryptTypeSelect = encryptTypeSelect;
    this.ivClear = ivClear;
    this.ivPasswordTips = ivPasswordTips;
    this.ivShowPassword = ivShowPassword;
    this.sendServerConfig = sendServerConfig;
    this.switchEncrypt = switchEncrypt;
    this.tvSMTServer = tvSMTServer;
  }

  @NonNull
  public static FragmentHsDeviceEmailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceEmailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root; otherwise root only informs its
    // layout params.
    return ViewDataBinding.<FragmentHsDeviceEmailSettingBinding>inflateInternal(inflater, R.layout.fragment_hs_device_email_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDeviceEmailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceEmailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentHsDeviceEmailSettingBinding>inflateInternal(inflater, R.layout.fragment_hs_device_email_setting, null, false, component);
  }

  public static FragmentHsDeviceEmailSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsDeviceEmailSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated fragment_hs_device_email_setting root; the cast
    // assumes that layout.
    return (FragmentHsDeviceEmailSettingBinding)bind(component, view, R.layout.fragment_hs_device_email_setting);
  }
}
