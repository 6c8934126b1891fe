/*
 * Declares the typed view fields of activity_ota_layout and the factory methods that create or
 * attach a binding for it. Each inflate overload ends in inflateInternal with
 * R.layout.activity_ota_layout, and each bind overload ends in the base bind with the same id, so
 * these calls return the generated implementation. Overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.view.MyCircularProgressView;
import com.hs.smart.view.TitleView;

/**
 * Views of the NVR firmware upgrade page: title bar, progress ring with the result image and upgrade
 * icon over it, the two status lines, the update notes and the upgrade button.
 * It declares no variables; the views are only looked up.
 */
public abstract class ActivityOtaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View nvrOtaLine;

  @NonNull
  public final MyCircularProgressView nvrOtaProgress;

  @NonNull
  public final TitleView nvrOtaTitle;

  @NonNull
  public final ImageView nvrOtaUpdateIcon;

  @NonNull
  public final TextView nvrOtaUpdateMessage;

  @NonNull
  public final TextView nvrOtaUpdateNow;

  @NonNull
  public final ImageView nvrOtaUpdateResult;

  @NonNull
  public final TextView nvrOtaUpdateTitle;

  @NonNull
  public final TextView nvrOtaUpdateTv1;

  @NonNull
  public final TextView nvrOtaUpdateTv2;

  /**
   * The subclass passes the views in this alphabetical order, not in layout order.
   * _localFieldCount is the number of observable fields the base class tracks, and it is zero for
   * this layout.
   */
  protected ActivityOtaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View nvrOtaLine, MyCircularProgressView nvrOtaProgress, TitleView nvrOtaTitle,
      ImageView nvrOtaUpdateIcon, TextView nvrOtaUpdateMessage, TextView nvrOtaUpdateNow,
      ImageView nvrOtaUpdateResult, TextView nvrOtaUpdateTitle, TextView nvrOtaUpdateTv1,
      TextView nvrOtaUpdateTv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nvrOtaLine = nvrOtaLine;
    this.nvrOtaProgress = nvrOtaProgress;
    this.nvrOtaTitle = nvrOtaTitle;
    this.nvrOtaUpdateIcon = nvrOtaUpdateIcon;
    this.nvrOtaUpdateMessage = nvrOtaUpdateMessage;
    this.nvrOtaUpdateNow = nvrOtaUpdateNow;
    this.nvrOtaUpdateResult = nvrOtaUpdateResult;
    this.nvrOtaUpdateTitle = nvrOtaUpdateTitle;
    this.nvrOtaUpdateTv1 = nvrOtaUpdateTv1;
    this.nvrOtaUpdateTv2 = nvrOtaUpdateTv2;
  }

  @NonNull
  public static ActivityOtaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This works the same as the four-argument form with the default component. With attachToRoot
    // false, root only supplies layout parameters, and the new tree is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of activity_ota_layout; null uses none.
   */
  @NonNull
  @Deprecated
  public static ActivityOtaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching implementation through the data
    // binding mapper, keyed by the layout id.
    return ViewDataBinding.<ActivityOtaLayoutBinding>inflateInternal(inflater, R.layout.activity_ota_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes from the XML are not turned into layout
    // parameters until the caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtaLayoutBinding>inflateInternal(inflater, R.layout.activity_ota_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_ota_layout.
   */
  public static ActivityOtaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOtaLayoutBinding)bind(component, view, R.layout.activity_ota_layout);
  }
}
