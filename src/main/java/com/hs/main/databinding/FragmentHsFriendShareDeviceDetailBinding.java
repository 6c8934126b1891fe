/*
 * Abstract binding for a device a friend shares with this user: it holds the channel list, the
 * device icon, id and name views, and the LongSeDevice shown, and offers static ways to create or
 * attach the layout. setLongSeDevice is left to the concrete subclass, and getLongSeDevice returns
 * mLongSeDevice. Factories without a component pass DataBindingUtil's default to the deprecated
 * overloads, which call inflateInternal or ViewDataBinding.bind with
 * fragment_hs_friend_share_device_detail.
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
import androidx.recyclerview.widget.RecyclerView;

import com.hs.main.R;
import com.hs.smart.bean.LongSeDevice;

/**
 * Binding for fragment_hs_friend_share_device_detail: a device a friend shares with this user, and
 * the list of its shared channels.
 */
public abstract class FragmentHsFriendShareDeviceDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView channelRecyclerView;

    @NonNull
    public final ImageView ivDeviceIcon;

    @NonNull
    public final TextView tvDeviceId;

    @NonNull
    public final TextView tvDeviceName;

    @Bindable
    protected LongSeDevice mLongSeDevice;

    /**
     * The concrete subclass passes the views in parameter order, and the field count sizes the
     * parent's table of watched observables.
     */
    protected FragmentHsFriendShareDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView channelRecyclerView, ImageView ivDeviceIcon, TextView tvDeviceId,
            TextView tvDeviceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelRecyclerView = channelRecyclerView;
        this.ivDeviceIcon = ivDeviceIcon;
        this.tvDeviceId = tvDeviceId;
        this.tvDeviceName = tvDeviceName;
    }

    /**
     * getLongSeDevice only reflects the new value if the implementation stores it in
     * mLongSeDevice.
     */
    public abstract void setLongSeDevice(@Nullable LongSeDevice longSeDevice);

    /**
     * Null until a device is set.
     */
    @Nullable
    public LongSeDevice getLongSeDevice() {
        return mLongSeDevice;
    }

    /**
     * With attachToRoot false, root only supplies layout params for the inflated view.
     */
    @NonNull
    public static FragmentHsFriendShareDeviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsFriendShareDeviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsFriendShareDeviceDetailBinding>inflateInternal(inflater, R.layout.fragment_hs_friend_share_device_detail, root, attachToRoot, component);
    }

    /**
     * With no parent, the view stays detached and gets no layout params from a container.
     */
    @NonNull
    public static FragmentHsFriendShareDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsFriendShareDeviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsFriendShareDeviceDetailBinding>inflateInternal(inflater, R.layout.fragment_hs_friend_share_device_detail, null, false, component);
    }

    /**
     * For a view inflated from fragment_hs_friend_share_device_detail; the cast below assumes it.
     */
    public static FragmentHsFriendShareDeviceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsFriendShareDeviceDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHsFriendShareDeviceDetailBinding)bind(component, view, R.layout.fragment_hs_friend_share_device_detail);
    }
}
