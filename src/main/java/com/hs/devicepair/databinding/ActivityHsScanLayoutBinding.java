/*
 * Declares the view references of the scan screen layout and the static ways to get a binding for
 * it, either by inflating that layout or by attaching to a view already inflated from it. The
 * fields are final and are filled once by the subclass constructor. The overloads without a
 * component argument use DataBindingUtil's default component and forward to the deprecated
 * overloads that take it explicitly.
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
import com.hs.smart.view.HsScanCodeView;

public abstract class ActivityHsScanLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView qrFlash;

  @NonNull
  public final ImageView qrPicture;

  @NonNull
  public final View qrRect;

  @NonNull
  public final HsScanCodeView scanView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvInputManual;

  @NonNull
  public final TextView tvTitle;

  protected ActivityHsScanLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView qrFlash, ImageView qrPicture, View qrRect, HsScanCodeView scanView,
      SurfaceView surfaceView, TextView tvInputManual, TextView tvTitle) {
    // No variables are bound for this layout, and the generated subclass passes 0 as the observed
    // field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.qrFlash = qrFlash;
    this.qrPicture = qrPicture;
    this.qrRect = qrRect;
    this.scanView = scanView;
    this.surfaceView = surfaceView;
    this.tvInputManual = tvInputManual;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityHsScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHsScanLayoutBinding>inflateInternal(inflater, R.layout.activity_hs_scan_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHsScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and gets no layout params from a container,
    // which is why attachToRoot is false.
    return ViewDataBinding.<ActivityHsScanLayoutBinding>inflateInternal(inflater, R.layout.activity_hs_scan_layout, null, false, component);
  }

  @NonNull
  public static ActivityHsScanLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHsScanLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call creates the binding for this layout id. The cast relies on the view
    // having been inflated from activity_hs_scan_layout.
    return (ActivityHsScanLayoutBinding)bind(component, view, R.layout.activity_hs_scan_layout);
  }
}
