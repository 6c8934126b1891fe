/*
 * Exposes the three views of the activity_device_share_manager layout as typed fields and offers
 * factories that either inflate that layout or wrap a view that is already inflated. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the same layout id. The bind overloads
 * resolve through the default binding component, and the concrete subclass supplies the view
 * lookup and the binding logic.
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
 * Abstract, so the data binding runtime hands back the concrete implementation for this layout.
 */
public abstract class ActivityDeviceShareManagerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final View statusBar;

  @NonNull
  public final HSToolbar toolbar;

  /**
   * The views arrive already located by the subclass. This constructor only stores them, so the
   * fields stay fixed for the object's life.
   */
  protected ActivityDeviceShareManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment, View statusBar, HSToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDeviceShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceShareManagerBinding>inflateInternal(inflater, R.layout.activity_device_share_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view is not attached; the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<ActivityDeviceShareManagerBinding>inflateInternal(inflater, R.layout.activity_device_share_manager, null, false, component);
  }

  public static ActivityDeviceShareManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceShareManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this same layout, because the cast depends on the runtime
    // returning the matching binding type.
    return (ActivityDeviceShareManagerBinding)bind(component, view, R.layout.activity_device_share_manager);
  }
}
