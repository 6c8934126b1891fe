/*
 * Declares the binding for the hub password-setup page: six view references, each set once through
 * the constructor, and a view-model reference that only a subclass's setViewModel writes. Each
 * static inflate method ends in ViewDataBinding.inflateInternal with this page's layout id, and
 * each bind method ends in the base class bind with that id. The overloads without a component
 * pass DataBindingUtil's default component. Callers receive a concrete binding from these
 * factories and then supply the view model through setViewModel.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel;

/**
 * Binding for fragment_hs_hub_init_password. The password field is bound both ways to
 * viewModel.mDevicePassword; the next button follows viewModel.mDevicePasswordRuleChecked.
 */
public abstract class FragmentHsHubInitPasswordBinding extends ViewDataBinding {
  /**
   * The implementation drives this button's enabled state. A direct setEnabled call can be
   * overwritten on the next pass in which the rule-check flag is dirty.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView btnShowConfirmPassword;

  /**
   * The implementation writes the view model's password into this field and reads typed text back
   * through a text watcher.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvInitDevicePassword;

  @NonNull
  public final TextView tvPasswordRule;

  @Bindable
  protected HsDevicePairingViewModel mViewModel;

  /**
   * The views arrive already cast from the mapped slot array. _localFieldCount tells the base
   * class how many observable objects may be registered, and the implementation passes 1, for the
   * view model.
   */
  protected FragmentHsHubInitPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext,
      ImageView btnShowConfirmPassword,
      EditText etPassword,
      TextView tvForgetPassword,
      TextView tvInitDevicePassword,
      TextView tvPasswordRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnShowConfirmPassword = btnShowConfirmPassword;
    this.etPassword = etPassword;
    this.tvForgetPassword = tvForgetPassword;
    this.tvInitDevicePassword = tvInitDevicePassword;
    this.tvPasswordRule = tvPasswordRule;
  }

  /**
   * The implementation registers the model for observation, marks it dirty and requests a rebind.
   * The views change on the next pass, not during this call.
   */
  public abstract void setViewModel(@Nullable HsDevicePairingViewModel viewModel);

  /**
   * Null until setViewModel has been called.
   */
  @Nullable
  public HsDevicePairingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHsHubInitPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever component the app has set as default,
    // or null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsHubInitPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater. When false, root only supplies layout params.
    return ViewDataBinding.<FragmentHsHubInitPasswordBinding>inflateInternal(inflater, R.layout.fragment_hs_hub_init_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsHubInitPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsHubInitPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentHsHubInitPasswordBinding>inflateInternal(inflater, R.layout.fragment_hs_hub_init_password, null, false, component);
  }

  @NonNull
  public static FragmentHsHubInitPasswordBinding bind(@NonNull View view) {
    // Same as the two-argument form with the default component. The view must be the root of this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsHubInitPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout. The layout id lets the mapper pick the matching binding
    // class before the cast.
    return (FragmentHsHubInitPasswordBinding)bind(component, view, R.layout.fragment_hs_hub_init_password);
  }
}
