/*
 * Gives typed access to the four views of the fragment_share_device_permission_detail layout,
 * either by inflating that layout or by wrapping a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with this layout id. The library then constructs
 * the concrete binding, which fills the final fields through the protected constructor.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.main.R;

/**
 * Binding for fragment_share_device_permission_detail: the device header, the permission list and
 * the save (or next) button. No variables.
 */
public abstract class FragmentShareDevicePermissionDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSave;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvDeviceName;

    /**
     * Subclasses pass the views they located in the inflated tree. _localFieldCount is how many
     * observable slots they watch, and it is zero in
     * FragmentShareDevicePermissionDetailBindingImpl because the layout has no variables.
     */
    protected FragmentShareDevicePermissionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnSave, ImageView ivDevice, RecyclerView recyclerView, TextView tvDeviceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.ivDevice = ivDevice;
        this.recyclerView = recyclerView;
        this.tvDeviceName = tvDeviceName;
    }

    /**
     * Delegates with DataBindingUtil.getDefaultComponent(), so binding adapters from the app-wide
     * component apply. With attachToRoot true the tree is added to root, as with LayoutInflater.
     */
    @NonNull
    public static FragmentShareDevicePermissionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShareDevicePermissionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentShareDevicePermissionDetailBinding>inflateInternal(inflater, R.layout.fragment_share_device_permission_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentShareDevicePermissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShareDevicePermissionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the root gets no parent layout params and is returned
        // unattached.
        return ViewDataBinding.<FragmentShareDevicePermissionDetailBinding>inflateInternal(inflater, R.layout.fragment_share_device_permission_detail, null, false, component);
    }

    public static FragmentShareDevicePermissionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShareDevicePermissionDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already be inflated from this layout. The layout id tells the library
        // which binding class to construct, and the cast relies on that match.
        return (FragmentShareDevicePermissionDetailBinding)bind(component, view, R.layout.fragment_share_device_permission_detail);
    }
}
