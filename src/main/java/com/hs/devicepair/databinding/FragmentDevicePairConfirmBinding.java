/*
 * The seven view fields are handed in by the generated subclass's constructor and never change
 * after it. Each static factory routes to ViewDataBinding's inflateInternal, or to its bind, with
 * this layout's id. The short overloads only fill in DataBindingUtil's default component before
 * calling the deprecated ones. The view model is held in a @Bindable field that the generated
 * setViewModel writes and getViewModel reads.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel;

/**
 * Binding for fragment_device_pair_confirm, the result page of a pairing attempt. The generated subclass
 * supplies setViewModel.
 */
public abstract class FragmentDevicePairConfirmBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked NonNull, so callers can use the icon, texts and tip
   * container without null checks.
   */
  @NonNull
  public final ImageView deviceConfirmIcon;

  @NonNull
  public final TextView deviceConfirmId;

  @NonNull
  public final TextView deviceConfirmKnow;

  @NonNull
  public final TextView deviceConfirmTip1Tv;

  @NonNull
  public final TextView deviceConfirmTip2Tv;

  @NonNull
  public final TextView deviceConfirmTipTv;

  @NonNull
  public final ConstraintLayout tipTextCl;

  @Bindable
  protected HsDevicePairingViewModel mViewModel;

  /**
   * _root is the inflated layout root. _bindingComponent and _localFieldCount pass straight
   * through to ViewDataBinding.
   */
  protected FragmentDevicePairConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deviceConfirmIcon,
      TextView deviceConfirmId,
      TextView deviceConfirmKnow,
      TextView deviceConfirmTip1Tv,
      TextView deviceConfirmTip2Tv,
      TextView deviceConfirmTipTv,
      ConstraintLayout tipTextCl) {
    // The base binding is set up before the views are stored, since Java requires super to run
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceConfirmIcon = deviceConfirmIcon;
    this.deviceConfirmId = deviceConfirmId;
    this.deviceConfirmKnow = deviceConfirmKnow;
    this.deviceConfirmTip1Tv = deviceConfirmTip1Tv;
    this.deviceConfirmTip2Tv = deviceConfirmTip2Tv;
    this.deviceConfirmTipTv = deviceConfirmTipTv;
    this.tipTextCl = tipTextCl;
  }

  public abstract void setViewModel(@Nullable HsDevicePairingViewModel viewModel);

  /**
   * Null until setViewModel has been called.
   */
  @Nullable
  public HsDevicePairingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component, so callers need not pass one to the deprecated
   * overload.
   */
  @NonNull
  public static FragmentDevicePairConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevicePairConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater. When false, root only supplies layout params.
    return ViewDataBinding.<FragmentDevicePairConfirmBinding>inflateInternal(inflater, R.layout.fragment_device_pair_confirm, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent using the default component. The caller must attach the returned
   * root itself.
   */
  @NonNull
  public static FragmentDevicePairConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevicePairConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentDevicePairConfirmBinding>inflateInternal(inflater, R.layout.fragment_device_pair_confirm, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  @NonNull
  public static FragmentDevicePairConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevicePairConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout. The layout id lets the mapper pick the matching binding
    // class before the cast.
    return (FragmentDevicePairConfirmBinding)bind(component, view, R.layout.fragment_device_pair_confirm);
  }
}
