/*
 * Abstract binding for the QR-code layout. The static inflate and bind factories call into
 * ViewDataBinding, which creates the layout-specific subclass. That subclass fills the eight final
 * view fields through the protected constructor. Callers read the fields directly, because the
 * layout declares no variables.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;

/**
 * Binding for fragment_hs_device_pair_generate_qrcode: the Wi-Fi QR code, its enlarged copy and the
 * confirm row. It declares no variables.
 */
public abstract class FragmentHsDevicePairGenerateQrcodeBinding extends ViewDataBinding {
  /**
   * Each public view field is assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivQrCodeBig;

  @NonNull
  public final FrameLayout ivQrCodeBigContainer;

  @NonNull
  public final TextView tvHearWifiConnectionAlert;

  @NonNull
  public final TextView tvNotHearSound;

  @NonNull
  public final TextView tvScanQrCodeTips;

  /**
   * The parameters follow the alphabetical order of the fields, not the order of the views in the
   * layout. A subclass must line up each argument with its field type and name.
   */
  protected FragmentHsDevicePairGenerateQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext,
      CheckBox checkbox,
      ImageView ivQrCode,
      ImageView ivQrCodeBig,
      FrameLayout ivQrCodeBigContainer,
      TextView tvHearWifiConnectionAlert,
      TextView tvNotHearSound,
      TextView tvScanQrCodeTips) {
    // _localFieldCount is the number of observed fields for the superclass to track. The shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain assignments of the views the subclass passes in. Nothing is looked up here.
    this.btnNext = btnNext;
    this.checkbox = checkbox;
    this.ivQrCode = ivQrCode;
    this.ivQrCodeBig = ivQrCodeBig;
    this.ivQrCodeBigContainer = ivQrCodeBigContainer;
    this.tvHearWifiConnectionAlert = tvHearWifiConnectionAlert;
    this.tvNotHearSound = tvNotHearSound;
    this.tvScanQrCodeTips = tvScanQrCodeTips;
  }

  @NonNull
  public static FragmentHsDevicePairGenerateQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide component from DataBindingUtil.getDefaultComponent, which is null
    // unless a component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairGenerateQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater. When false, root only supplies layout params.
    return ViewDataBinding.<FragmentHsDevicePairGenerateQrcodeBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_generate_qrcode, root, attachToRoot, component);
  }

  /**
   * Suited to places with no parent, such as a dialog. Use the three-argument form when layout
   * params should come from a container.
   */
  @NonNull
  public static FragmentHsDevicePairGenerateQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component, like the overload above.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairGenerateQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentHsDevicePairGenerateQrcodeBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_generate_qrcode, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from this layout, instead of inflating a new one.
   */
  @NonNull
  public static FragmentHsDevicePairGenerateQrcodeBinding bind(@NonNull View view) {
    // Passes the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take a component object directly, while the public ones pass the
   * default component.
   */
  @NonNull
  @Deprecated
  public static FragmentHsDevicePairGenerateQrcodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout. The layout id lets the mapper pick the matching binding
    // class before the cast.
    return (FragmentHsDevicePairGenerateQrcodeBinding)bind(component, view, R.layout.fragment_hs_device_pair_generate_qrcode);
  }
}
