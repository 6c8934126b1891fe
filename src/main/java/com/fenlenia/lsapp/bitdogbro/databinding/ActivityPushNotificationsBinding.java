/*
 * Declares the binding for activity_push_notifications: the push switch field, the observable view
 * model slot and the factory methods. The inflate overloads end in inflateInternal with this
 * layout's id, and the bind overloads end in the base bind; each fills in DataBindingUtil's
 * default component when none is given. setViewModel is left to the generated implementation,
 * which stores the model in mViewModel and schedules a rebind; getViewModel only reads that field
 * back.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceViewModel;
import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Views of the NVR push notification page: the switch, checked when the view model reports the
 * notifications on.
 */
public abstract class ActivityPushNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat pushSwitch;

  @Bindable
  protected NVRSurveillanceViewModel mViewModel;

  /**
   * _localFieldCount is one for this layout: the slot the view model is observed in.
   */
  protected ActivityPushNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat pushSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pushSwitch = pushSwitch;
  }

  public abstract void setViewModel(@Nullable NVRSurveillanceViewModel viewModel);

  @Nullable
  public NVRSurveillanceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPushNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of activity_push_notifications; null uses none.
   */
  @NonNull
  @Deprecated
  public static ActivityPushNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPushNotificationsBinding>inflateInternal(inflater, R.layout.activity_push_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout attributes are not turned into layout parameters, and the
    // caller attaches the returned tree.
    return ViewDataBinding.<ActivityPushNotificationsBinding>inflateInternal(inflater, R.layout.activity_push_notifications, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_push_notifications.
   */
  public static ActivityPushNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPushNotificationsBinding)bind(component, view, R.layout.activity_push_notifications);
  }
}
