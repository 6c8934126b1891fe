/*
 * Declares the views of the fragment_hs_share_device_select_friend layout (the recycler view, the
 * empty picture and the share button) and the static helpers that inflate or bind it. It exposes
 * only view fields, because the layout binds no data. All helpers route to ViewDataBinding with
 * this layout's resource id, and the overloads without a component fill in DataBindingUtil's
 * default component.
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
 * Binding for fragment_hs_share_device_select_friend: the friends to pick, the no-friend picture
 * and the share button. No variables.
 */
public abstract class FragmentHsShareDeviceSelectFriendBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnShare;

    @NonNull
    public final ImageView ivNoFriend;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Keeps the three views that the subclass found by id; the count it forwards is zero, since no
     * observable is tracked.
     */
    protected FragmentHsShareDeviceSelectFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnShare, ImageView ivNoFriend, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShare = btnShare;
        this.ivNoFriend = ivNoFriend;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentHsShareDeviceSelectFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Adds the default component and delegates to the deprecated overload, which inflates the
        // layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsShareDeviceSelectFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout parameters; with true the root
        // is added to it.
        return ViewDataBinding.<FragmentHsShareDeviceSelectFriendBinding>inflateInternal(inflater, R.layout.fragment_hs_share_device_select_friend, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsShareDeviceSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsShareDeviceSelectFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no container provides layout parameters for the root.
        return ViewDataBinding.<FragmentHsShareDeviceSelectFriendBinding>inflateInternal(inflater, R.layout.fragment_hs_share_device_select_friend, null, false, component);
    }

    public static FragmentHsShareDeviceSelectFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsShareDeviceSelectFriendBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from this layout, looking it up by the layout's
        // resource id.
        return (FragmentHsShareDeviceSelectFriendBinding)bind(component, view, R.layout.fragment_hs_share_device_select_friend);
    }
}
