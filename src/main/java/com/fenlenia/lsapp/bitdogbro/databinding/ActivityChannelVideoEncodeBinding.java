/*
 * Holds the views of the channel video encoding page and offers the ways to create them. The
 * inflate overloads parse activity_channel_video_encode, and the bind overloads wrap a tree that
 * is already inflated. Each returns an instance of the concrete subclass with all eight view
 * fields set. The overloads without a component pass DataBindingUtil.getDefaultComponent(), which
 * is null unless one was installed with setDefaultComponent.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Views of the NVR channel video encoding page: the encode type row and the resolution, frame rate
 * and bit rate of the main and the sub stream.
 * It declares no variables; the views are only looked up.
 */
public abstract class ActivityChannelVideoEncodeBinding extends ViewDataBinding {
  /**
   * The six stream text views form a main set and a sub set, each with resolution, frame rate and
   * bit rate. Being final, they keep the views that were found when the binding was built.
   */
  @NonNull
  public final TextView mainBitRate;

  @NonNull
  public final TextView mainFrameRate;

  @NonNull
  public final TextView mainResolution;

  @NonNull
  public final TextView subBitRate;

  @NonNull
  public final TextView subFrameRate;

  @NonNull
  public final TextView subResolution;

  @NonNull
  public final TextView videoEncoding;

  /**
   * Container row of the encode type, typed as a LinearLayout rather than a text view.
   */
  @NonNull
  public final LinearLayout videoEncodingLl;

  /**
   * Only subclasses call this, passing the views they have already looked up.
   */
  protected ActivityChannelVideoEncodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mainBitRate, TextView mainFrameRate, TextView mainResolution,
      TextView subBitRate, TextView subFrameRate, TextView subResolution, TextView videoEncoding,
      LinearLayout videoEncodingLl) {
    // The field count goes to the base, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainBitRate = mainBitRate;
    this.mainFrameRate = mainFrameRate;
    this.mainResolution = mainResolution;
    this.subBitRate = subBitRate;
    this.subFrameRate = subFrameRate;
    this.subResolution = subResolution;
    this.videoEncoding = videoEncoding;
    this.videoEncodingLl = videoEncodingLl;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root only supplies the
   * layout parameters for the top view of the tree.
   */
  @NonNull
  public static ActivityChannelVideoEncodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of activity_channel_video_encode; null uses none.
   */
  @NonNull
  @Deprecated
  public static ActivityChannelVideoEncodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChannelVideoEncodeBinding>inflateInternal(inflater, R.layout.activity_channel_video_encode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChannelVideoEncodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes of the top view are not applied until the view is
    // added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChannelVideoEncodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false mean the tree is created detached.
    return ViewDataBinding.<ActivityChannelVideoEncodeBinding>inflateInternal(inflater, R.layout.activity_channel_video_encode, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_channel_video_encode.
   */
  public static ActivityChannelVideoEncodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChannelVideoEncodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding that matches this layout id, and the result is narrowed to
    // this type.
    return (ActivityChannelVideoEncodeBinding)bind(component, view, R.layout.activity_channel_video_encode);
  }
}
