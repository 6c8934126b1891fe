/*
 * Gives typed access to eight views of the QR-code share layout: two image views, three text
 * views, a frame layout and a scroll view. The protected constructor only stores the view
 * references that a concrete subclass takes from the inflated tree. The static inflate overloads
 * all reach ViewDataBinding.inflateInternal with the fragment_hs_device_share_qr_code resource,
 * adding the default binding component when the caller gives none. The bind overloads wrap an
 * already inflated view in the same way.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;

public abstract class FragmentHsDeviceShareQrCodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final TextView btnShare;

    @NonNull
    public final ImageView ivDecorate1;

    @NonNull
    public final FrameLayout ivQrCodeBg;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvQrCodeDes;

    @NonNull
    public final TextView tvQrCodeValidTime;

    /**
     * Parameters come in alphabetical field order, not in layout order. A subclass must match this
     * order exactly, because a wrongly ordered argument of the same type still compiles.
     */
    protected FragmentHsDeviceShareQrCodeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView btnBack, TextView btnSave, TextView btnShare,
            ImageView ivDecorate1, FrameLayout ivQrCodeBg, ScrollView scrollView,
            TextView tvQrCodeDes, TextView tvQrCodeValidTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.ivDecorate1 = ivDecorate1;
        this.ivQrCodeBg = ivQrCodeBg;
        this.scrollView = scrollView;
        this.tvQrCodeDes = tvQrCodeDes;
        this.tvQrCodeValidTime = tvQrCodeValidTime;
    }

    @NonNull
    public static FragmentHsDeviceShareQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root. Otherwise root only
        // supplies layout parameters for the top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceShareQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsDeviceShareQrCodeBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_qr_code, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsDeviceShareQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the caller receives a detached root view and must add
        // it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceShareQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // This is the same as the four-argument version with root null and attachToRoot false.
        return ViewDataBinding.<FragmentHsDeviceShareQrCodeBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_qr_code, null, false, component);
    }

    public static FragmentHsDeviceShareQrCodeBinding bind(@NonNull View view) {
        // The view must have been inflated from this layout. Otherwise the helper rejects it
        // before the cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsDeviceShareQrCodeBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentHsDeviceShareQrCodeBinding)bind(component, view, R.layout.fragment_hs_device_share_qr_code);
    }
}
