package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;

/**
 * Binding for fragment_hs_add_friend_by_email. No screen of the app inflates it yet, so it holds no
 * view fields.
 */
public abstract class FragmentHsAddFriendByEmailBinding extends ViewDataBinding {
    protected FragmentHsAddFriendByEmailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentHsAddFriendByEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsAddFriendByEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsAddFriendByEmailBinding>inflateInternal(inflater, R.layout.fragment_hs_add_friend_by_email, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsAddFriendByEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsAddFriendByEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsAddFriendByEmailBinding>inflateInternal(inflater, R.layout.fragment_hs_add_friend_by_email, null, false, component);
    }

    public static FragmentHsAddFriendByEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsAddFriendByEmailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHsAddFriendByEmailBinding)bind(component, view, R.layout.fragment_hs_add_friend_by_email);
    }
}
