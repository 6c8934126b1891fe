/*
 * Declares the typed handles for the fragment_device_group_edit layout and static factories that
 * inflate or attach it. The layout has no variables, so the binding holds views only. The
 * protected constructor stores the save button, the name field and the RecyclerView passed in by a
 * subclass. Overloads without a component route through the ones taking DataBindingUtil's default
 * component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.hs.main.R;

/**
 * Binding for fragment_device_group_edit: the group name field, the list of devices to tick and the
 * save button. No variables.
 */
public abstract class FragmentDeviceGroupEditBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSave;

    @NonNull
    public final EditText etNickName;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The argument order is save button, name field, list, and the subclass supplies them from its
     * slot array in that order.
     */
    protected FragmentDeviceGroupEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnSave, EditText etNickName, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.etNickName = etNickName;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentDeviceGroupEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceGroupEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_device_group_edit through ViewDataBinding, which returns the binding
        // for that layout id.
        return ViewDataBinding.<FragmentDeviceGroupEditBinding>inflateInternal(inflater, R.layout.fragment_device_group_edit, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDeviceGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceGroupEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflate: the caller attaches the root to a parent later.
        return ViewDataBinding.<FragmentDeviceGroupEditBinding>inflateInternal(inflater, R.layout.fragment_device_group_edit, null, false, component);
    }

    public static FragmentDeviceGroupEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDeviceGroupEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The given view must be a fragment_device_group_edit root, or the cast will not hold.
        return (FragmentDeviceGroupEditBinding)bind(component, view, R.layout.fragment_device_group_edit);
    }
}
