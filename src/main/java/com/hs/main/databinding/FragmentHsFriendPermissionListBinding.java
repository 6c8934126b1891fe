/*
 * Abstract binding for the friend permission screen: it holds the save button, the permission list
 * and the HsFriendOfSharingDevice it shows, and offers static ways to create or attach the layout.
 * setFriend is left to the concrete subclass, and getFriend returns what that setter stored.
 * Factories without a component pass DataBindingUtil's default to the deprecated overloads, which
 * call inflateInternal or ViewDataBinding.bind with fragment_hs_friend_permission_list.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.main.R;
import com.hs.smart.bean.HsFriendOfSharingDevice;

/**
 * Binding for fragment_hs_friend_permission_list: the permissions granted to one friend and the
 * save button.
 */
public abstract class FragmentHsFriendPermissionListBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSave;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected HsFriendOfSharingDevice mFriend;

    /**
     * The concrete subclass passes the views in this order, and the field count sizes the parent's
     * table of watched observables.
     */
    protected FragmentHsFriendPermissionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnSave, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.recyclerView = recyclerView;
    }

    /**
     * getFriend only reflects the new value if the implementation stores it in mFriend.
     */
    public abstract void setFriend(@Nullable HsFriendOfSharingDevice friend);

    /**
     * Null until a friend is set.
     */
    @Nullable
    public HsFriendOfSharingDevice getFriend() {
        return mFriend;
    }

    /**
     * With attachToRoot false, root only supplies layout params.
     */
    @NonNull
    public static FragmentHsFriendPermissionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsFriendPermissionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsFriendPermissionListBinding>inflateInternal(inflater, R.layout.fragment_hs_friend_permission_list, root, attachToRoot, component);
    }

    /**
     * With no parent, the view stays detached.
     */
    @NonNull
    public static FragmentHsFriendPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsFriendPermissionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsFriendPermissionListBinding>inflateInternal(inflater, R.layout.fragment_hs_friend_permission_list, null, false, component);
    }

    /**
     * For a view inflated from fragment_hs_friend_permission_list; the cast below assumes it.
     */
    public static FragmentHsFriendPermissionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsFriendPermissionListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHsFriendPermissionListBinding)bind(component, view, R.layout.fragment_hs_friend_permission_list);
    }
}
