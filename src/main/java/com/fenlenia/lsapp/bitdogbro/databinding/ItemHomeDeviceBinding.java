/*
 * Declares the handle for the home screen device card, with twenty-six view references that the
 * constructor stores in parameter order and one bindable LongSeDevice held in mDevice. Static
 * methods inflate item_home_device or attach to an existing view from it, and the shorter forms
 * pass DataBindingUtil's default component to the deprecated ones. Callers set the device through
 * the abstract setDevice; which views it fills is decided by the concrete subclass, not here.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.bean.LongSeDevice;

public abstract class ItemHomeDeviceBinding extends ViewDataBinding {
  /**
   * Parameter order is the contract with the subclass that passes views taken from its binding
   * slots; many neighbours share a type, such as the AppCompatImageView icons, so moving one
   * parameter without the caller would swap views without any cast error.
   */
  protected ItemHomeDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView batteryIcon, TextView cameraAmountTv, TextView centerTv,
      ConstraintLayout cloudServiceContainer, AppCompatImageView deviceIcon, TextView deviceName,
      AppCompatImageView devicePreview, TextView deviceStatus, View deviceStatusDot, View fixView,
      View fixView2, AppCompatImageView iconCloud, AppCompatImageView iconMessage,
      AppCompatImageView iconSetting, AppCompatImageView iconShare,
      AppCompatImageView ivCurrentNetworkStatus, ImageView ivDefend, AppCompatImageView ivMore,
      AppCompatImageView ivSignal4G, LinearLayoutCompat optContainer,
      CardView previewIvContainer, CardView rootView, AppCompatImageView sleepImageView,
      TextView tvFree, TextView tvHelp, TextView wakeupBtn) {
    // The base class uses _localFieldCount to size the listeners it keeps for observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryIcon = batteryIcon;
    this.cameraAmountTv = cameraAmountTv;
    this.centerTv = centerTv;
    this.cloudServiceContainer = cloudServiceContainer;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.devicePreview = devicePreview;
    this.deviceStatus = deviceStatus;
    this.deviceStatusDot = deviceStatusDot;
    this.fixView = fixView;
    this.fixView2 = fixView2;
    this.iconCloud = iconCloud;
    this.iconMessage = iconMessage;
    this.iconSetting = iconSetting;
    this.iconShare = iconShare;
    this.ivCurrentNetworkStatus = ivCurrentNetworkStatus;
    this.ivDefend = ivDefend;
    this.ivMore = ivMore;
    this.ivSignal4G = ivSignal4G;
    this.optContainer = optContainer;
    this.previewIvContainer = previewIvContainer;
    this.rootView = rootView;
    this.sleepImageView = sleepImageView;
    this.tvFree = tvFree;
    this.tvHelp = tvHelp;
    this.wakeupBtn = wakeupBtn;
  }

  /**
   * Each view field is final and set once in the constructor, so it refers to the same view for
   * the life of the binding.
   */
  public final AppCompatImageView batteryIcon;

  public final TextView cameraAmountTv;

  public final TextView centerTv;

  public final ConstraintLayout cloudServiceContainer;

  public final AppCompatImageView deviceIcon;

  public final TextView deviceName;

  public final AppCompatImageView devicePreview;

  public final TextView deviceStatus;

  /**
   * The status dot and the two fix views are typed as plain View, so only View methods are
   * available on them.
   */
  public final View deviceStatusDot;

  public final View fixView;

  public final View fixView2;

  public final AppCompatImageView iconCloud;

  public final AppCompatImageView iconMessage;

  public final AppCompatImageView iconSetting;

  public final AppCompatImageView iconShare;

  public final AppCompatImageView ivCurrentNetworkStatus;

  public final ImageView ivDefend;

  public final AppCompatImageView ivMore;

  public final AppCompatImageView ivSignal4G;

  public final LinearLayoutCompat optContainer;

  public final CardView previewIvContainer;

  /**
   * This field is a CardView from the layout and is separate from the getRoot() method that
   * ViewDataBinding provides.
   */
  public final CardView rootView;

  public final AppCompatImageView sleepImageView;

  public final TextView tvFree;

  public final TextView tvHelp;

  public final TextView wakeupBtn;

  /**
   * Protected, so outside code goes through setDevice and getDevice; the subclass writes it in its
   * setter and reads it when views are refreshed.
   */
  @Bindable
  protected LongSeDevice mDevice;

  /**
   * Implementations store the device, mark it dirty and request a rebind, so the views update on a
   * later pass rather than at once.
   */
  public abstract void setDevice(@Nullable LongSeDevice device);

  public LongSeDevice getDevice() {
    // Returns the last device stored, or null if none was set.
    return mDevice;
  }

  public static ItemHomeDeviceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the card is added to root; with false root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeDeviceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemHomeDeviceBinding>inflateInternal(inflater, R.layout.item_home_device, root, attachToRoot, component);
  }

  public static ItemHomeDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeDeviceBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent the card stays detached and gets no parent layout parameters.
    return ViewDataBinding.<ItemHomeDeviceBinding>inflateInternal(inflater, R.layout.item_home_device, null, false, component);
  }

  public static ItemHomeDeviceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeDeviceBinding bind(View view, Object component) {
    // The cast relies on the view having been inflated from item_home_device.
    return (ItemHomeDeviceBinding)bind(component, view, R.layout.item_home_device);
  }
}
