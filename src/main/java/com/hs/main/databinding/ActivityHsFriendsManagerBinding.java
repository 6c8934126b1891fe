/*
 * Exposes the toolbar and fragment container of the activity_hs_friends_manager layout as typed
 * fields and provides factories that inflate that layout or bind an existing view. All inflate
 * overloads reach ViewDataBinding.inflateInternal with this layout id. Unlike the other manager
 * screens shown here, this layout has no status bar view.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.hs.main.R;
import com.hs.smart.view.HSToolbar;

/**
 * Abstract, so the data binding runtime returns the concrete class for this layout.
 */
public abstract class ActivityHsFriendsManagerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final HSToolbar toolbar;

  /**
   * Stores the views already located by the subclass; the fields stay fixed afterwards.
   */
  protected ActivityHsFriendsManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView navHostFragment, HSToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityHsFriendsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Relies on the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsFriendsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHsFriendsManagerBinding>inflateInternal(inflater, R.layout.activity_hs_friends_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHsFriendsManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsFriendsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created without a parent and not attached, so the caller must add getRoot() to a
    // container.
    return ViewDataBinding.<ActivityHsFriendsManagerBinding>inflateInternal(inflater, R.layout.activity_hs_friends_manager, null, false, component);
  }

  public static ActivityHsFriendsManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHsFriendsManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view is the root of activity_hs_friends_manager.
    return (ActivityHsFriendsManagerBinding)bind(component, view, R.layout.activity_hs_friends_manager);
  }
}
