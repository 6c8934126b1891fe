/*
 * Holds the title bar and the fragment host of the device message list screen, and supplies the
 * ways to obtain them. The inflate overloads build a new tree from activity_device_message_list,
 * while the bind overloads wrap one that already exists. Every overload without a component
 * argument forwards DataBindingUtil.getDefaultComponent(), which stays null unless an app-wide
 * component was registered.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.view.TitleView;

/**
 * Views of activity_device_message_list: the title bar and the host of nav_device_message, whose
 * graph the activity sets.
 * It declares no variables; the views are only looked up.
 */
public abstract class ActivityDeviceMessageListBinding extends ViewDataBinding {
  /**
   * Container view into which the navigation library places the current message fragment.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * TitleView is a custom view type, so the layout must use exactly that class at title_view.
   */
  @NonNull
  public final TitleView titleView;

  /**
   * Subclasses pass the two views they found, with a field count of 0 because nothing is observed.
   */
  protected ActivityDeviceMessageListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView navHostFragment, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.titleView = titleView;
  }

  /**
   * When attachToRoot is false, root is used only to build the layout parameters of the top view.
   */
  @NonNull
  public static ActivityDeviceMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of activity_device_message_list; null uses none.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceMessageListBinding>inflateInternal(inflater, R.layout.activity_device_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload creates the tree without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false leaves the new tree detached from any container.
    return ViewDataBinding.<ActivityDeviceMessageListBinding>inflateInternal(inflater, R.layout.activity_device_message_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_device_message_list.
   */
  public static ActivityDeviceMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic result for this layout id is cast to the concrete binding type.
    return (ActivityDeviceMessageListBinding)bind(component, view, R.layout.activity_device_message_list);
  }
}
