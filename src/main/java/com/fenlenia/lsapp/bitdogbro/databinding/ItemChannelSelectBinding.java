/*
 * Declares the handle for the channel selection list item, with six view fields and one bindable
 * LongSeDevice that the concrete subclass turns into view content. Callers inflate
 * item_channel_select or bind an existing view through the static methods, then call
 * setLongSeDevice. getLongSeDevice returns the last value stored, which is null until a device is
 * set. The shorter inflate and bind forms pass DataBindingUtil's default component.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.bean.LongSeDevice;

public abstract class ItemChannelSelectBinding extends ViewDataBinding {
  protected ItemChannelSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, CardView devicePreviewContainer, ImageView ivDevicePreview,
      ConstraintLayout llContent, TextView tvChannel, TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.devicePreviewContainer = devicePreviewContainer;
    this.ivDevicePreview = ivDevicePreview;
    this.llContent = llContent;
    this.tvChannel = tvChannel;
    this.tvDeviceName = tvDeviceName;
  }

  public final CheckBox checkbox;

  public final CardView devicePreviewContainer;

  public final ImageView ivDevicePreview;

  public final ConstraintLayout llContent;

  public final TextView tvChannel;

  public final TextView tvDeviceName;

  @Bindable
  protected LongSeDevice mLongSeDevice;

  /**
   * Abstract so the implementation can raise its dirty flag and request a rebind when it stores
   * the value.
   */
  public abstract void setLongSeDevice(@Nullable LongSeDevice longSeDevice);

  public LongSeDevice getLongSeDevice() {
    return mLongSeDevice;
  }

  public static ItemChannelSelectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelSelectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the new view is added to root; with false root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemChannelSelectBinding>inflateInternal(inflater, R.layout.item_channel_select, root, attachToRoot, component);
  }

  public static ItemChannelSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelSelectBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent the view stays detached and gets no parent layout parameters.
    return ViewDataBinding.<ItemChannelSelectBinding>inflateInternal(inflater, R.layout.item_channel_select, null, false, component);
  }

  public static ItemChannelSelectBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelSelectBinding bind(View view, Object component) {
    // The cast relies on the view having been inflated from item_channel_select.
    return (ItemChannelSelectBinding)bind(component, view, R.layout.item_channel_select);
  }
}
