/*
 * Holds typed references to five views of the QR code layout, among them a toolbar view from
 * outside the platform. A subclass finds the views and passes them to the constructor. Nothing is
 * bound as a variable, so the fields are only read. The inflate methods create the layout and bind
 * attaches to a view already built from it. The short forms add the default binding component.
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
 * Views of activity_device_id_qr_code that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ActivityDeviceIdQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivQrCode;

  @NonNull
  public final android.widget.LinearLayout qrCodeContainer;

  @NonNull
  public final com.hs.smart.view.HSToolbar toolbar;

  @NonNull
  public final android.widget.TextView tvDeviceId;

  @NonNull
  public final android.widget.TextView tvSaveToSystemAlbum;

  /**
   * _localFieldCount is 0 from the subclass; the argument order is the base class's own, not the
   * layout's.
   */
  protected ActivityDeviceIdQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivQrCode, android.widget.LinearLayout qrCodeContainer, com.hs.smart.view.HSToolbar toolbar, android.widget.TextView tvDeviceId, android.widget.TextView tvSaveToSystemAlbum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrCode = ivQrCode;
    this.qrCodeContainer = qrCodeContainer;
    this.toolbar = toolbar;
    this.tvDeviceId = tvDeviceId;
    this.tvSaveToSystemAlbum = tvSaveToSystemAlbum;
  }

  @NonNull
  public static ActivityDeviceIdQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceIdQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; otherwise root only shapes its layout
    // parameters.
    return ViewDataBinding.<ActivityDeviceIdQrCodeBinding>inflateInternal(inflater, R.layout.activity_device_id_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceIdQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceIdQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view stands alone.
    return ViewDataBinding.<ActivityDeviceIdQrCodeBinding>inflateInternal(inflater, R.layout.activity_device_id_qr_code, null, false, component);
  }

  public static ActivityDeviceIdQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceIdQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_device_id_qr_code.
    return (ActivityDeviceIdQrCodeBinding)bind(component, view, R.layout.activity_device_id_qr_code);
  }
}
