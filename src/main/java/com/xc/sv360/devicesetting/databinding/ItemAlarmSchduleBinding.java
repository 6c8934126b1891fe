/*
 * Exposes six views of the item_alarm_schdule layout as public final fields: two time and weekday
 * texts, an arrow image, a delete label, an inner LinearLayout and an EasySwipeMenuLayout. A
 * subclass sets them once through the protected constructor. Static inflate and bind factories
 * return the binding. Their short forms pass DataBindingUtil's default component to deprecated
 * overloads, which delegate to ViewDataBinding with this layout's id.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of item_alarm_schdule that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ItemAlarmSchduleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView deleteTv;

  @NonNull
  public final android.widget.ImageView ivArrow;

  /**
   * Named rootView but not the binding root. In the Impl it is slot 1, while getRoot() returns the
   * view passed as _root.
   */
  @NonNull
  public final android.widget.LinearLayout rootView;

  /**
   * In the Impl this is slot 0, the layout root, so it is the same object as getRoot().
   */
  @NonNull
  public final com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvWeekDay;

  /**
   * Parameters run in alphabetical order of field name, not layout order, so the Impl passes slots
   * 5, 4, 1, 0, 2, 3 to match.
   */
  protected ItemAlarmSchduleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView deleteTv, android.widget.ImageView ivArrow, android.widget.LinearLayout rootView, com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout swipeMenuLayout, android.widget.TextView tvTime, android.widget.TextView tvWeekDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteTv = deleteTv;
    this.ivArrow = ivArrow;
    this.rootView = rootView;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvTime = tvTime;
    this.tvWeekDay = tvWeekDay;
  }

  @NonNull
  public static ItemAlarmSchduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlarmSchduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to the parent; with a null parent, no
    // parent layout params apply.
    return ViewDataBinding.<ItemAlarmSchduleBinding>inflateInternal(inflater, R.layout.item_alarm_schdule, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAlarmSchduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlarmSchduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, detached.
    return ViewDataBinding.<ItemAlarmSchduleBinding>inflateInternal(inflater, R.layout.item_alarm_schdule, null, false, component);
  }

  public static ItemAlarmSchduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlarmSchduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (ItemAlarmSchduleBinding)bind(component, view, R.layout.item_alarm_schdule);
  }
}
