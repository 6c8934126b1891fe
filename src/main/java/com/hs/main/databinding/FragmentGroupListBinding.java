/*
 * Declares the typed handles for the fragment_group_list layout, which has no variables, plus
 * static factories that inflate it or attach to an existing view. A subclass supplies the add
 * button, the list and the empty text through the protected constructor. Overloads without a
 * component forward to the ones that take DataBindingUtil's default component.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.main.R;

/**
 * Binding for fragment_group_list: the group list, its empty text and the add-group button. No
 * variables.
 */
public abstract class FragmentGroupListBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAddGroup;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvGroupListEmpty;

    /**
     * The argument order is add button, list, empty text, and each is stored as passed.
     */
    protected FragmentGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnAddGroup, RecyclerView recyclerView, TextView tvGroupListEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddGroup = btnAddGroup;
        this.recyclerView = recyclerView;
        this.tvGroupListEmpty = tvGroupListEmpty;
    }

    @NonNull
    public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The generic cast relies on ViewDataBinding returning the binding for the
        // fragment_group_list id.
        return ViewDataBinding.<FragmentGroupListBinding>inflateInternal(inflater, R.layout.fragment_group_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and no attach, so the root gets its layout params from whatever adds it
        // later.
        return ViewDataBinding.<FragmentGroupListBinding>inflateInternal(inflater, R.layout.fragment_group_list, null, false, component);
    }

    public static FragmentGroupListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGroupListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be a fragment_group_list root.
        return (FragmentGroupListBinding)bind(component, view, R.layout.fragment_group_list);
    }
}
