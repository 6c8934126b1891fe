/*
 * Declares typed fields for the seven views of the share-message detail layout and the bindable
 * message they show, together with the inflate and bind factories for that layout. The subclass
 * passes the views to the protected constructor and implements setMessage, which stores the
 * message that getMessage returns. Factories without a component forward DataBindingUtil's default
 * component to those that call inflateInternal or bind with the layout id.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;
import com.hs.smart.bean.response.HsDeviceShareMessage;

/**
 * Binding for fragment_hs_device_share_message_detail: the device icon, message type and text,
 * channel, time and granted permissions, and the delete button.
 */
public abstract class FragmentHsDeviceShareMessageDetailBinding extends ViewDataBinding {
    /**
     * Receives no bound value; the message fills only the six other views.
     */
    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvChannelName;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvPermission;

    @NonNull
    public final TextView tvTime;

    /**
     * Filled from the message's type number; a null type reaches the adapter as 0.
     */
    @NonNull
    public final TextView tvType;

    /**
     * The message shown; set once from the DEVICE_SHARE_MESSAGE argument.
     */
    @Bindable
    protected HsDeviceShareMessage mMessage;

    protected FragmentHsDeviceShareMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnDelete, ImageView ivIcon, TextView tvChannelName, TextView tvDetail,
            TextView tvPermission, TextView tvTime, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.ivIcon = ivIcon;
        this.tvChannelName = tvChannelName;
        this.tvDetail = tvDetail;
        this.tvPermission = tvPermission;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind. Null is accepted:
     * the adapters then get nulls or 0, and tvDetail keeps its previous text.
     */
    public abstract void setMessage(@Nullable HsDeviceShareMessage message);

    @Nullable
    public HsDeviceShareMessage getMessage() {
        // Returns the stored field only; nothing is read back from the views.
        return mMessage;
    }

    @NonNull
    public static FragmentHsDeviceShareMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceShareMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_hs_device_share_message_detail into root and attaches it only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentHsDeviceShareMessageDetailBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_message_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsDeviceShareMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceShareMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller adds the returned root view.
        return ViewDataBinding.<FragmentHsDeviceShareMessageDetailBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_message_detail, null, false, component);
    }

    public static FragmentHsDeviceShareMessageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsDeviceShareMessageDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of this layout; bind looks up the binding by layout id before the
        // cast.
        return (FragmentHsDeviceShareMessageDetailBinding)bind(component, view, R.layout.fragment_hs_device_share_message_detail);
    }
}
