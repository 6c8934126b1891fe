/*
 * Defines the abstract data binding for the cloud-video list item layout. It exposes the layout's
 * ten views as final fields and holds two bindable variables: the video info and the playing flag.
 * Every inflate and bind factory passes R.layout.hs_cloud_video_list_item to ViewDataBinding, and
 * the overloads without a component supply DataBindingUtil.getDefaultComponent(). Setting a
 * variable is left to the subclass, which stores it and schedules a rebind, while the getters just
 * return the stored field.
 */
package com.mellaza.longsevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mellaza.longsevideo.R;
import com.hs.smart.interfaces.ICloudVideo;

public abstract class HsCloudVideoListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView birdEventIv;

  @NonNull
  public final ImageView carEventIv;

  @NonNull
  public final ImageView falldownEventIv;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llEvent;

  @NonNull
  public final ImageView packageEventIv;

  @NonNull
  public final ImageView persionEventIv;

  @NonNull
  public final ImageView petEventIv;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * May be null; when bindings run, the subclass reads its tags, times and snapshot URL from it.
   */
  @Bindable
  protected ICloudVideo mVideoInfo;

  /**
   * Boxed so that it can be null, which the subclass unboxes as false when it binds.
   */
  @Bindable
  protected Boolean mPlaying;

  /**
   * The views arrive already resolved by the subclass; _localFieldCount is the number of
   * observable fields the binding watches.
   */
  protected HsCloudVideoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView birdEventIv, ImageView carEventIv, ImageView falldownEventIv, ImageView ivVideo,
      LinearLayout llEvent, ImageView packageEventIv, ImageView persionEventIv,
      ImageView petEventIv, TextView tvStartTime, TextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birdEventIv = birdEventIv;
    this.carEventIv = carEventIv;
    this.falldownEventIv = falldownEventIv;
    this.ivVideo = ivVideo;
    this.llEvent = llEvent;
    this.packageEventIv = packageEventIv;
    this.persionEventIv = persionEventIv;
    this.petEventIv = petEventIv;
    this.tvStartTime = tvStartTime;
    this.tvTotalTime = tvTotalTime;
  }

  public abstract void setVideoInfo(@Nullable ICloudVideo videoInfo);

  @Nullable
  public ICloudVideo getVideoInfo() {
    return mVideoInfo;
  }

  public abstract void setPlaying(@Nullable Boolean playing);

  @Nullable
  public Boolean getPlaying() {
    return mPlaying;
  }

  @NonNull
  public static HsCloudVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HsCloudVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent is used only for layout parameters and the returned root
    // is not added to it.
    return ViewDataBinding.<HsCloudVideoListItemBinding>inflateInternal(inflater, R.layout.hs_cloud_video_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HsCloudVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HsCloudVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the item root gets no layout parameters from a container.
    return ViewDataBinding.<HsCloudVideoListItemBinding>inflateInternal(inflater, R.layout.hs_cloud_video_list_item, null, false, component);
  }

  @NonNull
  public static HsCloudVideoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HsCloudVideoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, since the result is cast to this binding type.
    return (HsCloudVideoListItemBinding)bind(component, view, R.layout.hs_cloud_video_list_item);
  }
}
