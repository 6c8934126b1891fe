/*
 * Gives the pairing-failure page typed handles to its cancel and retry buttons and the
 * failure-reason text view. The binding comes from inflating fragment_hs_device_pair_failure or
 * from an existing root view, and each public path ends in one ViewDataBinding call that carries
 * that layout id.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;

/**
 * Binding for fragment_hs_device_pair_failure. It holds the views the page reads and declares no
 * variables.
 */
public abstract class FragmentHsDevicePairFailureBinding extends ViewDataBinding {
  /**
   * All three view fields are final and filled once in the constructor; nothing in this class sets
   * their listeners or text.
   */
  @NonNull
  public final Button btnCancelAdd;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView tvPairFailureReason;

  protected FragmentHsDevicePairFailureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelAdd,
      Button btnRetry,
      TextView tvPairFailureReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelAdd = btnCancelAdd;
    this.btnRetry = btnRetry;
    this.tvPairFailureReason = tvPairFailureReason;
  }

  @NonNull
  public static FragmentHsDevicePairFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed on so callers need not pick one; the four-argument overload
    // does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHsDevicePairFailureBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_failure, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDevicePairFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot false here, so the view gets no parent layout parameters at
    // inflation.
    return ViewDataBinding.<FragmentHsDevicePairFailureBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_failure, null, false, component);
  }

  @NonNull
  public static FragmentHsDevicePairFailureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairFailureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds when view is the root of a fragment_hs_device_pair_failure inflation, the
    // layout id passed to bind.
    return (FragmentHsDevicePairFailureBinding)bind(component, view, R.layout.fragment_hs_device_pair_failure);
  }
}
