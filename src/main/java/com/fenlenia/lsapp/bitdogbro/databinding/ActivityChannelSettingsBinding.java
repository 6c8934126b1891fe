/*
 * Holds the two views of R.layout.activity_channel_settings, a FragmentContainerView and a
 * TitleView, and offers static inflate and bind factories. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call inflateInternal or
 * bind with the layout id, and the two-argument inflate uses a null parent with no attach. The
 * fields are final and set once in the constructor.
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

public abstract class ActivityChannelSettingsBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TitleView titleView;

  /**
   * The subclass passes views it has already looked up, and their order must be navHostFragment
   * then titleView. Both are distinct types, so a swap fails to compile.
   */
  protected ActivityChannelSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityChannelSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChannelSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChannelSettingsBinding>inflateInternal(inflater, R.layout.activity_channel_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChannelSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChannelSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChannelSettingsBinding>inflateInternal(inflater, R.layout.activity_channel_settings, null, false, component);
  }

  public static ActivityChannelSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChannelSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library returns the binding registered for it. The cast narrows
    // that result to this type.
    return (ActivityChannelSettingsBinding)bind(component, view, R.layout.activity_channel_settings);
  }
}
