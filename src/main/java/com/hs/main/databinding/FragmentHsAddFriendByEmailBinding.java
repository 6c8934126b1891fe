/*
 * Declares the typed handles for the fragment_hs_add_friend_by_email layout, an e-mail input and
 * an add button, with no variables. A subclass passes both views to the protected constructor,
 * which stores them in final public fields. The static inflate and bind overloads without a
 * component delegate to the ones that take DataBindingUtil's default component.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;

/**
 * Binding for fragment_hs_add_friend_by_email: the friend's e-mail address and the add button.
 */
public abstract class FragmentHsAddFriendByEmailBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAdd;

    @NonNull
    public final EditText editEmail;

    /**
     * Takes the button first, then the input, and stores both as passed.
     */
    protected FragmentHsAddFriendByEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnAdd, EditText editEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.editEmail = editEmail;
    }

    @NonNull
    public static FragmentHsAddFriendByEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsAddFriendByEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates through ViewDataBinding, which returns the binding for this layout id.
        return ViewDataBinding.<FragmentHsAddFriendByEmailBinding>inflateInternal(inflater, R.layout.fragment_hs_add_friend_by_email, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsAddFriendByEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsAddFriendByEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflate; the caller attaches the root itself.
        return ViewDataBinding.<FragmentHsAddFriendByEmailBinding>inflateInternal(inflater, R.layout.fragment_hs_add_friend_by_email, null, false, component);
    }

    public static FragmentHsAddFriendByEmailBinding bind(@NonNull View view) {
        // Uses the default component for an already inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsAddFriendByEmailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be a fragment_hs_add_friend_by_email root, or the cast fails.
        return (FragmentHsAddFriendByEmailBinding)bind(component, view, R.layout.fragment_hs_add_friend_by_email);
    }
}
