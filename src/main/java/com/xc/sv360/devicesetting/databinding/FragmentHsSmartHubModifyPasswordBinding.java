/*
 * Gives typed access to a password form: three EditText fields for the old, new and confirmed
 * password, three clear and three show ImageViews named to match them, and a submit TextView. The
 * static inflate and bind factories pass R.layout.fragment_hs_smart_hub_modify_password to
 * ViewDataBinding, which returns the concrete binding. That binding fills these ten fields through
 * the protected constructor. Overloads without a component use DataBindingUtil's default one.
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
 * Views of fragment_hs_smart_hub_modify_password that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsSmartHubModifyPasswordBinding extends ViewDataBinding {
  /**
   * Exposes the submit view so the caller can attach a click handler that reads the three EditText
   * fields.
   */
  @NonNull
  public final android.widget.TextView btnModifyPassword;

  /**
   * Text typed here is read straight from the view. This binding has no variable or two-way
   * expression that keeps a copy of it.
   */
  @NonNull
  public final android.widget.EditText editConfirmPassword;

  @NonNull
  public final android.widget.EditText editNewPassword;

  @NonNull
  public final android.widget.EditText editOldPassword;

  /**
   * Only the view is exposed. What a tap does is left to the caller's own listener.
   */
  @NonNull
  public final android.widget.ImageView ivClearConfirmPassword;

  @NonNull
  public final android.widget.ImageView ivClearNewPassword;

  @NonNull
  public final android.widget.ImageView ivClearOldPassword;

  /**
   * Changing how the password text is shown is left to the caller. This binding sets no input
   * type.
   */
  @NonNull
  public final android.widget.ImageView ivShowConfirmPassword;

  @NonNull
  public final android.widget.ImageView ivShowNewPassword;

  @NonNull
  public final android.widget.ImageView ivShowOldPassword;

  /**
   * Six ImageView and three EditText parameters share types, so the compiler cannot catch a
   * swapped argument. The subclass's slot order is what puts each view in the field that matches
   * its id.
   */
  protected FragmentHsSmartHubModifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnModifyPassword, android.widget.EditText editConfirmPassword, android.widget.EditText editNewPassword, android.widget.EditText editOldPassword, android.widget.ImageView ivClearConfirmPassword, android.widget.ImageView ivClearNewPassword, android.widget.ImageView ivClearOldPassword, android.widget.ImageView ivShowConfirmPassword, android.widget.ImageView ivShowNewPassword, android.widget.ImageView ivShowOldPassword) {
    // The subclass passes 0 observed fields, because the layout binds no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnModifyPassword = btnModifyPassword;
    this.editConfirmPassword = editConfirmPassword;
    this.editNewPassword = editNewPassword;
    this.editOldPassword = editOldPassword;
    this.ivClearConfirmPassword = ivClearConfirmPassword;
    this.ivClearNewPassword = ivClearNewPassword;
    this.ivClearOldPassword = ivClearOldPassword;
    this.ivShowConfirmPassword = ivShowConfirmPassword;
    this.ivShowNewPassword = ivShowNewPassword;
    this.ivShowOldPassword = ivShowOldPassword;
  }

  @NonNull
  public static FragmentHsSmartHubModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false uses root only for layout parameters. true also adds the form to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmartHubModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id, and the base class returns the subclass made for that layout.
    return ViewDataBinding.<FragmentHsSmartHubModifyPasswordBinding>inflateInternal(inflater, R.layout.fragment_hs_smart_hub_modify_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsSmartHubModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsSmartHubModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<FragmentHsSmartHubModifyPasswordBinding>inflateInternal(inflater, R.layout.fragment_hs_smart_hub_modify_password, null, false, component);
  }

  public static FragmentHsSmartHubModifyPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsSmartHubModifyPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of this layout, since the layout id decides the concrete class
    // behind the cast.
    return (FragmentHsSmartHubModifyPasswordBinding)bind(component, view, R.layout.fragment_hs_smart_hub_modify_password);
  }
}
