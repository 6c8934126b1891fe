/*
 * Exposes the connection-type page's two buttons, btnWiredConnect and btnWirelessConnect, as typed
 * fields. Every static method ends in the library's inflateInternal or bind call with
 * fragment_hs_hub_pair_connect_type, so each instance is tied to that layout. The overloads
 * without a component pass DataBindingUtil's default one, and the class has no variable setter, so
 * callers only read the two fields.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;

/**
 * Binding for fragment_hs_hub_pair_connect_type. It holds the views the page reads and declares no
 * variables.
 */
public abstract class FragmentHsHubPairConnectTypeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnWiredConnect;

  @NonNull
  public final Button btnWirelessConnect;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields. The buttons are
   * looked up once by the caller of this constructor and stored for good.
   */
  protected FragmentHsHubPairConnectTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnWiredConnect,
      Button btnWirelessConnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWiredConnect = btnWiredConnect;
    this.btnWirelessConnect = btnWirelessConnect;
  }

  @NonNull
  public static FragmentHsHubPairConnectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the view is added to root, yet the binding is returned, not root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsHubPairConnectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHsHubPairConnectTypeBinding>inflateInternal(inflater, R.layout.fragment_hs_hub_pair_connect_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsHubPairConnectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsHubPairConnectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentHsHubPairConnectTypeBinding>inflateInternal(inflater, R.layout.fragment_hs_hub_pair_connect_type, null, false, component);
  }

  @NonNull
  public static FragmentHsHubPairConnectTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsHubPairConnectTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view whose layout is fragment_hs_hub_pair_connect_type; the library's result
    // is cast to this type.
    return (FragmentHsHubPairConnectTypeBinding)bind(component, view, R.layout.fragment_hs_hub_pair_connect_type);
  }
}
