/*
 * Holds typed references to the views of the fragment_hs_playback layout and the BaseLiveViewModel
 * bound to them, with static methods that inflate the layout or wrap an existing view. Each of
 * these methods goes through ViewDataBinding, which yields a concrete subclass such as
 * FragmentHsPlaybackBindingImpl; setViewModel and the expressions that update the buttons live in
 * that subclass. Compared with the live binding, it keeps the player, time ruler, date picker and
 * playback buttons, but has no alarm, talk, light, flip, tracking or snapshot-tip views.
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

import com.mellaza.longsevideo.R;
import com.mellaza.longsevideo.player.HSMultiplePlayer;
import com.mellaza.longsevideo.viewmodel.BaseLiveViewModel;
import com.hs.smart.view.TimeRuler;

/**
 * Abstract, so the binding logic sits in a subclass, and callers obtain instances through the
 * static methods below.
 */
public abstract class FragmentHsPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardVideoContainer;

  @NonNull
  public final AppCompatTextView currentTimeTv;

  @NonNull
  public final CardView dataSelectCv;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatImageView fullScreenBtn;

  @NonNull
  public final HSMultiplePlayer hsPlayer;

  @NonNull
  public final AppCompatImageView nextDateIv;

  @NonNull
  public final CardView optContainer;

  @NonNull
  public final AppCompatImageView playBtn;

  @NonNull
  public final AppCompatImageView preDateIv;

  @NonNull
  public final AppCompatImageView recordBtn;

  @NonNull
  public final AppCompatImageView revolutionBtn;

  @NonNull
  public final AppCompatImageView snapShotBtn;

  @NonNull
  public final AppCompatImageView speedBtn;

  @NonNull
  public final TimeRuler timeRuler;

  @NonNull
  public final CardView videoTypeCv;

  @NonNull
  public final AppCompatImageView voiceBtn;

  /**
   * The view model the layout expressions read; FragmentHsPlaybackBindingImpl sets it in
   * setViewModel and reads it at the start of each binding pass.
   */
  @Bindable
  protected BaseLiveViewModel mViewModel;

  /**
   * Stores the 17 views the subclass found in the inflated tree; FragmentHsPlaybackBindingImpl
   * passes 1 as _localFieldCount because it observes only the view model.
   */
  protected FragmentHsPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardVideoContainer, AppCompatTextView currentTimeTv,
      CardView dataSelectCv, AppCompatTextView dateText, AppCompatImageView fullScreenBtn,
      HSMultiplePlayer hsPlayer, AppCompatImageView nextDateIv, CardView optContainer,
      AppCompatImageView playBtn, AppCompatImageView preDateIv, AppCompatImageView recordBtn,
      AppCompatImageView revolutionBtn, AppCompatImageView snapShotBtn,
      AppCompatImageView speedBtn, TimeRuler timeRuler, CardView videoTypeCv,
      AppCompatImageView voiceBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardVideoContainer = cardVideoContainer;
    this.currentTimeTv = currentTimeTv;
    this.dataSelectCv = dataSelectCv;
    this.dateText = dateText;
    this.fullScreenBtn = fullScreenBtn;
    this.hsPlayer = hsPlayer;
    this.nextDateIv = nextDateIv;
    this.optContainer = optContainer;
    this.playBtn = playBtn;
    this.preDateIv = preDateIv;
    this.recordBtn = recordBtn;
    this.revolutionBtn = revolutionBtn;
    this.snapShotBtn = snapShotBtn;
    this.speedBtn = speedBtn;
    this.timeRuler = timeRuler;
    this.videoTypeCv = videoTypeCv;
    this.voiceBtn = voiceBtn;
  }

  /**
   * FragmentHsPlaybackBindingImpl implements this by observing the new view model, flagging it
   * dirty and requesting a rebind.
   */
  public abstract void setViewModel(@Nullable BaseLiveViewModel viewModel);

  @Nullable
  public BaseLiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHsPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated variant taking an explicit component; it inflates fragment_hs_playback under root
    // and attaches the tree when attachToRoot is true.
    return ViewDataBinding.<FragmentHsPlaybackBinding>inflateInternal(inflater, R.layout.fragment_hs_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, leaving placement of the view to the caller.
    return ViewDataBinding.<FragmentHsPlaybackBinding>inflateInternal(inflater, R.layout.fragment_hs_playback, null, false, component);
  }

  public static FragmentHsPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding for a view already inflated from fragment_hs_playback; the layout id
    // decides which binding class is created, and the result is cast to this type.
    return (FragmentHsPlaybackBinding)bind(component, view, R.layout.fragment_hs_playback);
  }
}
