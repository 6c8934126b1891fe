/*
 * Fourteen view references are taken from the layout and passed in by the generated subclass's
 * constructor. With no variables there is no setter or getter, and nothing in the binding writes
 * to the views; code holding the binding works on the fields directly. The inflate and bind
 * overloads follow the usual pattern: the short ones add DataBindingUtil's default component, and
 * the deprecated ones call inflateInternal or bind with this layout's id.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;

/**
 * Binding for fragment_hs_device_apn_setting: the three APN steps (input, APN mode, QR code) and the
 * confirm row under them. It declares no variables.
 */
public abstract class FragmentHsDeviceApnSettingBinding extends ViewDataBinding {
  /**
   * The three EditTexts (password, APN, user name) get no value from this binding. Their text is
   * set only by the user or by code holding these references.
   */
  @NonNull
  public final EditText apnPassword;

  /**
   * The step containers are typed by their layout classes. If a container's class changes in the
   * layout, the matching field type and constructor parameter change too.
   */
  @NonNull
  public final LinearLayout apnStep1;

  @NonNull
  public final LinearLayout apnStep2;

  @NonNull
  public final ConstraintLayout apnStep3;

  /**
   * The confirm button, checkbox and QR image are exposed as plain views, so any click handling or
   * image loading is attached by the code that holds the binding.
   */
  @NonNull
  public final Button btnDeviceConnectedSuccess;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView currentType;

  @NonNull
  public final LinearLayout identityTypeLy;

  @NonNull
  public final EditText inputApn;

  @NonNull
  public final EditText inputUserName;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView passwordShowBtn;

  @NonNull
  public final TextView tvHearPairAlert;

  /**
   * The views arrive in the same order as the fields are declared, which is alphabetical by id.
   * Each parameter is stored into the field of the same name.
   */
  protected FragmentHsDeviceApnSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText apnPassword,
      LinearLayout apnStep1,
      LinearLayout apnStep2,
      ConstraintLayout apnStep3,
      Button btnDeviceConnectedSuccess,
      CheckBox checkbox,
      TextView currentType,
      LinearLayout identityTypeLy,
      EditText inputApn,
      EditText inputUserName,
      ImageView ivQrCode,
      LinearLayout linearLayout,
      ImageView passwordShowBtn,
      TextView tvHearPairAlert) {
    // ViewDataBinding is initialised before any view is stored, since Java requires super to run
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.apnPassword = apnPassword;
    this.apnStep1 = apnStep1;
    this.apnStep2 = apnStep2;
    this.apnStep3 = apnStep3;
    this.btnDeviceConnectedSuccess = btnDeviceConnectedSuccess;
    this.checkbox = checkbox;
    this.currentType = currentType;
    this.identityTypeLy = identityTypeLy;
    this.inputApn = inputApn;
    this.inputUserName = inputUserName;
    this.ivQrCode = ivQrCode;
    this.linearLayout = linearLayout;
    this.passwordShowBtn = passwordShowBtn;
    this.tvHearPairAlert = tvHearPairAlert;
  }

  /**
   * Uses DataBindingUtil's default component. attachToRoot has the same meaning as in
   * LayoutInflater.
   */
  @NonNull
  public static FragmentHsDeviceApnSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceApnSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater. When false, root only supplies layout params.
    return ViewDataBinding.<FragmentHsDeviceApnSettingBinding>inflateInternal(inflater, R.layout.fragment_hs_device_apn_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. The caller attaches the returned root, for example by returning it
   * from a fragment's view creation.
   */
  @NonNull
  public static FragmentHsDeviceApnSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceApnSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentHsDeviceApnSettingBinding>inflateInternal(inflater, R.layout.fragment_hs_device_apn_setting, null, false, component);
  }

  /**
   * For a view already inflated from this layout. The default component is filled in before the
   * deprecated overload is called.
   */
  @NonNull
  public static FragmentHsDeviceApnSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceApnSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout. The layout id lets the mapper pick the matching binding
    // class before the cast.
    return (FragmentHsDeviceApnSettingBinding)bind(component, view, R.layout.fragment_hs_device_apn_setting);
  }
}
