/*
 * Gives typed access to the three card views of the share-mode layout, and offers static ways to
 * create a binding for that layout. Every inflate and bind overload ends in a ViewDataBinding
 * helper called with the same layout resource. The overloads without a component argument fill in
 * the default binding component. A concrete subclass finds the cards in the view tree and passes
 * them to the protected constructor, which only stores them.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;

public abstract class FragmentHsDeviceShareModeBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvEmail;

    @NonNull
    public final CardView cvFriend;

    @NonNull
    public final CardView cvQrCode;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The Impl in this
     * package passes 0.
     */
    protected FragmentHsDeviceShareModeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CardView cvEmail, CardView cvFriend, CardView cvQrCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvEmail = cvEmail;
        this.cvFriend = cvFriend;
        this.cvQrCode = cvQrCode;
    }

    @NonNull
    public static FragmentHsDeviceShareModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
        // supplies the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceShareModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsDeviceShareModeBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_mode, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsDeviceShareModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters on the layout's top view are not applied, and the
        // caller must attach the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceShareModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentHsDeviceShareModeBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_mode, null, false, component);
    }

    public static FragmentHsDeviceShareModeBinding bind(@NonNull View view) {
        // Expects a view inflated from this same layout, because the helper matches it against
        // that resource before the cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsDeviceShareModeBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentHsDeviceShareModeBinding)bind(component, view, R.layout.fragment_hs_device_share_mode);
    }
}
