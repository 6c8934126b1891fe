/*
 * Declares the typed view holder for the home message screen. It holds final references to the
 * title, a system-bar spacer, the message list with its refresh wrapper, and the empty-state
 * views. It has no layout variables, so there is no view model slot or setter, and callers use it
 * only to reach views. All instances come from the static inflate and bind factories, which share
 * one layout resource and return a concrete implementation that fills these fields.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlenia.lsapp.bitdogbro.R;

public abstract class FragmentHomeMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView addDevice;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView emptyTvTips;

  @NonNull
  public final LinearLayoutCompat emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshMessagebackLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSystemBar;

  /**
   * Every view arrives already resolved; _localFieldCount comes from the implementing class.
   */
  protected FragmentHomeMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addDevice, TextView emptyTv, TextView emptyTvTips, LinearLayoutCompat emptyView,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshMessagebackLayout,
      TextView tvTitle, View viewSystemBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDevice = addDevice;
    this.emptyTv = emptyTv;
    this.emptyTvTips = emptyTvTips;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.swipeRefreshMessagebackLayout = swipeRefreshMessagebackLayout;
    this.tvTitle = tvTitle;
    this.viewSystemBar = viewSystemBar;
  }

  /**
   * Delegates with the library's current default component, which may be null.
   */
  @NonNull
  public static FragmentHomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_home_message and returns the binding the library creates for it.
    return ViewDataBinding.<FragmentHomeMessageBinding>inflateInternal(inflater, R.layout.fragment_home_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the root detached and without layout params from a parent.
   */
  @NonNull
  public static FragmentHomeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeMessageBinding>inflateInternal(inflater, R.layout.fragment_home_message, null, false, component);
  }

  /**
   * Wraps a hierarchy that was already inflated instead of inflating again.
   */
  @NonNull
  public static FragmentHomeMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result, so the view must be the root of fragment_home_message.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeMessageBinding)bind(component, view, R.layout.fragment_home_message);
  }
}
