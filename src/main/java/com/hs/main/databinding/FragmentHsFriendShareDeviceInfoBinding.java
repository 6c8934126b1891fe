/*
 * Declares the views and the bindable friendShareDeviceInfo variable of the
 * fragment_hs_friend_share_device_info layout, and leaves the setter and the binding work to a
 * subclass. Callers obtain an instance through the static inflate and bind helpers, which all
 * route into ViewDataBinding with this layout's resource id. The overloads without a component
 * fill in DataBindingUtil's default component.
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
import com.hs.smart.bean.response.share.HsDeviceShareInfo;

/**
 * Binding for fragment_hs_friend_share_device_info: one channel a friend shares with this user,
 * with its permissions, a button to open the live view and one to remove the share.
 */
public abstract class FragmentHsFriendShareDeviceInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDeleteShare;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvFrom;

    @NonNull
    public final TextView tvPermission;

    @NonNull
    public final TextView tvView;

    @Bindable
    protected HsDeviceShareInfo mFriendShareDeviceInfo;

    /**
     * Receives the views that the subclass has already located. _localFieldCount is the number of
     * observable slots the subclass registers, and the subclass shown passes zero.
     */
    protected FragmentHsFriendShareDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnDeleteShare, ImageView ivDevice, TextView tvDeviceName, TextView tvFrom,
            TextView tvPermission, TextView tvView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeleteShare = btnDeleteShare;
        this.ivDevice = ivDevice;
        this.tvDeviceName = tvDeviceName;
        this.tvFrom = tvFrom;
        this.tvPermission = tvPermission;
        this.tvView = tvView;
    }

    /**
     * The subclass stores the value, marks it dirty and requests a rebind, so the views change on
     * the next binding pass rather than immediately.
     */
    public abstract void setFriendShareDeviceInfo(@Nullable HsDeviceShareInfo friendShareDeviceInfo);

    @Nullable
    public HsDeviceShareInfo getFriendShareDeviceInfo() {
        return mFriendShareDeviceInfo;
    }

    @NonNull
    public static FragmentHsFriendShareDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default component and delegates to the deprecated four-argument overload,
        // which does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsFriendShareDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding tied to its root; with
        // attachToRoot false the parent only supplies layout parameters.
        return ViewDataBinding.<FragmentHsFriendShareDeviceInfoBinding>inflateInternal(inflater, R.layout.fragment_hs_friend_share_device_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsFriendShareDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsFriendShareDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent here, so the inflated root is not attached to any view group and gets
        // no layout parameters from one.
        return ViewDataBinding.<FragmentHsFriendShareDeviceInfoBinding>inflateInternal(inflater, R.layout.fragment_hs_friend_share_device_info, null, false, component);
    }

    public static FragmentHsFriendShareDeviceInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsFriendShareDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from this layout, looking it up by the layout's
        // resource id.
        return (FragmentHsFriendShareDeviceInfoBinding)bind(component, view, R.layout.fragment_hs_friend_share_device_info);
    }
}
