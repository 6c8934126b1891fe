/*
 * Holds typed references to the player view, control buttons, date cards, time ruler, list and
 * empty-state text of the fragment_hs_cloud layout, along with the bindable HsCloudVideoViewModel.
 * The static inflate and bind factories build the binding either by inflating fragment_hs_cloud or
 * by attaching to a view already inflated from it; overloads without a component pass
 * DataBindingUtil's default component on. A subclass implements setViewModel and stores the model
 * in mViewModel, which getViewModel returns.
 */
package com.mellaza.longsevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mellaza.longsevideo.R;
import com.mellaza.longsevideo.viewmodel.HsCloudVideoViewModel;
import com.hs.smart.iotplayers.view.BaseLongSePlayerView;
import com.hs.smart.view.TimeRuler;

/**
 * Abstract so the subclass decides which views react to model changes; there only playBtn,
 * speedBtn and voiceBtn are driven by the model, and the other fields are plain view references
 * for callers.
 */
public abstract class FragmentHsCloudBinding extends ViewDataBinding {
  @NonNull
  public final BaseLongSePlayerView basePlayerView;

  @NonNull
  public final ConstraintLayout cardVideoContainer;

  @NonNull
  public final CardView cvServiceDate;

  @NonNull
  public final CardView dataSelectCv;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatImageView downloadBtn;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final AppCompatImageView fullScreenBtn;

  @NonNull
  public final CardView optContainer;

  @NonNull
  public final AppCompatImageView playBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView snapShotBtn;

  @NonNull
  public final AppCompatImageView speedBtn;

  @NonNull
  public final TimeRuler timeRuler;

  @NonNull
  public final AppCompatTextView tvServiceDate;

  @NonNull
  public final AppCompatImageView voiceBtn;

  /**
   * Null until setViewModel runs, so callers of getViewModel must handle null.
   */
  @Bindable
  protected HsCloudVideoViewModel mViewModel;

  /**
   * The subclass casts entries of its bindings array into exactly this parameter order, so
   * reordering the parameters means reordering those casts as well.
   */
  protected FragmentHsCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseLongSePlayerView basePlayerView, ConstraintLayout cardVideoContainer, CardView cvServiceDate,
      CardView dataSelectCv, AppCompatTextView dateText, AppCompatImageView downloadBtn,
      AppCompatTextView emptyView, AppCompatImageView fullScreenBtn, CardView optContainer,
      AppCompatImageView playBtn, RecyclerView recyclerView, AppCompatImageView snapShotBtn,
      AppCompatImageView speedBtn, TimeRuler timeRuler, AppCompatTextView tvServiceDate,
      AppCompatImageView voiceBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basePlayerView = basePlayerView;
    this.cardVideoContainer = cardVideoContainer;
    this.cvServiceDate = cvServiceDate;
    this.dataSelectCv = dataSelectCv;
    this.dateText = dateText;
    this.downloadBtn = downloadBtn;
    this.emptyView = emptyView;
    this.fullScreenBtn = fullScreenBtn;
    this.optContainer = optContainer;
    this.playBtn = playBtn;
    this.recyclerView = recyclerView;
    this.snapShotBtn = snapShotBtn;
    this.speedBtn = speedBtn;
    this.timeRuler = timeRuler;
    this.tvServiceDate = tvServiceDate;
    this.voiceBtn = voiceBtn;
  }

  public abstract void setViewModel(@Nullable HsCloudVideoViewModel viewModel);

  @Nullable
  public HsCloudVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHsCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_hs_cloud and builds the binding for it; component is passed through and
    // may be null.
    return ViewDataBinding.<FragmentHsCloudBinding>inflateInternal(inflater, R.layout.fragment_hs_cloud, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller has to place the binding's root view into a
    // container.
    return ViewDataBinding.<FragmentHsCloudBinding>inflateInternal(inflater, R.layout.fragment_hs_cloud, null, false, component);
  }

  public static FragmentHsCloudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsCloudBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_hs_cloud, the layout id handed to
    // the lookup.
    return (FragmentHsCloudBinding)bind(component, view, R.layout.fragment_hs_cloud);
  }
}
