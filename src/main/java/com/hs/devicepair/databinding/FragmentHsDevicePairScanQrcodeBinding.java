/*
 * Exposes the views of the QR code scanning page as final fields, and offers static factories that
 * either inflate that layout or wrap a view that is already inflated. Each factory without a
 * component argument passes DataBindingUtil's default component to its deprecated counterpart.
 * Every route ends in ViewDataBinding, which chooses the concrete subclass for this layout by its
 * layout id. The constructor here only stores the views that subclass hands it.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;

/**
 * Binding for fragment_hs_device_pair_scan_qrcode. surfaceView is the camera preview the scanner draws
 * into. It declares no variables.
 */
public abstract class FragmentHsDevicePairScanQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView qrFlash;

  @NonNull
  public final ImageView qrPicture;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvDeviceList;

  @NonNull
  public final TextView tvInputManual;

  @NonNull
  public final TextView tvIntranetDevice;

  /**
   * The subclass passes each view already cast, following this class's field order rather than
   * layout order. _localFieldCount is the number of observed fields, and the implementation passes
   * 0 because the layout declares no variables.
   */
  protected FragmentHsDevicePairScanQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      ImageView qrFlash,
      ImageView qrPicture,
      SurfaceView surfaceView,
      TextView tvDeviceList,
      TextView tvInputManual,
      TextView tvIntranetDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are set once, right after the superclass constructor, and never reassigned.
    // Callers may therefore keep a reference to any view for as long as they keep the binding.
    this.ivBack = ivBack;
    this.qrFlash = qrFlash;
    this.qrPicture = qrPicture;
    this.surfaceView = surfaceView;
    this.tvDeviceList = tvDeviceList;
    this.tvInputManual = tvInputManual;
    this.tvIntranetDevice = tvIntranetDevice;
  }

  @NonNull
  public static FragmentHsDevicePairScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument overload called with whatever default component
    // DataBindingUtil holds, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater. When false, root only supplies layout params.
    return ViewDataBinding.<FragmentHsDevicePairScanQrcodeBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_scan_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsDevicePairScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached: it has no parent and no layout params from a parent until the
    // caller adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentHsDevicePairScanQrcodeBinding>inflateInternal(inflater, R.layout.fragment_hs_device_pair_scan_qrcode, null, false, component);
  }

  @NonNull
  public static FragmentHsDevicePairScanQrcodeBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a second copy of the layout. The view
    // must come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsDevicePairScanQrcodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout. The layout id lets the mapper pick the matching binding
    // class before the cast.
    return (FragmentHsDevicePairScanQrcodeBinding)bind(component, view, R.layout.fragment_hs_device_pair_scan_qrcode);
  }
}
