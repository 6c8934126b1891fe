/*
 * Abstract binding for the friend rename screen that holds the nick name field and offers static
 * ways to create or attach it. Factories without a component pass DataBindingUtil's default to the
 * deprecated overloads, which call inflateInternal or ViewDataBinding.bind with
 * fragment_hs_edit_friend_name.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;

/**
 * Binding for fragment_hs_edit_friend_name: the nick name field; saving is a menu item. No
 * variables.
 */
public abstract class FragmentHsEditFriendNameBinding extends ViewDataBinding {
    /**
     * Only the caller reads and writes it: the concrete binding binds no expression to it, so a
     * rebind leaves typed text alone.
     */
    @NonNull
    public final EditText etNickName;

    /**
     * The concrete subclass passes 0 local fields, because nothing observable is watched.
     */
    protected FragmentHsEditFriendNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etNickName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etNickName = etNickName;
    }

    /**
     * With attachToRoot false, root only supplies layout params for the inflated view.
     */
    @NonNull
    public static FragmentHsEditFriendNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsEditFriendNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsEditFriendNameBinding>inflateInternal(inflater, R.layout.fragment_hs_edit_friend_name, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsEditFriendNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsEditFriendNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsEditFriendNameBinding>inflateInternal(inflater, R.layout.fragment_hs_edit_friend_name, null, false, component);
    }

    /**
     * The view must come from fragment_hs_edit_friend_name for the cast below to hold.
     */
    public static FragmentHsEditFriendNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsEditFriendNameBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHsEditFriendNameBinding)bind(component, view, R.layout.fragment_hs_edit_friend_name);
    }
}
