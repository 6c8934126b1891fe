/*
 * Gives typed access to the views of the activity_hs_device_pair_ap_pairing layout and to the
 * pairing view model the layout is bound to. A binding comes from inflate, which builds the views
 * from the layout, or from bind, which wraps a view already inflated from it. Overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads that take one.
 * The view fields are filled once by the constructor and never change afterwards.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.hs.devicepair.R;
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel;
import com.hs.smart.view.HSToolbar;

/**
 * Binding for activity_hs_device_pair_ap_pairing: the pairing screens' host with its toolbar and nav host.
 * The generated subclass supplies setViewModel.
 */
public abstract class ActivityHsDevicePairApPairingBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once, in the constructor, from the views the concrete
   * subclass finds in the inflated layout.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LinearLayout pairingAllView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final HSToolbar toolbar;

  @Bindable
  protected HsDevicePairingViewModel mViewModel;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its table of observed fields
   * from it.
   */
  protected ActivityHsDevicePairApPairingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment,
      LinearLayout pairingAllView,
      View statusBar,
      HSToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.pairingAllView = pairingAllView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable HsDevicePairingViewModel viewModel);

  @Nullable
  public HsDevicePairingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHsDevicePairApPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsDevicePairApPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and attaches the result only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityHsDevicePairApPairingBinding>inflateInternal(inflater, R.layout.activity_hs_device_pair_ap_pairing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHsDevicePairApPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsDevicePairApPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityHsDevicePairApPairingBinding>inflateInternal(inflater, R.layout.activity_hs_device_pair_ap_pairing, null, false, component);
  }

  @NonNull
  public static ActivityHsDevicePairApPairingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsDevicePairApPairingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this same layout, whose id is passed along before the
    // result is cast to this class.
    return (ActivityHsDevicePairApPairingBinding)bind(component, view, R.layout.activity_hs_device_pair_ap_pairing);
  }
}
