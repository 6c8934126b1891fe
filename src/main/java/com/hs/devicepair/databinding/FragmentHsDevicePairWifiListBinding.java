/*
 * Exposes the views of the Wi-Fi list page as final fields, and offers static factories that
 * inflate that layout or wrap a view that is already inflated. Each factory without a component
 * passes DataBindingUtil's default component to its deprecated counterpart. Those counterparts
 * call ViewDataBinding, which builds the concrete subclass for this layout's id. The constructor
 * then stores the views that subclass passes in. Callers read the views through the fields; the
 * class itself holds no other state.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.devicepair.R;

/**
 * Binding for fragment_hs_device_pair_wifi_list. It holds the views the page reads and declares no
 * variables.
 */
public abstract class FragmentHsDevicePairWifiListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStartPairing;

  @NonNull
  public final EditText etApName;

  @NonNull
  public final EditText etApPwd;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvWifi;

  @NonNull
  public final TextView tvWifiHistory;

  @NonNull
  public final TextView tvWifiSearching;

  /**
   * The subclass supplies each view already cast, in the field order shown. The fields are set
   * right after the superclass constructor and never change, so callers may hold them for the
   * binding's whole lifetime.
   */
  protected FragmentHsDevicePairWifiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStartPairing,
      EditText etApName,
      EditText etApPwd,
      ProgressBar progressBar,
      RecyclerView rvWifi,
      TextView tvWifiHistory,
      TextView tvWifiSearching) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartPairing = btnStartPairing;
    this.etApName = etApName;
    this.etApPwd = etApPwd;
    this.progressBar = progressBar;
    this.rvWifi = rvWifi;
    this.tvWifiHistory = tvWifiHistory;
    this.tvWifiSearching = tvWifiSearching;
  }

  @NonNull
  public static FragmentHsDevicePairWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater. When false, root only supplies layout params.
    return ViewDataBinding.<FragmentHsDevicePairWifiListBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_wifi_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDevicePairWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the returned root has no parent until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentHsDevicePairWifiListBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_wifi_list, null, false, component);
  }

  @NonNull
  public static FragmentHsDevicePairWifiListBinding bind(@NonNull View view) {
    // The view must already have been inflated from this layout. Use this to wrap an existing root
    // instead of inflating a second copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairWifiListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout. The layout id lets the mapper pick the matching binding
    // class before the cast.
    return (FragmentHsDevicePairWifiListBinding)bind(component, view, R.layout.fragment_hs_device_pair_wifi_list);
  }
}
