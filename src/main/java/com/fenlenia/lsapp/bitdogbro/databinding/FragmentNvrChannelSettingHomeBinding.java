/*
 * Declares typed references to the views of the NVR channel settings layout, plus two bindable
 * inputs: the channel device and a setting-permission flag. Values passed to the abstract setters
 * are stored in the protected fields by the implementing subclass and read back through the
 * getters, and that subclass's binding code decides how they reach the views. The views include
 * titled setting rows held in ConstraintLayout containers, card groups, four channel images and a
 * RecyclerView, each obtained once at construction. Instances come from the inflate overloads,
 * which create the tree, or from bind, which wraps a tree that is already inflated.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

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

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.bean.LongSeDevice;

public abstract class FragmentNvrChannelSettingHomeBinding extends ViewDataBinding {
  /**
   * The field name keeps the capital letter of its view id, so it sorts first in the constructor's
   * parameter list.
   */
  @NonNull
  public final AppCompatTextView LightStyle;

  @NonNull
  public final ConstraintLayout audioContainer;

  @NonNull
  public final AppCompatTextView audioState;

  @NonNull
  public final AppCompatTextView audioTl;

  @NonNull
  public final AppCompatTextView buildDateTl;

  @NonNull
  public final AppCompatTextView buildDateTv;

  @NonNull
  public final ConstraintLayout cameraNameContainer;

  @NonNull
  public final AppCompatTextView cameraNameTl;

  @NonNull
  public final AppCompatTextView cameraNameTv;

  @NonNull
  public final ConstraintLayout cameraUpdateContainer;

  @NonNull
  public final AppCompatTextView cameraVersion;

  @NonNull
  public final CardView cardview1;

  @NonNull
  public final CardView cardview2;

  @NonNull
  public final CardView cardview3;

  @NonNull
  public final ConstraintLayout channelCl10;

  @NonNull
  public final ConstraintLayout channelCl11;

  @NonNull
  public final ConstraintLayout channelCl12;

  @NonNull
  public final ConstraintLayout channelCl13;

  @NonNull
  public final ConstraintLayout channelCl14;

  @NonNull
  public final AppCompatTextView channelHomeTv;

  @NonNull
  public final AppCompatImageView channelImg1;

  @NonNull
  public final AppCompatImageView channelImg2;

  @NonNull
  public final AppCompatImageView channelImg3;

  @NonNull
  public final AppCompatImageView channelImg4;

  /**
   * Only the reference is exposed here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView channelRcv;

  @NonNull
  public final ConstraintLayout clSharedInfo;

  @NonNull
  public final CardView cvDelete;

  @NonNull
  public final CardView cvShareInfo;

  @NonNull
  public final AppCompatTextView detctionTl;

  @NonNull
  public final ConstraintLayout detectionContainer;

  @NonNull
  public final ConstraintLayout displayContainer;

  @NonNull
  public final AppCompatTextView displayTl;

  @NonNull
  public final AppCompatTextView firVerTl;

  @NonNull
  public final ConstraintLayout lightContainer;

  @NonNull
  public final AppCompatTextView lightTl;

  @NonNull
  public final AppCompatTextView macAddrTl;

  @NonNull
  public final AppCompatTextView macAddrTv;

  @NonNull
  public final AppCompatTextView modelName;

  @NonNull
  public final AppCompatTextView modelTv;

  @NonNull
  public final AppCompatImageView newTips;

  @NonNull
  public final ConstraintLayout rebootContainer;

  @NonNull
  public final AppCompatTextView rebootTl;

  @NonNull
  public final ConstraintLayout recordingContainer;

  @NonNull
  public final AppCompatTextView recordingTl;

  @NonNull
  public final ConstraintLayout surveillanceContainer;

  @NonNull
  public final AppCompatTextView surveillanceTl;

  @NonNull
  public final AppCompatTextView tvSharedFrom;

  @NonNull
  public final AppCompatTextView tvSharedFromTitle;

  @NonNull
  public final AppCompatTextView updateTl;

  @NonNull
  public final AppCompatTextView verVersion;

  @NonNull
  public final ConstraintLayout videoParameters;

  @NonNull
  public final AppCompatTextView videoParametersTl;

  @NonNull
  public final AppCompatTextView wireMacAddTl;

  @NonNull
  public final AppCompatTextView wireMacAddrTv;

  @Bindable
  protected LongSeDevice mChannelDevice;

  /**
   * A boxed Boolean, so it has three states: null until set, true and false.
   */
  @Bindable
  protected Boolean mHasSettingPermission;

  /**
   * Parameters follow the ASCII order of the field names, capitals first, which is why LightStyle
   * comes before audioContainer. The subclass passes views in this order, so any reordering must
   * be matched there.
   */
  protected FragmentNvrChannelSettingHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView LightStyle, ConstraintLayout audioContainer,
      AppCompatTextView audioState, AppCompatTextView audioTl, AppCompatTextView buildDateTl,
      AppCompatTextView buildDateTv, ConstraintLayout cameraNameContainer,
      AppCompatTextView cameraNameTl, AppCompatTextView cameraNameTv,
      ConstraintLayout cameraUpdateContainer, AppCompatTextView cameraVersion, CardView cardview1,
      CardView cardview2, CardView cardview3, ConstraintLayout channelCl10,
      ConstraintLayout channelCl11, ConstraintLayout channelCl12, ConstraintLayout channelCl13,
      ConstraintLayout channelCl14, AppCompatTextView channelHomeTv,
      AppCompatImageView channelImg1, AppCompatImageView channelImg2,
      AppCompatImageView channelImg3, AppCompatImageView channelImg4, RecyclerView channelRcv,
      ConstraintLayout clSharedInfo, CardView cvDelete, CardView cvShareInfo,
      AppCompatTextView detctionTl, ConstraintLayout detectionContainer,
      ConstraintLayout displayContainer, AppCompatTextView displayTl, AppCompatTextView firVerTl,
      ConstraintLayout lightContainer, AppCompatTextView lightTl, AppCompatTextView macAddrTl,
      AppCompatTextView macAddrTv, AppCompatTextView modelName, AppCompatTextView modelTv,
      AppCompatImageView newTips, ConstraintLayout rebootContainer, AppCompatTextView rebootTl,
      ConstraintLayout recordingContainer, AppCompatTextView recordingTl,
      ConstraintLayout surveillanceContainer, AppCompatTextView surveillanceTl,
      AppCompatTextView tvSharedFrom, AppCompatTextView tvSharedFromTitle,
      AppCompatTextView updateTl, AppCompatTextView verVersion, ConstraintLayout videoParameters,
      AppCompatTextView videoParametersTl, AppCompatTextView wireMacAddTl,
      AppCompatTextView wireMacAddrTv) {
    // _localFieldCount sizes the parent's table of observed objects before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as given; the annotations promise non-null, so the subclass must supply
    // every view from the inflated tree.
    this.LightStyle = LightStyle;
    this.audioContainer = audioContainer;
    this.audioState = audioState;
    this.audioTl = audioTl;
    this.buildDateTl = buildDateTl;
    this.buildDateTv = buildDateTv;
    this.cameraNameContainer = cameraNameContainer;
    this.cameraNameTl = cameraNameTl;
    this.cameraNameTv = cameraNameTv;
    this.cameraUpdateContainer = cameraUpdateContainer;
    this.cameraVersion = cameraVersion;
    this.cardview1 = cardview1;
    this.cardview2 = cardview2;
    this.cardview3 = cardview3;
    this.channelCl10 = channelCl10;
    this.channelCl11 = channelCl11;
    this.channelCl12 = channelCl12;
    this.channelCl13 = channelCl13;
    this.channelCl14 = channelCl14;
    this.channelHomeTv = channelHomeTv;
    this.channelImg1 = channelImg1;
    this.channelImg2 = channelImg2;
    this.channelImg3 = channelImg3;
    this.channelImg4 = channelImg4;
    this.channelRcv = channelRcv;
    this.clSharedInfo = clSharedInfo;
    this.cvDelete = cvDelete;
    this.cvShareInfo = cvShareInfo;
    this.detctionTl = detctionTl;
    this.detectionContainer = detectionContainer;
    this.displayContainer = displayContainer;
    this.displayTl = displayTl;
    this.firVerTl = firVerTl;
    this.lightContainer = lightContainer;
    this.lightTl = lightTl;
    this.macAddrTl = macAddrTl;
    this.macAddrTv = macAddrTv;
    this.modelName = modelName;
    this.modelTv = modelTv;
    this.newTips = newTips;
    this.rebootContainer = rebootContainer;
    this.rebootTl = rebootTl;
    this.recordingContainer = recordingContainer;
    this.recordingTl = recordingTl;
    this.surveillanceContainer = surveillanceContainer;
    this.surveillanceTl = surveillanceTl;
    this.tvSharedFrom = tvSharedFrom;
    this.tvSharedFromTitle = tvSharedFromTitle;
    this.updateTl = updateTl;
    this.verVersion = verVersion;
    this.videoParameters = videoParameters;
    this.videoParametersTl = videoParametersTl;
    this.wireMacAddTl = wireMacAddTl;
    this.wireMacAddrTv = wireMacAddrTv;
  }

  /**
   * Abstract so the subclass can store the value in mChannelDevice and schedule its own rebinding.
   */
  public abstract void setChannelDevice(@Nullable LongSeDevice channelDevice);

  @Nullable
  public LongSeDevice getChannelDevice() {
    // Returns the last stored device reference, or null before the setter has been called.
    return mChannelDevice;
  }

  /**
   * Accepts null as well as true and false.
   */
  public abstract void setHasSettingPermission(@Nullable Boolean hasSettingPermission);

  @Nullable
  public Boolean getHasSettingPermission() {
    // May return null, so auto-unboxing the result into a boolean throws NullPointerException
    // until a value has been set.
    return mHasSettingPermission;
  }

  @NonNull
  public static FragmentNvrChannelSettingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNvrChannelSettingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<FragmentNvrChannelSettingHomeBinding>inflateInternal(inflater, R.layout.fragment_nvr_channel_setting_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNvrChannelSettingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNvrChannelSettingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false creates a detached tree that the caller must add to a parent.
    return ViewDataBinding.<FragmentNvrChannelSettingHomeBinding>inflateInternal(inflater, R.layout.fragment_nvr_channel_setting_home, null, false, component);
  }

  public static FragmentNvrChannelSettingHomeBinding bind(@NonNull View view) {
    // Wraps an already-inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNvrChannelSettingHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of fragment_nvr_channel_setting_home, because the binder
    // identifies the layout through that root.
    return (FragmentNvrChannelSettingHomeBinding)bind(component, view, R.layout.fragment_nvr_channel_setting_home);
  }
}
