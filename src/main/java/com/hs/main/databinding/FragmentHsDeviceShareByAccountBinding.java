/*
 * Typed binding for the fragment_hs_device_share_by_account layout. It gives final references to
 * the account input, its clear button, the share button and the account-type label, plus one
 * bindable HsShareDeviceViewModel. The abstract setViewModel leaves storing the value and
 * scheduling a rebind to the concrete subclass, and getViewModel reads the protected field back.
 * Instances come either from the inflate overloads, which supply DataBindingUtil's default
 * component when none is given and hand the layout id to ViewDataBinding, or from bind applied to
 * an inflated root view.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;
import com.hs.main.share.model.HsShareDeviceViewModel;

public abstract class FragmentHsDeviceShareByAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClearAccount;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final AppCompatEditText editAccount;

  @NonNull
  public final TextView tvAccountType;

  /**
   * Null until setViewModel is called; getViewModel returns whatever the subclass last stored.
   */
  @Bindable
  protected HsShareDeviceViewModel mViewModel;

  /**
   * Each found view goes into a final field, so the references stay fixed for the life of the
   * binding.
   */
  protected FragmentHsDeviceShareByAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnClearAccount, TextView btnShare,
      AppCompatEditText editAccount, TextView tvAccountType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearAccount = btnClearAccount;
    this.btnShare = btnShare;
    this.editAccount = editAccount;
    this.tvAccountType = tvAccountType;
  }

  public abstract void setViewModel(@Nullable HsShareDeviceViewModel viewModel);

  @Nullable
  public HsShareDeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHsDeviceShareByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceShareByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands this layout's resource id to ViewDataBinding, which inflates it and returns the
    // matching binding subclass.
    return ViewDataBinding.<FragmentHsDeviceShareByAccountBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_by_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDeviceShareByAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceShareByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHsDeviceShareByAccountBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_by_account, null, false, component);
  }

  public static FragmentHsDeviceShareByAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsDeviceShareByAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only for a view that is the root of this layout; the result is cast to this type.
    return (FragmentHsDeviceShareByAccountBinding)bind(component, view, R.layout.fragment_hs_device_share_by_account);
  }
}
