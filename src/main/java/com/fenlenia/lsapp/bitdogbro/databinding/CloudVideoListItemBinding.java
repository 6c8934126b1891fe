/*
 * Gives typed @NonNull access to the thirteen named views of the cloud_video_list_item layout and
 * creates instances either by inflating that layout or by binding a view tree that already holds
 * it. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.cloud_video_list_item, so the object returned is whichever concrete subclass the data
 * binding library maps to that layout. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(); the deprecated ones take the component explicitly.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * The view fields are final and assigned once in the constructor, so each binding stays tied to
 * one view tree for its whole lifetime.
 */
public abstract class CloudVideoListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView birdEventIv;

  @NonNull
  public final ImageView carEventIv;

  @NonNull
  public final ImageView eventIv;

  @NonNull
  public final LinearLayout eventLayout;

  @NonNull
  public final ImageView falldownEventIv;

  @NonNull
  public final ImageView fileImg;

  @NonNull
  public final TextView listItemVideoStartTv;

  @NonNull
  public final ImageView moveEventIv;

  @NonNull
  public final ImageView packageEventIv;

  @NonNull
  public final ImageView persionEventIv;

  @NonNull
  public final ImageView petEventIv;

  @NonNull
  public final View selectTag;

  @NonNull
  public final TextView totalTime;

  /**
   * Arguments are stored by position, and nine of them share the type ImageView, so a caller that
   * swaps two still compiles but wires the wrong view to a field; _localFieldCount goes straight
   * to ViewDataBinding.
   */
  protected CloudVideoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView birdEventIv, ImageView carEventIv, ImageView eventIv, LinearLayout eventLayout,
      ImageView falldownEventIv, ImageView fileImg, TextView listItemVideoStartTv,
      ImageView moveEventIv, ImageView packageEventIv, ImageView persionEventIv,
      ImageView petEventIv, View selectTag, TextView totalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birdEventIv = birdEventIv;
    this.carEventIv = carEventIv;
    this.eventIv = eventIv;
    this.eventLayout = eventLayout;
    this.falldownEventIv = falldownEventIv;
    this.fileImg = fileImg;
    this.listItemVideoStartTv = listItemVideoStartTv;
    this.moveEventIv = moveEventIv;
    this.packageEventIv = packageEventIv;
    this.persionEventIv = persionEventIv;
    this.petEventIv = petEventIv;
    this.selectTag = selectTag;
    this.totalTime = totalTime;
  }

  /**
   * root may be null; as with LayoutInflater, there is then no parent to attach to and the result
   * is a detached view tree whatever attachToRoot says.
   */
  @NonNull
  public static CloudVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudVideoListItemBinding>inflateInternal(inflater, R.layout.cloud_video_list_item, root, attachToRoot, component);
  }

  /**
   * Same as passing a null parent and false, so the caller must add the returned root view to a
   * parent itself.
   */
  @NonNull
  public static CloudVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CloudVideoListItemBinding>inflateInternal(inflater, R.layout.cloud_video_list_item, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout, so no new views are created.
   */
  public static CloudVideoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloudVideoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CloudVideoListItemBinding)bind(component, view, R.layout.cloud_video_list_item);
  }
}
