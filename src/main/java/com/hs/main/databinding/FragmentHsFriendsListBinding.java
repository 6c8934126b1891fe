/*
 * Declares the recycler view and the empty-list picture of the fragment_hs_friends_list layout,
 * together with the static helpers that inflate or bind it. No setter or getter exists, because
 * the layout binds no data. Every helper routes to ViewDataBinding with this layout's resource id,
 * and the overloads without a component fill in DataBindingUtil's default component.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.main.R;

/**
 * Binding for fragment_hs_friends_list: the friend list and the picture shown when there is no
 * friend. No variables.
 */
public abstract class FragmentHsFriendsListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivNoFriend;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the two views that the subclass located; the local field count it passes is zero,
     * since nothing is observed.
     */
    protected FragmentHsFriendsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivNoFriend, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNoFriend = ivNoFriend;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentHsFriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component to the deprecated overload that performs the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsFriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only provides layout parameters, and the caller adds
        // the root view itself.
        return ViewDataBinding.<FragmentHsFriendsListBinding>inflateInternal(inflater, R.layout.fragment_hs_friends_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsFriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without any parent, so the root gets no layout parameters from a container.
        return ViewDataBinding.<FragmentHsFriendsListBinding>inflateInternal(inflater, R.layout.fragment_hs_friends_list, null, false, component);
    }

    public static FragmentHsFriendsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsFriendsListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from this layout, looking it up by the layout's
        // resource id.
        return (FragmentHsFriendsListBinding)bind(component, view, R.layout.fragment_hs_friends_list);
    }
}
