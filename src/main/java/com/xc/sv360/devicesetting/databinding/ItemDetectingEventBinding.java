/*
 * Exposes the eventNameTv and eventStateTv text views and the LinearLayout eventRoot of
 * item_detecting_event as public final fields. A subclass fills them once through the protected
 * constructor. Static inflate and bind factories build or attach the binding. Their short forms
 * pass DataBindingUtil's default component to deprecated overloads, which delegate to
 * ViewDataBinding with this layout's id.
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
 * Views of item_detecting_event that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ItemDetectingEventBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView eventNameTv;

  /**
   * In the Impl this is slot 0, the layout root, so it is the same view as getRoot().
   */
  @NonNull
  public final android.widget.LinearLayout eventRoot;

  @NonNull
  public final android.widget.TextView eventStateTv;

  /**
   * The order is name, root, state, so the Impl passes slots 1, 0, 2 to match.
   */
  protected ItemDetectingEventBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView eventNameTv, android.widget.LinearLayout eventRoot, android.widget.TextView eventStateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventNameTv = eventNameTv;
    this.eventRoot = eventRoot;
    this.eventStateTv = eventStateTv;
  }

  @NonNull
  public static ItemDetectingEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetectingEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Parent and attachToRoot go to the inflater unchanged.
    return ViewDataBinding.<ItemDetectingEventBinding>inflateInternal(inflater, R.layout.item_detecting_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetectingEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetectingEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless, detached inflate; the caller attaches the root.
    return ViewDataBinding.<ItemDetectingEventBinding>inflateInternal(inflater, R.layout.item_detecting_event, null, false, component);
  }

  public static ItemDetectingEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetectingEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ItemDetectingEventBinding)bind(component, view, R.layout.item_detecting_event);
  }
}
