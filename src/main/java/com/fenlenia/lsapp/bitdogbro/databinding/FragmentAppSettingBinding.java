/*
 * Gives typed @NonNull access to the seven named views of the fragment_app_setting layout,
 * including an HSToolbar, and creates instances by inflating that layout or by binding an existing
 * tree. All factories resolve through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_app_setting, so the concrete class returned is the one the data binding
 * library maps to that layout. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take the component from the
 * caller.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.view.HSToolbar;

public abstract class FragmentAppSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLanguageArrow;

  @NonNull
  public final View safeRect;

  @NonNull
  public final HSToolbar toolbar;

  @NonNull
  public final TextView tvAccountSecurity;

  @NonNull
  public final TextView tvAppLanguage;

  @NonNull
  public final TextView tvAppLanguageTitle;

  @NonNull
  public final TextView tvMessageAlert;

  /**
   * Values are stored by position, and four arguments are TextView, so swapping two of them still
   * compiles yet points, say, tvAppLanguage at the title view; _localFieldCount is passed
   * unchanged to ViewDataBinding.
   */
  protected FragmentAppSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLanguageArrow, View safeRect, HSToolbar toolbar, TextView tvAccountSecurity,
      TextView tvAppLanguage, TextView tvAppLanguageTitle, TextView tvMessageAlert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLanguageArrow = ivLanguageArrow;
    this.safeRect = safeRect;
    this.toolbar = toolbar;
    this.tvAccountSecurity = tvAccountSecurity;
    this.tvAppLanguage = tvAppLanguage;
    this.tvAppLanguageTitle = tvAppLanguageTitle;
    this.tvMessageAlert = tvMessageAlert;
  }

  /**
   * With attachToRoot true the new tree is added to root and root's layout params apply; root may
   * be null, which leaves the tree detached.
   */
  @NonNull
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppSettingBinding>inflateInternal(inflater, R.layout.fragment_app_setting, root, attachToRoot, component);
  }

  /**
   * Inflates a detached tree, as if root were null and attachToRoot false, so the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppSettingBinding>inflateInternal(inflater, R.layout.fragment_app_setting, null, false, component);
  }

  /**
   * Binds a tree already inflated from fragment_app_setting rather than inflating a new one.
   */
  public static FragmentAppSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAppSettingBinding)bind(component, view, R.layout.fragment_app_setting);
  }
}
