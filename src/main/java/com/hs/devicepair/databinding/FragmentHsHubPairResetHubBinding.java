/*
 * Wraps the reset-hub page so that its btnPairedByAP button and its checkbox can be reached
 * without id lookups. Instances come only from the inflate and bind methods, which hand
 * fragment_hs_hub_pair_reset_hub to the data binding library and cast the result back. There is no
 * variable setter, so after creation callers only read these two fields.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;

/**
 * Binding for fragment_hs_hub_pair_reset_hub. It holds the views the page reads and declares no
 * variables.
 */
public abstract class FragmentHsHubPairResetHubBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPairedByAP;

  /**
   * This class neither reads nor listens to the checked state; that is left to whoever holds the
   * binding.
   */
  @NonNull
  public final CheckBox checkbox;

  /**
   * Both views are stored once, and the fields are final.
   */
  protected FragmentHsHubPairResetHubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPairedByAP,
      CheckBox checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPairedByAP = btnPairedByAP;
    this.checkbox = checkbox;
  }

  @NonNull
  public static FragmentHsHubPairResetHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsHubPairResetHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed as given; a null one is handled by the library, not here.
    return ViewDataBinding.<FragmentHsHubPairResetHubBinding>inflateInternal(inflater, R.layout.fragment_hs_hub_pair_reset_hub, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsHubPairResetHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsHubPairResetHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHsHubPairResetHubBinding>inflateInternal(inflater, R.layout.fragment_hs_hub_pair_reset_hub, null, false, component);
  }

  @NonNull
  public static FragmentHsHubPairResetHubBinding bind(@NonNull View view) {
    // Falls back to the default component, exactly as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsHubPairResetHubBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated fragment_hs_hub_pair_reset_hub for the cast to match.
    return (FragmentHsHubPairResetHubBinding)bind(component, view, R.layout.fragment_hs_hub_pair_reset_hub);
  }
}
