/*
 * Holds typed references to five views of the layout, including a player view and a title view
 * from outside the platform. The constructor receives them from a subclass, which has picked them
 * out of the inflated tree. There is no bound variable, so callers only read the fields. The
 * inflate methods create the layout and bind attaches to an existing one. Each short form passes
 * the default binding component to the form that takes a component.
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
 * Views of activity_custom_watermark that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ActivityCustomWatermarkBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText customWatermarkInput;

  @NonNull
  public final android.widget.ImageView customWatermarkInputClear;

  @NonNull
  public final com.hs.smart.iotplayers.view.BaseLongSePlayerView customWatermarkPlayView;

  @NonNull
  public final android.widget.TextView customWatermarkSave;

  @NonNull
  public final com.hs.smart.view.TitleView customWatermarkTitle;

  /**
   * _localFieldCount is 0 from the subclass, since this layout has nothing to watch.
   */
  protected ActivityCustomWatermarkBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText customWatermarkInput, android.widget.ImageView customWatermarkInputClear, com.hs.smart.iotplayers.view.BaseLongSePlayerView customWatermarkPlayView, android.widget.TextView customWatermarkSave, com.hs.smart.view.TitleView customWatermarkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customWatermarkInput = customWatermarkInput;
    this.customWatermarkInputClear = customWatermarkInputClear;
    this.customWatermarkPlayView = customWatermarkPlayView;
    this.customWatermarkSave = customWatermarkSave;
    this.customWatermarkTitle = customWatermarkTitle;
  }

  @NonNull
  public static ActivityCustomWatermarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomWatermarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ActivityCustomWatermarkBinding>inflateInternal(inflater, R.layout.activity_custom_watermark, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomWatermarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is attached to nothing.
    return ViewDataBinding.<ActivityCustomWatermarkBinding>inflateInternal(inflater, R.layout.activity_custom_watermark, null, false, component);
  }

  public static ActivityCustomWatermarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomWatermarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_custom_watermark.
    return (ActivityCustomWatermarkBinding)bind(component, view, R.layout.activity_custom_watermark);
  }
}
