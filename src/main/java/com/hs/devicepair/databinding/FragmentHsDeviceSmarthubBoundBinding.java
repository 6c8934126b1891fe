/*
 * Gives the smart-hub-bound page typed handles to its change-binding and known buttons and the
 * device-id text view. It inflates fragment_hs_device_smarthub_bound or binds an existing root of
 * it, and every public path reaches ViewDataBinding with that layout id.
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
 * Binding for fragment_hs_device_smarthub_bound. It holds the views the page reads and declares no
 * variables.
 */
public abstract class FragmentHsDeviceSmarthubBoundBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once by the constructor; this class writes no text into
   * tvDeviceId and sets no listeners.
   */
  @NonNull
  public final Button btnChangeBinding;

  @NonNull
  public final Button btnKnown;

  @NonNull
  public final TextView tvDeviceId;

  protected FragmentHsDeviceSmarthubBoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChangeBinding,
      Button btnKnown,
      TextView tvDeviceId) {
    // ViewDataBinding keeps the root view and observable local field count; Java needs this call
    // before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeBinding = btnChangeBinding;
    this.btnKnown = btnKnown;
    this.tvDeviceId = tvDeviceId;
  }

  @NonNull
  public static FragmentHsDeviceSmarthubBoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view joins root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceSmarthubBoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHsDeviceSmarthubBoundBinding>inflateInternal(inflater, R.layout.fragment_hs_device_smarthub_bound, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDeviceSmarthubBoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceSmarthubBoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so there are no container layout parameters until the
    // caller adds the view.
    return ViewDataBinding.<FragmentHsDeviceSmarthubBoundBinding>inflateInternal(inflater, R.layout.fragment_hs_device_smarthub_bound, null, false, component);
  }

  @NonNull
  public static FragmentHsDeviceSmarthubBoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDeviceSmarthubBoundBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds when view is the root of a fragment_hs_device_smarthub_bound inflation, the
    // layout id handed to bind.
    return (FragmentHsDeviceSmarthubBoundBinding)bind(component, view, R.layout.fragment_hs_device_smarthub_bound);
  }
}
