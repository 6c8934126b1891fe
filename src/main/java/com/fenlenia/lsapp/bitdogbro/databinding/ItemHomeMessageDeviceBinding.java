/*
 * Exposes the six views of the item_home_message_device layout as public final fields and provides
 * static inflate and bind entry points. Each inflate overload ends in inflateInternal with that
 * layout resource. bind casts the binding the library returns for an existing view. The overloads
 * without a component argument fill in DataBindingUtil's default component. No bindable variables
 * are declared, so the class only gives typed access to the views.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

public abstract class ItemHomeMessageDeviceBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvPreview;

  @NonNull
  public final ImageView ivDevicePreview;

  @NonNull
  public final View ivHasNewMessage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEventType;

  /**
   * The base class is set up first, then the views handed over by the subclass are stored. The
   * subclass decides which mapped view goes to which field.
   */
  protected ItemHomeMessageDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvPreview, ImageView ivDevicePreview, View ivHasNewMessage, TextView tvDate,
      TextView tvDeviceName, TextView tvEventType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvPreview = cvPreview;
    this.ivDevicePreview = ivDevicePreview;
    this.ivHasNewMessage = ivHasNewMessage;
    this.tvDate = tvDate;
    this.tvDeviceName = tvDeviceName;
    this.tvEventType = tvEventType;
  }

  @NonNull
  public static ItemHomeMessageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeMessageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeMessageDeviceBinding>inflateInternal(inflater, R.layout.item_home_message_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeMessageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeMessageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemHomeMessageDeviceBinding>inflateInternal(inflater, R.layout.item_home_message_device, null, false, component);
  }

  public static ItemHomeMessageDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeMessageDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for view is of this class.
    return (ItemHomeMessageDeviceBinding)bind(component, view, R.layout.item_home_message_device);
  }
}
