/*
 * Abstract binding for the device sharing start screen that keeps final references to six of its
 * views and offers static ways to create or attach it. Each factory without a component passes
 * DataBindingUtil's default component to the deprecated overload that takes one. Those overloads
 * call inflateInternal or ViewDataBinding.bind with fragment_hs_device_sharing, which yields the
 * concrete binding for that layout. The view fields are set once in the constructor, so a caller
 * can use them as soon as inflate or bind returns.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.main.R;

/**
 * Binding for fragment_hs_device_sharing, the start screen of device sharing: two tabs (shared by
 * me, shared with me), the message entry with its unread dot, and the device list with an empty
 * text.
 */
public abstract class FragmentHsDeviceSharingBinding extends ViewDataBinding {
    /**
     * Opens the share messages.
     */
    @NonNull
    public final ImageView ivMessage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Tab: devices friends share with this user.
     */
    @NonNull
    public final TextView tvFriendShare;

    /**
     * Tab: devices this user shares out.
     */
    @NonNull
    public final TextView tvMyShare;

    /**
     * Shown while there are unread share messages.
     */
    @NonNull
    public final View vMessageDot;

    /**
     * The concrete subclass passes each view in this order, with a local field count of 0 because
     * the layout watches no observable objects.
     */
    protected FragmentHsDeviceSharingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMessage, RecyclerView recyclerView,
            TextView tvEmpty, TextView tvFriendShare, TextView tvMyShare, View vMessageDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMessage = ivMessage;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
        this.tvFriendShare = tvFriendShare;
        this.tvMyShare = tvMyShare;
        this.vMessageDot = vMessageDot;
    }

    /**
     * When attachToRoot is false, root only lends layout params to the inflated view, and the
     * caller adds it to a parent later, as a fragment's onCreateView expects.
     */
    @NonNull
    public static FragmentHsDeviceSharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceSharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsDeviceSharingBinding>inflateInternal(inflater, R.layout.fragment_hs_device_sharing, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsDeviceSharingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params are built for the root view and it stays
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceSharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsDeviceSharingBinding>inflateInternal(inflater, R.layout.fragment_hs_device_sharing, null, false, component);
    }

    /**
     * Takes a view already inflated from fragment_hs_device_sharing; the cast below assumes the
     * view came from that layout.
     */
    public static FragmentHsDeviceSharingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsDeviceSharingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHsDeviceSharingBinding)bind(component, view, R.layout.fragment_hs_device_sharing);
    }
}
