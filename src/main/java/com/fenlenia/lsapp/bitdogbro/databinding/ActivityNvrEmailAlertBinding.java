/*
 * Gives typed access to the views of the activity_nvr_email_alert layout: a title bar and a
 * fragment container. The layout declares no bound variables, so a caller only inflates or binds
 * it through the static methods and then reads the two view fields.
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
 * Both view fields are final and set once in the constructor.
 */
public abstract class ActivityNvrEmailAlertBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TitleView titleView;

  /**
   * Passing the view references up to this constructor is how the subclass exposes the views it
   * found in the inflated tree.
   */
  protected ActivityNvrEmailAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView navHostFragment, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.titleView = titleView;
  }

  /**
   * Uses the default binding component and inflates with no parent.
   */
  @NonNull
  public static ActivityNvrEmailAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNvrEmailAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNvrEmailAlertBinding>inflateInternal(inflater, R.layout.activity_nvr_email_alert, null, false, component);
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityNvrEmailAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNvrEmailAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNvrEmailAlertBinding>inflateInternal(inflater, R.layout.activity_nvr_email_alert, root, attachToRoot, component);
  }

  /**
   * Binds a view tree that is already inflated, using the default component.
   */
  @NonNull
  public static ActivityNvrEmailAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNvrEmailAlertBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for view. The result is then cast to
    // this type.
    return (ActivityNvrEmailAlertBinding)bind(component, view, R.layout.activity_nvr_email_alert);
  }
}
