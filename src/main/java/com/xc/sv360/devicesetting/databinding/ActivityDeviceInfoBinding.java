/*
 * Typed access to the views of the activity_device_info layout, built on the AndroidX data binding
 * library. A caller gets an instance from one of the static inflate methods, or from bind on a
 * view tree that is already inflated. Each path ends in the library, which builds the generated
 * subclass and hands the found views to the protected constructor. After that, callers read the
 * public final view fields directly to fill in the screen or react to it. The non-deprecated
 * overloads only add DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of activity_device_info that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ActivityDeviceInfoBinding extends ViewDataBinding {
  /**
   * Each field's type must match the widget class used in the layout. The subclass casts each
   * found view to this type, so changing a widget class in the XML without changing it here throws
   * ClassCastException when the binding is built.
   */
  @NonNull
  public final android.widget.LinearLayout alternativeDnsRl;

  @NonNull
  public final android.widget.TextView alternativeDnsTv;

  @NonNull
  public final android.widget.ImageView copyIv;

  @NonNull
  public final android.widget.TextView deviceElectricityLevelTv;

  @NonNull
  public final android.widget.LinearLayout deviceIccidRel;

  @NonNull
  public final android.widget.TextView deviceIccidTv;

  @NonNull
  public final android.widget.TextView deviceIdTv;

  @NonNull
  public final android.widget.LinearLayout deviceImeiRel;

  @NonNull
  public final android.widget.TextView deviceImeiTv;

  /**
   * This is a custom view class from com.hs.smart.view rather than a framework widget, so the
   * layout must declare exactly this class for the cast to succeed.
   */
  @NonNull
  public final com.hs.smart.view.TitleView deviceInfoTitle;

  @NonNull
  public final android.widget.LinearLayout deviceMACRel;

  @NonNull
  public final android.widget.TextView deviceMACTv;

  @NonNull
  public final android.widget.ImageView deviceModelCopyIv;

  @NonNull
  public final android.widget.LinearLayout deviceModelRl;

  @NonNull
  public final android.widget.TextView deviceModelTv;

  @NonNull
  public final android.widget.TextView deviceNameTv;

  @NonNull
  public final android.widget.LinearLayout deviceOperatorRel;

  @NonNull
  public final android.widget.TextView deviceOperatorTv;

  @NonNull
  public final android.widget.LinearLayout devicePowerModeCar;

  @NonNull
  public final android.widget.TextView devicePowerModeTv;

  @NonNull
  public final android.widget.LinearLayout deviceQrCodeRl;

  @NonNull
  public final android.widget.LinearLayout deviceWiFiMACRel;

  @NonNull
  public final android.widget.TextView deviceWiFiMACTv;

  @NonNull
  public final android.widget.LinearLayout deviceWifiRl;

  @NonNull
  public final android.widget.TextView deviceWifiTv;

  @NonNull
  public final android.widget.LinearLayout gatewayRl;

  @NonNull
  public final android.widget.TextView gatewayTv;

  @NonNull
  public final android.widget.LinearLayout ipAdressRel;

  @NonNull
  public final android.widget.TextView ipAdressTv;

  @NonNull
  public final android.widget.LinearLayout preferredDnsRl;

  @NonNull
  public final android.widget.TextView preferredDnsTv;

  @NonNull
  public final android.widget.LinearLayout subNetMaskRl;

  @NonNull
  public final android.widget.TextView subNetMaskTv;

  @NonNull
  public final android.widget.TextView tvNetworkInfo;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout, and each is stored as given. _localFieldCount tells the base class how many observable
   * slots to reserve; the subclass for this layout passes 0 because nothing is observed.
   */
  protected ActivityDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout alternativeDnsRl, android.widget.TextView alternativeDnsTv, android.widget.ImageView copyIv, android.widget.TextView deviceElectricityLevelTv, android.widget.LinearLayout deviceIccidRel, android.widget.TextView deviceIccidTv, android.widget.TextView deviceIdTv, android.widget.LinearLayout deviceImeiRel, android.widget.TextView deviceImeiTv, com.hs.smart.view.TitleView deviceInfoTitle, android.widget.LinearLayout deviceMACRel, android.widget.TextView deviceMACTv, android.widget.ImageView deviceModelCopyIv, android.widget.LinearLayout deviceModelRl, android.widget.TextView deviceModelTv, android.widget.TextView deviceNameTv, android.widget.LinearLayout deviceOperatorRel, android.widget.TextView deviceOperatorTv, android.widget.LinearLayout devicePowerModeCar, android.widget.TextView devicePowerModeTv, android.widget.LinearLayout deviceQrCodeRl, android.widget.LinearLayout deviceWiFiMACRel, android.widget.TextView deviceWiFiMACTv, android.widget.LinearLayout deviceWifiRl, android.widget.TextView deviceWifiTv, android.widget.LinearLayout gatewayRl, android.widget.TextView gatewayTv, android.widget.LinearLayout ipAdressRel, android.widget.TextView ipAdressTv, android.widget.LinearLayout preferredDnsRl, android.widget.TextView preferredDnsTv, android.widget.LinearLayout subNetMaskRl, android.widget.TextView subNetMaskTv, android.widget.TextView tvNetworkInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alternativeDnsRl = alternativeDnsRl;
    this.alternativeDnsTv = alternativeDnsTv;
    this.copyIv = copyIv;
    this.deviceElectricityLevelTv = deviceElectricityLevelTv;
    this.deviceIccidRel = deviceIccidRel;
    this.deviceIccidTv = deviceIccidTv;
    this.deviceIdTv = deviceIdTv;
    this.deviceImeiRel = deviceImeiRel;
    this.deviceImeiTv = deviceImeiTv;
    this.deviceInfoTitle = deviceInfoTitle;
    this.deviceMACRel = deviceMACRel;
    this.deviceMACTv = deviceMACTv;
    this.deviceModelCopyIv = deviceModelCopyIv;
    this.deviceModelRl = deviceModelRl;
    this.deviceModelTv = deviceModelTv;
    this.deviceNameTv = deviceNameTv;
    this.deviceOperatorRel = deviceOperatorRel;
    this.deviceOperatorTv = deviceOperatorTv;
    this.devicePowerModeCar = devicePowerModeCar;
    this.devicePowerModeTv = devicePowerModeTv;
    this.deviceQrCodeRl = deviceQrCodeRl;
    this.deviceWiFiMACRel = deviceWiFiMACRel;
    this.deviceWiFiMACTv = deviceWiFiMACTv;
    this.deviceWifiRl = deviceWifiRl;
    this.deviceWifiTv = deviceWifiTv;
    this.gatewayRl = gatewayRl;
    this.gatewayTv = gatewayTv;
    this.ipAdressRel = ipAdressRel;
    this.ipAdressTv = ipAdressTv;
    this.preferredDnsRl = preferredDnsRl;
    this.preferredDnsTv = preferredDnsTv;
    this.subNetMaskRl = subNetMaskRl;
    this.subNetMaskTv = subNetMaskTv;
    this.tvNetworkInfo = tvNetworkInfo;
  }

  /**
   * When attachToRoot is true, the new layout is added as a child of root. When it is false, root,
   * if given, only supplies layout parameters, following LayoutInflater rules.
   */
  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.activity_device_info and lets the library build the binding
   * for it. component is passed through to that binding and may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the inflated root is not attached and gets no layout parameters from a
   * parent. The caller attaches it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This behaves like the parent-taking form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, null, false, component);
  }

  /**
   * Use this for a view tree that already exists. view must be the root of an inflated
   * activity_device_info, because the library looks the binding up for that layout id.
   */
  public static ActivityDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns a ViewDataBinding, so the result is cast to this type.
   */
  @Deprecated
  public static ActivityDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeviceInfoBinding)bind(component, view, R.layout.activity_device_info);
  }
}
