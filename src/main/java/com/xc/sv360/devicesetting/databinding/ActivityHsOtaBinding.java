/*
 * Exposes the nine views of activity_hs_ota that the code reads, plus the viewModel variable, and
 * builds the binding by inflating the layout or by attaching to an inflated root. The inflate and
 * bind overloads fill in DataBindingUtil.getDefaultComponent() and reach
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_hs_ota. setViewModel is left to
 * the subclass, which stores the model in mViewModel and schedules a rebind. getViewModel reads
 * that field back.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of activity_hs_ota that the code reads, and the bound variable viewModel.
 * Fields are set once, in the constructor.
 */
public abstract class ActivityHsOtaBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 9 of its mapBindings array, the slot it keys to
   * R.id.btnUpgradeImmediately.
   */
  @NonNull
  public final android.widget.TextView btnUpgradeImmediately;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.view.View line;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvDes;

  /**
   * This is the only view whose content the subclass writes, from the view model's upgradeInfo.
   */
  @NonNull
  public final android.widget.TextView tvUpdateContent;

  @NonNull
  public final android.widget.TextView tvUpdateTitle;

  @Bindable
  protected com.xc.sv360.devicesetting.ota.HsOtaViewModel mViewModel;

  /**
   * The view parameters come in alphabetical order of the field names, not in slot order, so each
   * cast in the subclass must name the matching index.
   */
  protected ActivityHsOtaBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnUpgradeImmediately, android.widget.ImageView ivStatus, android.view.View line, android.widget.ProgressBar progressBar, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvContent, android.widget.TextView tvDes, android.widget.TextView tvUpdateContent, android.widget.TextView tvUpdateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgradeImmediately = btnUpgradeImmediately;
    this.ivStatus = ivStatus;
    this.line = line;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvDes = tvDes;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  /**
   * In the subclass shown, this also watches the model through observable slot 0 and requests a
   * rebind so tvUpdateContent follows it.
   */
  public abstract void setViewModel(@Nullable com.xc.sv360.devicesetting.ota.HsOtaViewModel viewModel);

  /**
   * Returns the model last passed to setViewModel, or null if none has been set.
   */
  @Nullable
  public com.xc.sv360.devicesetting.ota.HsOtaViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters.
   */
  @NonNull
  public static ActivityHsOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHsOtaBinding>inflateInternal(inflater, R.layout.activity_hs_ota, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHsOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityHsOtaBinding>inflateInternal(inflater, R.layout.activity_hs_ota, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_hs_ota, since that layout id decides the
   * binding that is cast and returned.
   */
  public static ActivityHsOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHsOtaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHsOtaBinding)bind(component, view, R.layout.activity_hs_ota);
  }
}
