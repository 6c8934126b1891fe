/*
 * Gives typed @NonNull access to the 26 named views of the fragment_base_card layout, among them a
 * BaseLongSePlayerView, a TimeRuler, a SeekBar and a Chronometer, and holds a bindable
 * BaseAVViewModel. The views are fixed at construction. The view model is the only state that can
 * change: it is set through the abstract setViewModel, which the concrete subclass implements, and
 * read back with getViewModel. The static factories inflate or bind through ViewDataBinding with
 * R.layout.fragment_base_card; the non-deprecated overloads use
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;
import com.mellaza.longsevideo.viewmodel.BaseAVViewModel;
import com.hs.smart.iotplayers.view.BaseLongSePlayerView;
import com.hs.smart.view.TimeRuler;

public abstract class FragmentBaseCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView currentTimeTv;

  @NonNull
  public final CardView dataSelectCv;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatImageView fullScreenBtn;

  @NonNull
  public final ImageView ivRulerLeft;

  @NonNull
  public final ImageView ivRulerRight;

  @NonNull
  public final AppCompatImageView landBackBtn;

  @NonNull
  public final LinearLayout landOptContainer;

  @NonNull
  public final AppCompatImageView landRecordBtn;

  @NonNull
  public final AppCompatImageView landSnapShotBtn;

  @NonNull
  public final Chronometer landTalkChronometer;

  @NonNull
  public final AppCompatImageView landTalkImg;

  @NonNull
  public final AppCompatImageView landVoiceBtn;

  @NonNull
  public final AppCompatImageView nextDateIv;

  @NonNull
  public final CardView optContainer;

  @NonNull
  public final AppCompatImageView playBtn;

  @NonNull
  public final BaseLongSePlayerView playViewContainer;

  @NonNull
  public final AppCompatImageView preDateIv;

  @NonNull
  public final AppCompatImageView recordBtn;

  @NonNull
  public final AppCompatTextView recordTypeTv;

  @NonNull
  public final AppCompatImageView revolutionBtn;

  @NonNull
  public final AppCompatImageView snapShotBtn;

  @NonNull
  public final TimeRuler timeRuler;

  @NonNull
  public final SeekBar timeRulerScaleController;

  @NonNull
  public final CardView videoTypeCv;

  @NonNull
  public final AppCompatImageView voiceBtn;

  @Bindable
  protected BaseAVViewModel mViewModel;

  /**
   * The 26 views are stored by position, and thirteen of them are AppCompatImageView, so a swapped
   * pair still compiles and silently wires, say, recordBtn to another button's view. The view
   * model is not a parameter, so a new binding starts without one.
   */
  protected FragmentBaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView currentTimeTv, CardView dataSelectCv, AppCompatTextView dateText,
      AppCompatImageView fullScreenBtn, ImageView ivRulerLeft, ImageView ivRulerRight,
      AppCompatImageView landBackBtn, LinearLayout landOptContainer,
      AppCompatImageView landRecordBtn, AppCompatImageView landSnapShotBtn,
      Chronometer landTalkChronometer, AppCompatImageView landTalkImg,
      AppCompatImageView landVoiceBtn, AppCompatImageView nextDateIv, CardView optContainer,
      AppCompatImageView playBtn, BaseLongSePlayerView playViewContainer,
      AppCompatImageView preDateIv, AppCompatImageView recordBtn, AppCompatTextView recordTypeTv,
      AppCompatImageView revolutionBtn, AppCompatImageView snapShotBtn, TimeRuler timeRuler,
      SeekBar timeRulerScaleController, CardView videoTypeCv, AppCompatImageView voiceBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentTimeTv = currentTimeTv;
    this.dataSelectCv = dataSelectCv;
    this.dateText = dateText;
    this.fullScreenBtn = fullScreenBtn;
    this.ivRulerLeft = ivRulerLeft;
    this.ivRulerRight = ivRulerRight;
    this.landBackBtn = landBackBtn;
    this.landOptContainer = landOptContainer;
    this.landRecordBtn = landRecordBtn;
    this.landSnapShotBtn = landSnapShotBtn;
    this.landTalkChronometer = landTalkChronometer;
    this.landTalkImg = landTalkImg;
    this.landVoiceBtn = landVoiceBtn;
    this.nextDateIv = nextDateIv;
    this.optContainer = optContainer;
    this.playBtn = playBtn;
    this.playViewContainer = playViewContainer;
    this.preDateIv = preDateIv;
    this.recordBtn = recordBtn;
    this.recordTypeTv = recordTypeTv;
    this.revolutionBtn = revolutionBtn;
    this.snapShotBtn = snapShotBtn;
    this.timeRuler = timeRuler;
    this.timeRulerScaleController = timeRulerScaleController;
    this.videoTypeCv = videoTypeCv;
    this.voiceBtn = voiceBtn;
  }

  /**
   * Abstract: storing the model in mViewModel and reacting to it are left to the concrete class,
   * and this class offers no other public way to change it.
   */
  public abstract void setViewModel(BaseAVViewModel viewModel);

  /**
   * Returns the stored reference itself, not a copy, and does not check it for null.
   */
  public BaseAVViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root may be null. Even when attachToRoot adds the tree to root, the binding still refers to
   * the layout's own root view.
   */
  @NonNull
  public static FragmentBaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseCardBinding>inflateInternal(inflater, R.layout.fragment_base_card, root, attachToRoot, component);
  }

  /**
   * Detached inflate, like passing a null root and false; the caller adds getRoot() to a parent
   * where needed.
   */
  @NonNull
  public static FragmentBaseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseCardBinding>inflateInternal(inflater, R.layout.fragment_base_card, null, false, component);
  }

  /**
   * Binds an existing tree from fragment_base_card without inflating new views.
   */
  public static FragmentBaseCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding that the library registers for
    // fragment_base_card.
    return (FragmentBaseCardBinding)bind(component, view, R.layout.fragment_base_card);
  }
}
