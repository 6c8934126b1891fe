/*
 * Declares typed handles to the 38 identified views of the lv_live_player_layout_fg layout, and
 * static factories that inflate that layout or attach to a view already inflated from it. The
 * layout has no bound variables, so the class offers no setters or getters. Code that uses it
 * reaches the views only through these final fields and configures them directly. The inflate
 * overloads without a component fill in DataBindingUtil.getDefaultComponent and delegate to the
 * deprecated ones. Those call ViewDataBinding.inflateInternal with this layout id and the given
 * parent and attach flag, and bind does the same lookup for an existing view.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.R;
import com.mellaza.longsevideo.player.HsMultipleVideoView;
import com.hs.smart.view.IndicatorView;
import com.hs.smart.view.IntercomAnimView;
import com.hs.smart.view.PtzCtrlView;

@SuppressWarnings("unchecked")
public abstract class LvLivePlayerLayoutFgBinding extends ViewDataBinding {
  /**
   * Every field below is final and non-null: each is set once when the binding is created and
   * never reassigned, so callers can keep these references for as long as the binding lives.
   */
  @NonNull
  public final ImageView btnCloseIntercomPanel;

  @NonNull
  public final ImageView btnClosePtzPanel;

  @NonNull
  public final AppCompatImageView captureBtn;

  @NonNull
  public final ConstraintLayout containerMyService;

  @NonNull
  public final RecyclerView deviceOptRecyclerView;

  @NonNull
  public final AppCompatImageView exoZoomTbtn;

  @NonNull
  public final LinearLayout functionPannel;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ConstraintLayout interComPanel;

  @NonNull
  public final IntercomAnimView intercomAnimView;

  @NonNull
  public final TextView intercomStartStatusView;

  @NonNull
  public final ImageView ivCloseSnapshotTips;

  @NonNull
  public final ImageView ivCloudService;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivPlayback;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final LinearLayoutCompat llSnapshotTips;

  @NonNull
  public final ConstraintLayout messageCard;

  @NonNull
  public final ConstraintLayout playbackCard;

  /**
   * Typed as the layout's own video view class, so callers can use its API without a cast.
   */
  @NonNull
  public final HsMultipleVideoView player;

  @NonNull
  public final Chronometer portTimeMin;

  @NonNull
  public final ConstraintLayout preViewRel;

  @NonNull
  public final ConstraintLayout ptzPanel;

  @NonNull
  public final PtzCtrlView ptzView;

  @NonNull
  public final AppCompatImageView recordBtn;

  @NonNull
  public final CardView recordRl;

  /**
   * This is the androidx.legacy Space, not android.widget.Space, and the layout must use the same
   * class for the subclass cast to succeed.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatImageView streamselect;

  @NonNull
  public final LinearLayout tabMediaType;

  @NonNull
  public final AppCompatImageView talkImg;

  @NonNull
  public final TextView tvCloudService;

  @NonNull
  public final TextView tvCloudServiceDes;

  @NonNull
  public final TextView tvPlayback;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvSnapshotTips;

  @NonNull
  public final TextView tvViewSnapshot;

  @NonNull
  public final FrameLayout videoPanelRl;

  @NonNull
  public final AppCompatImageView voiceSetting;

  /**
   * Takes one argument per view in the same alphabetical order as the fields. The subclass
   * supplies them from its mapped array, so adding a view means changing this signature and that
   * call together.
   */
  protected LvLivePlayerLayoutFgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCloseIntercomPanel, ImageView btnClosePtzPanel, AppCompatImageView captureBtn,
      ConstraintLayout containerMyService, RecyclerView deviceOptRecyclerView,
      AppCompatImageView exoZoomTbtn, LinearLayout functionPannel, IndicatorView indicator,
      ConstraintLayout interComPanel, IntercomAnimView intercomAnimView,
      TextView intercomStartStatusView, ImageView ivCloseSnapshotTips, ImageView ivCloudService,
      ImageView ivMessage, ImageView ivPlayback, ImageView ivSnapshot,
      LinearLayoutCompat llSnapshotTips, ConstraintLayout messageCard,
      ConstraintLayout playbackCard, HsMultipleVideoView player, Chronometer portTimeMin,
      ConstraintLayout preViewRel, ConstraintLayout ptzPanel, PtzCtrlView ptzView,
      AppCompatImageView recordBtn, CardView recordRl, Space space, AppCompatImageView streamselect,
      LinearLayout tabMediaType, AppCompatImageView talkImg, TextView tvCloudService,
      TextView tvCloudServiceDes, TextView tvPlayback, TextView tvPreview, TextView tvSnapshotTips,
      TextView tvViewSnapshot, FrameLayout videoPanelRl, AppCompatImageView voiceSetting) {
    // _localFieldCount is the number of observable fields the binding listens to; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseIntercomPanel = btnCloseIntercomPanel;
    this.btnClosePtzPanel = btnClosePtzPanel;
    this.captureBtn = captureBtn;
    this.containerMyService = containerMyService;
    this.deviceOptRecyclerView = deviceOptRecyclerView;
    this.exoZoomTbtn = exoZoomTbtn;
    this.functionPannel = functionPannel;
    this.indicator = indicator;
    this.interComPanel = interComPanel;
    this.intercomAnimView = intercomAnimView;
    this.intercomStartStatusView = intercomStartStatusView;
    this.ivCloseSnapshotTips = ivCloseSnapshotTips;
    this.ivCloudService = ivCloudService;
    this.ivMessage = ivMessage;
    this.ivPlayback = ivPlayback;
    this.ivSnapshot = ivSnapshot;
    this.llSnapshotTips = llSnapshotTips;
    this.messageCard = messageCard;
    this.playbackCard = playbackCard;
    this.player = player;
    this.portTimeMin = portTimeMin;
    this.preViewRel = preViewRel;
    this.ptzPanel = ptzPanel;
    this.ptzView = ptzView;
    this.recordBtn = recordBtn;
    this.recordRl = recordRl;
    this.space = space;
    this.streamselect = streamselect;
    this.tabMediaType = tabMediaType;
    this.talkImg = talkImg;
    this.tvCloudService = tvCloudService;
    this.tvCloudServiceDes = tvCloudServiceDes;
    this.tvPlayback = tvPlayback;
    this.tvPreview = tvPreview;
    this.tvSnapshotTips = tvSnapshotTips;
    this.tvViewSnapshot = tvViewSnapshot;
    this.videoPanelRl = videoPanelRl;
    this.voiceSetting = voiceSetting;
  }

  /**
   * Passing the future parent with attachToRoot false applies that parent's layout params to the
   * root without adding it. Adding the view is then left to the caller.
   */
  @NonNull
  public static LvLivePlayerLayoutFgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component; the three-argument form routes here with the
   * default one.
   */
  @NonNull
  @Deprecated
  public static LvLivePlayerLayoutFgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LvLivePlayerLayoutFgBinding>inflateInternal(inflater, R.layout.lv_live_player_layout_fg, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root's layout attributes from the XML are not applied.
   */
  @NonNull
  public static LvLivePlayerLayoutFgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LvLivePlayerLayoutFgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the caller is responsible for placing the returned root in a
    // hierarchy.
    return ViewDataBinding.<LvLivePlayerLayoutFgBinding>inflateInternal(inflater, R.layout.lv_live_player_layout_fg, null, false, component);
  }

  public static LvLivePlayerLayoutFgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LvLivePlayerLayoutFgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from lv_live_player_layout_fg, since the lookup
    // uses that layout id.
    return (LvLivePlayerLayoutFgBinding)bind(component, view, R.layout.lv_live_player_layout_fg);
  }
}
