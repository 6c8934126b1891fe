/*
 * Declares the typed view holder for the home device list screen. It holds final references to the
 * device list, its refresh wrapper, the empty-state views and the header controls, plus a bindable
 * slot for the main screen view model. Instances come only from the static inflate and bind
 * factories, all tied to one layout resource. A concrete subclass resolves the views and
 * implements setViewModel, and getViewModel returns whatever was last stored, or null.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.iot.ilop.mellaza.page.main.MainActivityViewModel;
import com.fenlenia.lsapp.bitdogbro.R;

public abstract class FragmentHomeFragmentV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView addDevice;

  @NonNull
  public final ImageView addDeviceBtn;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView emptyTvTips;

  @NonNull
  public final LinearLayoutCompat emptyView;

  @NonNull
  public final ImageView sortModeBtn;

  /**
   * The subclass takes this from slot 0 of its bindings array, so it is the layout root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvDeviceGroup;

  @NonNull
  public final FrameLayout tvDeviceGroupContainer;

  @NonNull
  public final TextView tvNoDevice;

  /**
   * Holds the model passed to setViewModel and is null until that call.
   */
  @Bindable
  protected MainActivityViewModel mViewModel;

  /**
   * The subclass sets _localFieldCount, passing one observable slot.
   */
  protected FragmentHomeFragmentV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addDevice, ImageView addDeviceBtn,
      RecyclerView deviceRecyclerView, TextView emptyTv, TextView emptyTvTips,
      LinearLayoutCompat emptyView, ImageView sortModeBtn, SwipeRefreshLayout swipeRefreshLayout,
      TextView tvDeviceGroup, FrameLayout tvDeviceGroupContainer, TextView tvNoDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDevice = addDevice;
    this.addDeviceBtn = addDeviceBtn;
    this.deviceRecyclerView = deviceRecyclerView;
    this.emptyTv = emptyTv;
    this.emptyTvTips = emptyTvTips;
    this.emptyView = emptyView;
    this.sortModeBtn = sortModeBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDeviceGroup = tvDeviceGroup;
    this.tvDeviceGroupContainer = tvDeviceGroupContainer;
    this.tvNoDevice = tvNoDevice;
  }

  public abstract void setViewModel(@Nullable MainActivityViewModel viewModel);

  @Nullable
  public MainActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the library's current default component, which may be null.
   */
  @NonNull
  public static FragmentHomeFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeFragmentV2Binding>inflateInternal(inflater, R.layout.fragment_home_fragment_v2, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static FragmentHomeFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeFragmentV2Binding>inflateInternal(inflater, R.layout.fragment_home_fragment_v2, null, false, component);
  }

  @NonNull
  public static FragmentHomeFragmentV2Binding bind(@NonNull View view) {
    // Wraps a hierarchy that was inflated elsewhere rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id lets the library pick the binding class for the view; the cast assumes the view
   * came from fragment_home_fragment_v2.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeFragmentV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeFragmentV2Binding)bind(component, view, R.layout.fragment_home_fragment_v2);
  }
}
