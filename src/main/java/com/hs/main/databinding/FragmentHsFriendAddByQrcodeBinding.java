/*
 * Abstract binding for the scan-to-add-friend screen that holds its SurfaceView and offers static
 * ways to create or attach it. Factories without a component pass DataBindingUtil's default to the
 * deprecated overloads, which call inflateInternal or ViewDataBinding.bind with
 * fragment_hs_friend_add_by_qrcode.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;

/**
 * Binding for fragment_hs_friend_add_by_qrcode: the camera preview that scans a friend's code.
 */
public abstract class FragmentHsFriendAddByQrcodeBinding extends ViewDataBinding {
    /**
     * Only looked up by id; the concrete binding never writes to it, so whatever is drawn on it is
     * set up by the caller.
     */
    @NonNull
    public final SurfaceView surfaceView;

    /**
     * Called with a local field count of 0, because nothing observable is watched.
     */
    protected FragmentHsFriendAddByQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SurfaceView surfaceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.surfaceView = surfaceView;
    }

    /**
     * With attachToRoot false, root only supplies layout params.
     */
    @NonNull
    public static FragmentHsFriendAddByQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsFriendAddByQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsFriendAddByQrcodeBinding>inflateInternal(inflater, R.layout.fragment_hs_friend_add_by_qrcode, root, attachToRoot, component);
    }

    /**
     * With no parent, the view stays detached and gets no layout params from a container.
     */
    @NonNull
    public static FragmentHsFriendAddByQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsFriendAddByQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsFriendAddByQrcodeBinding>inflateInternal(inflater, R.layout.fragment_hs_friend_add_by_qrcode, null, false, component);
    }

    /**
     * For a view inflated from fragment_hs_friend_add_by_qrcode; the cast below assumes it.
     */
    public static FragmentHsFriendAddByQrcodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsFriendAddByQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHsFriendAddByQrcodeBinding)bind(component, view, R.layout.fragment_hs_friend_add_by_qrcode);
    }
}
