/*
 * Gives typed access to a list view, an empty-state text view and a continue text view in the
 * share-select layout. A concrete subclass fills them in from the inflated tree through the
 * protected constructor, which only stores them. Every inflate overload goes to
 * ViewDataBinding.inflateInternal with the fragment_hs_device_share_select resource. The bind
 * overloads wrap a view that already exists. Overloads without a component use DataBindingUtil's
 * default component.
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

public abstract class FragmentHsDeviceShareSelectBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnContinue;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Parameter order is btnContinue, recyclerView, tvEmpty, and a subclass must pass the views in
     * that order. The two TextView parameters would accept each other's view without a compile
     * error.
     */
    protected FragmentHsDeviceShareSelectBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView btnContinue, RecyclerView recyclerView,
            TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static FragmentHsDeviceShareSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceShareSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsDeviceShareSelectBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_select, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsDeviceShareSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the caller gets a detached root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceShareSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<FragmentHsDeviceShareSelectBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_select, null, false, component);
    }

    public static FragmentHsDeviceShareSelectBinding bind(@NonNull View view) {
        // The view must come from this layout, because the helper checks the resource before the
        // result is cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsDeviceShareSelectBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentHsDeviceShareSelectBinding)bind(component, view, R.layout.fragment_hs_device_share_select);
    }
}
