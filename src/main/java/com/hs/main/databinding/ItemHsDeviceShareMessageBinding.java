/*
 * Holds typed references to the views of the item_hs_device_share_message row and the
 * HsDeviceShareMessage it shows. The row sits inside an EasySwipeMenuLayout that exposes a delete
 * icon, plus text views for type, date and detail. Callers obtain the binding from inflate or bind
 * and then call setMessage, whose implementation stores mMessage and schedules the rebind that
 * fills the views. Every inflate and bind overload targets the same layout resource and differs
 * only in parent, attach flag and binding component.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.hs.main.R;
import com.hs.smart.bean.response.HsDeviceShareMessage;

/**
 * The class is abstract so that the layout wiring sits in a subclass. Each view field is final and
 * assigned once in the constructor.
 */
public abstract class ItemHsDeviceShareMessageBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final View line1;

  /**
   * The swipe container wraps the row content and the ivDelete icon that swiping reveals.
   */
  @NonNull
  public final EasySwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMessageDate;

  @NonNull
  public final TextView tvMessageDetail;

  @NonNull
  public final TextView tvMessageType;

  /**
   * Holds the message for this row, which is null until set. getMessage returns it unchanged.
   */
  @Bindable
  protected HsDeviceShareMessage mMessage;

  /**
   * The parameter order is fixed and must match what the subclass extracts from its bindings
   * array.
   */
  protected ItemHsDeviceShareMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvContent, ImageView ivDelete, ImageView ivMessage, View line1,
      EasySwipeMenuLayout swipeLayout, TextView tvDetail, TextView tvMessageDate,
      TextView tvMessageDetail, TextView tvMessageType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContent = cvContent;
    this.ivDelete = ivDelete;
    this.ivMessage = ivMessage;
    this.line1 = line1;
    this.swipeLayout = swipeLayout;
    this.tvDetail = tvDetail;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageDetail = tvMessageDetail;
    this.tvMessageType = tvMessageType;
  }

  /**
   * Must store the value and request a rebind; null is accepted by the signature.
   */
  public abstract void setMessage(@Nullable HsDeviceShareMessage message);

  @Nullable
  public HsDeviceShareMessage getMessage() {
    return mMessage;
  }

  @NonNull
  public static ItemHsDeviceShareMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsDeviceShareMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout params, as adapter rows need.
    return ViewDataBinding.<ItemHsDeviceShareMessageBinding>inflateInternal(inflater, R.layout.item_hs_device_share_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHsDeviceShareMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsDeviceShareMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attach false, so the root is returned detached.
    return ViewDataBinding.<ItemHsDeviceShareMessageBinding>inflateInternal(inflater, R.layout.item_hs_device_share_message, null, false, component);
  }

  public static ItemHsDeviceShareMessageBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHsDeviceShareMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_hs_device_share_message.
    return (ItemHsDeviceShareMessageBinding)bind(component, view, R.layout.item_hs_device_share_message);
  }
}
