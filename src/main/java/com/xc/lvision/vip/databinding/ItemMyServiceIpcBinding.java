/*
 * Holds the five id'd views of item_my_service_ipc, including cloudIpcLine, which is typed only as
 * View. Static inflate overloads route to ViewDataBinding.inflateInternal with this layout id. The
 * bind overloads route to ViewDataBinding.bind and cast the result to this type. Where no
 * component is given, DataBindingUtil.getDefaultComponent fills it in.
 */
package com.xc.lvision.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.lvision.vip.R;

/**
 * Views of item_my_service_ipc that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ItemMyServiceIpcBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cloudIpcId;

  @NonNull
  public final android.view.View cloudIpcLine;

  @NonNull
  public final android.widget.TextView cloudIpcName;

  @NonNull
  public final android.widget.TextView cloudRoughNumber;

  @NonNull
  public final android.widget.ImageView imageView3;

  /**
   * Views are taken in field-name order after _localFieldCount; cloudIpcId, cloudIpcName and
   * cloudRoughNumber are all TextView, so their order matters.
   */
  protected ItemMyServiceIpcBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cloudIpcId, android.view.View cloudIpcLine, android.widget.TextView cloudIpcName, android.widget.TextView cloudRoughNumber, android.widget.ImageView imageView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudIpcId = cloudIpcId;
    this.cloudIpcLine = cloudIpcLine;
    this.cloudIpcName = cloudIpcName;
    this.cloudRoughNumber = cloudRoughNumber;
    this.imageView3 = imageView3;
  }

  @NonNull
  public static ItemMyServiceIpcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyServiceIpcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_my_service_ipc, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ItemMyServiceIpcBinding>inflateInternal(inflater, R.layout.item_my_service_ipc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyServiceIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyServiceIpcBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the view is returned unattached and without parent layout
    // params.
    return ViewDataBinding.<ItemMyServiceIpcBinding>inflateInternal(inflater, R.layout.item_my_service_ipc, null, false, component);
  }

  public static ItemMyServiceIpcBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyServiceIpcBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of item_my_service_ipc.
    return (ItemMyServiceIpcBinding)bind(component, view, R.layout.item_my_service_ipc);
  }
}
