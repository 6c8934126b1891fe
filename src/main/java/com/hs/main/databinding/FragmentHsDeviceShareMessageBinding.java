/*
 * Exposes the RecyclerView of fragment_hs_device_share_message as a typed field and offers the
 * inflate and bind entry points for that layout. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads do the work
 * through inflateInternal or bind with this layout id. A subclass fills recyclerView through the
 * protected constructor; no adapter or data is set here.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.main.R;

/**
 * Binding for fragment_hs_device_share_message: the paged list of share messages. No variables.
 */
public abstract class FragmentHsDeviceShareMessageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentHsDeviceShareMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        // _localFieldCount tells the base class how many observable fields to track; the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentHsDeviceShareMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceShareMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by id and attaches it to root only when attachToRoot is true; root
        // may be null.
        return ViewDataBinding.<FragmentHsDeviceShareMessageBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_message, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsDeviceShareMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceShareMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is left detached.
        return ViewDataBinding.<FragmentHsDeviceShareMessageBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_message, null, false, component);
    }

    public static FragmentHsDeviceShareMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsDeviceShareMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // Meant for the root view of this layout; the binding found for the layout id is cast to
        // this type.
        return (FragmentHsDeviceShareMessageBinding)bind(component, view, R.layout.fragment_hs_device_share_message);
    }
}
