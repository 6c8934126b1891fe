/*
 * Declares the two view fields of the device preview layout, the FrameLayout cloudContentFg and
 * the TitleView liveToolbar, together with static inflate and bind factories for
 * R.layout.activity_device_preview. Each factory passes either a caller-supplied component or
 * DataBindingUtil's default component to the ViewDataBinding runtime, and the runtime builds the
 * concrete subclass.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.view.TitleView;

public abstract class ActivityDevicePreviewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout cloudContentFg;
    @NonNull
    public final TitleView liveToolbar;
    /**
     * Argument order must match the order in which the subclass passes views from its bindings
     * array.
     */
    protected ActivityDevicePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout cloudContentFg
        , TitleView liveToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cloudContentFg = cloudContentFg;
        this.liveToolbar = liveToolbar;
    }
    @NonNull
    public static ActivityDevicePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDevicePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. When it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<ActivityDevicePreviewBinding>inflateInternal(inflater, R.layout.activity_device_preview, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDevicePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDevicePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the root view.
        return ViewDataBinding.<ActivityDevicePreviewBinding>inflateInternal(inflater, R.layout.activity_device_preview, null, false, component);
    }
    public static ActivityDevicePreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDevicePreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_device_preview for the cast to this type to hold.
        return (ActivityDevicePreviewBinding)bind(component, view, R.layout.activity_device_preview);
    }
}
