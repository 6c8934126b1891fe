/*
 * Gives typed access to the delete-share button of fragment_hs_device_share_info and provides the
 * ways to obtain such a binding. The inflate overloads without a component fill in
 * DataBindingUtil's default component and forward to the overloads that call inflateInternal with
 * this layout id. bind does the same for a view that is already inflated. The concrete subclass
 * supplies the button through the protected constructor.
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

import com.hs.main.R;

/**
 * Binding for fragment_hs_device_share_info: only the delete-share button is read. No variables.
 */
public abstract class FragmentHsDeviceShareInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDeleteShare;

    protected FragmentHsDeviceShareInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnDeleteShare) {
        // The local field count is passed through unchanged; the implementation gives 0 since it
        // observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeleteShare = btnDeleteShare;
    }

    @NonNull
    public static FragmentHsDeviceShareInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceShareInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for it.
        return ViewDataBinding.<FragmentHsDeviceShareInfoBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsDeviceShareInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceShareInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, for callers that add the returned root view
        // themselves.
        return ViewDataBinding.<FragmentHsDeviceShareInfoBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_info, null, false, component);
    }

    public static FragmentHsDeviceShareInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsDeviceShareInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Meant for the root view of this layout; bind resolves the binding by layout id before
        // the cast.
        return (FragmentHsDeviceShareInfoBinding)bind(component, view, R.layout.fragment_hs_device_share_info);
    }
}
