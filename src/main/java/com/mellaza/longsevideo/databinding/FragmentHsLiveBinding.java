/*
 * Holds typed references to the views of the fragment_hs_live layout and the BaseLiveViewModel
 * bound to them, and offers static methods that either inflate that layout or wrap a view that is
 * already inflated. Every inflate and bind path goes through ViewDataBinding, which returns a
 * concrete subclass that supplies setViewModel. Callers then hand that subclass a view model so
 * the layout expressions can read it. The layout has two sets of record, snapshot, voice and talk
 * controls, one of them prefixed with land, and the binding stores both sets side by side.
 */
package com.mellaza.longsevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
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
 * Abstract base that keeps the views and the view model; the concrete subclass returned by the
 * inflate or bind paths supplies setViewModel and the binding logic.
 */
public abstract class FragmentHsLiveBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView alarmBtn;

  @NonNull
  public final AppCompatTextView alarmSoundBtn;

  @NonNull
  public final ConstraintLayout cardVideoContainer;

  @NonNull
  public final AppCompatTextView currentTimeTv;

  @NonNull
  public final CardView dataSelectCv;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView flipBtn;

  @NonNull
  public final AppCompatImageView fullScreenBtn;

  @NonNull
  public final ConstraintLayout fullScreenOptContainer;

  /**
   * Player view from the app's player package, stored here like any other view with no further
   * handling.
   */
  @NonNull
  public final HSMultiplePlayer hsPlayer;

  @NonNull
  public final ImageView ivCloseSnapshotTips;

  @NonNull
  public final AppCompatImageView ivDisplayMode;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final AppCompatImageView landBackBtn;

  @NonNull
  public final LinearLayout landOptContainer;

  @NonNull
  public final AppCompatImageView landRecordBtn;

  @NonNull
  public final AppCompatImageView landSnapShotBtn;

  /**
   * There are two chronometers, this one and talkChronometer; the binding only holds them, and
   * nothing here starts or stops them.
   */
  @NonNull
  public final Chronometer landTalkChronometer;

  @NonNull
  public final AppCompatImageView landTalkImg;

  @NonNull
  public final AppCompatImageView landVoiceBtn;

  @NonNull
  public final AppCompatTextView lightBtn;

  @NonNull
  public final ConstraintLayout liveVideoContainer;

  @NonNull
  public final LinearLayoutCompat llSnapshotTips;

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
  public final Chronometer talkChronometer;

  @NonNull
  public final AppCompatImageView talkImg;

  @NonNull
  public final TimeRuler timeRuler;

  @NonNull
  public final AppCompatTextView trackingBtn;

  @NonNull
  public final TextView tvSnapshotTips;

  @NonNull
  public final TextView tvViewSnapshot;

  @NonNull
  public final CardView videoTypeCv;

  @NonNull
  public final AppCompatImageView voiceBtn;

  @Bindable
  protected BaseLiveViewModel mViewModel;

  /**
   * Called by the concrete subclass with views it has already located in the inflated tree; each
   * view is stored once in a final field, and _localFieldCount tells ViewDataBinding how many
   * observed objects the subclass registers.
   */
  protected FragmentHsLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView alarmBtn, AppCompatTextView alarmSoundBtn,
      ConstraintLayout cardVideoContainer, AppCompatTextView currentTimeTv,
      CardView dataSelectCv, AppCompatTextView dateText, AppCompatTextView flipBtn,
      AppCompatImageView fullScreenBtn, ConstraintLayout fullScreenOptContainer,
      HSMultiplePlayer hsPlayer, ImageView ivCloseSnapshotTips, AppCompatImageView ivDisplayMode,
      ImageView ivSnapshot, AppCompatImageView landBackBtn, LinearLayout landOptContainer,
      AppCompatImageView landRecordBtn, AppCompatImageView landSnapShotBtn,
      Chronometer landTalkChronometer, AppCompatImageView landTalkImg,
      AppCompatImageView landVoiceBtn, AppCompatTextView lightBtn,
      ConstraintLayout liveVideoContainer, LinearLayoutCompat llSnapshotTips,
      AppCompatImageView nextDateIv, CardView optContainer, AppCompatImageView playBtn,
      AppCompatImageView preDateIv, AppCompatImageView recordBtn,
      AppCompatImageView revolutionBtn, AppCompatImageView snapShotBtn,
      AppCompatImageView speedBtn, Chronometer talkChronometer, AppCompatImageView talkImg,
      TimeRuler timeRuler, AppCompatTextView trackingBtn, TextView tvSnapshotTips,
      TextView tvViewSnapshot, CardView videoTypeCv, AppCompatImageView voiceBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmBtn = alarmBtn;
    this.alarmSoundBtn = alarmSoundBtn;
    this.cardVideoContainer = cardVideoContainer;
    this.currentTimeTv = currentTimeTv;
    this.dataSelectCv = dataSelectCv;
    this.dateText = dateText;
    this.flipBtn = flipBtn;
    this.fullScreenBtn = fullScreenBtn;
    this.fullScreenOptContainer = fullScreenOptContainer;
    this.hsPlayer = hsPlayer;
    this.ivCloseSnapshotTips = ivCloseSnapshotTips;
    this.ivDisplayMode = ivDisplayMode;
    this.ivSnapshot = ivSnapshot;
    this.landBackBtn = landBackBtn;
    this.landOptContainer = landOptContainer;
    this.landRecordBtn = landRecordBtn;
    this.landSnapShotBtn = landSnapShotBtn;
    this.landTalkChronometer = landTalkChronometer;
    this.landTalkImg = landTalkImg;
    this.landVoiceBtn = landVoiceBtn;
    this.lightBtn = lightBtn;
    this.liveVideoContainer = liveVideoContainer;
    this.llSnapshotTips = llSnapshotTips;
    this.nextDateIv = nextDateIv;
    this.optContainer = optContainer;
    this.playBtn = playBtn;
    this.preDateIv = preDateIv;
    this.recordBtn = recordBtn;
    this.revolutionBtn = revolutionBtn;
    this.snapShotBtn = snapShotBtn;
    this.speedBtn = speedBtn;
    this.talkChronometer = talkChronometer;
    this.talkImg = talkImg;
    this.timeRuler = timeRuler;
    this.trackingBtn = trackingBtn;
    this.tvSnapshotTips = tvSnapshotTips;
    this.tvViewSnapshot = tvViewSnapshot;
    this.videoTypeCv = videoTypeCv;
    this.voiceBtn = voiceBtn;
  }

  /**
   * Abstract, so each concrete binding decides how a new view model is registered and rebound; the
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable BaseLiveViewModel viewModel);

  @Nullable
  public BaseLiveViewModel getViewModel() {
    // Returns the view model last stored by a subclass, or null if none has been set yet.
    return mViewModel;
  }

  @NonNull
  public static FragmentHsLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated in favour of the overload without a component; it inflates
    // fragment_hs_live under root, and when attachToRoot is true it also adds the new tree to
    // root, as LayoutInflater does.
    return ViewDataBinding.<FragmentHsLiveBinding>inflateInternal(inflater, R.layout.fragment_hs_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, for callers that add the view themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater does not turn the root element's layout_ attributes into
    // LayoutParams until the view is added somewhere.
    return ViewDataBinding.<FragmentHsLiveBinding>inflateInternal(inflater, R.layout.fragment_hs_live, null, false, component);
  }

  public static FragmentHsLiveBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_hs_live, such as a fragment's root, instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from fragment_hs_live, because the layout id decides
    // which binding class is built.
    return (FragmentHsLiveBinding)bind(component, view, R.layout.fragment_hs_live);
  }
}
