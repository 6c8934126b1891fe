/*
 * Exposes the views of R.layout.activity_cloud_service as final public fields and provides static
 * factories that inflate that layout or attach to a view already inflated from it. The nineteen
 * fields are eight AppCompatTextViews, two AppCompatImageViews, two RecyclerViews, three
 * CardViews, a Button, a Space and two plain Views. The constructor stores each argument in the
 * field of the same name and keeps no other state. Factories without a component argument forward
 * DataBindingUtil.getDefaultComponent(). The ones that take a component call inflateInternal or
 * bind with the layout id.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.R;

public abstract class ActivityCloudServiceBinding extends ViewDataBinding {
  @NonNull
  public final View addxBirdBuddyPlan;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final AppCompatTextView btnExchange;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView currentBack;

  @NonNull
  public final AppCompatImageView deviceImageIv;

  @NonNull
  public final AppCompatTextView deviceNameTv;

  @NonNull
  public final AppCompatTextView deviceStatusTv;

  @NonNull
  public final RecyclerView packageListRv;

  @NonNull
  public final CardView packageTitleContainer;

  @NonNull
  public final RecyclerView packageTitleListRv;

  @NonNull
  public final AppCompatTextView recordBtn;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View safeRect;

  @NonNull
  public final AppCompatTextView serviceDesTv;

  @NonNull
  public final AppCompatTextView serviceTimeTv;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * A subclass must pass the views in exactly this order. Eight of them share AppCompatTextView
   * and three share CardView, so swapping two of the same type would compile but put the wrong
   * view in a field.
   */
  protected ActivityCloudServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addxBirdBuddyPlan, CardView bottomCard, Button btnBuy, AppCompatTextView btnExchange,
      CardView cardView, AppCompatImageView currentBack, AppCompatImageView deviceImageIv,
      AppCompatTextView deviceNameTv, AppCompatTextView deviceStatusTv, RecyclerView packageListRv,
      CardView packageTitleContainer, RecyclerView packageTitleListRv, AppCompatTextView recordBtn,
      View safeRect, AppCompatTextView serviceDesTv, AppCompatTextView serviceTimeTv,
      Space spaceBottom, AppCompatTextView tips, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addxBirdBuddyPlan = addxBirdBuddyPlan;
    this.bottomCard = bottomCard;
    this.btnBuy = btnBuy;
    this.btnExchange = btnExchange;
    this.cardView = cardView;
    this.currentBack = currentBack;
    this.deviceImageIv = deviceImageIv;
    this.deviceNameTv = deviceNameTv;
    this.deviceStatusTv = deviceStatusTv;
    this.packageListRv = packageListRv;
    this.packageTitleContainer = packageTitleContainer;
    this.packageTitleListRv = packageTitleListRv;
    this.recordBtn = recordBtn;
    this.safeRect = safeRect;
    this.serviceDesTv = serviceDesTv;
    this.serviceTimeTv = serviceTimeTv;
    this.spaceBottom = spaceBottom;
    this.tips = tips;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudServiceBinding>inflateInternal(inflater, R.layout.activity_cloud_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater has no container against which to resolve the root element's
    // layout_ attributes, so the caller must supply layout params when adding the view.
    return ViewDataBinding.<ActivityCloudServiceBinding>inflateInternal(inflater, R.layout.activity_cloud_service, null, false, component);
  }

  public static ActivityCloudServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding returned for this layout id.
    return (ActivityCloudServiceBinding)bind(component, view, R.layout.activity_cloud_service);
  }
}
