/*
 * Entry points that build the album screen's binding. The inflate overloads create the view from
 * activity_hs_album, and bind() wraps a view that already exists. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which do the work
 * through ViewDataBinding. The layout has no variables, so the binding carries no data fields.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;

/**
 * Binding for activity_hs_album: the album screen is a navigation host (list, then detail), so the
 * binding holds no views of its own.
 */
public abstract class ActivityHsAlbumBinding extends ViewDataBinding {
    protected ActivityHsAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityHsAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHsAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return ViewDataBinding.<ActivityHsAlbumBinding>inflateInternal(inflater, R.layout.activity_hs_album, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHsAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHsAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the XML root's layout attributes get no params here, and the caller must
        // add the view itself.
        return ViewDataBinding.<ActivityHsAlbumBinding>inflateInternal(inflater, R.layout.activity_hs_album, null, false, component);
    }

    public static ActivityHsAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHsAlbumBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_hs_album; the layout id chooses the implementation
        // before the cast.
        return (ActivityHsAlbumBinding)bind(component, view, R.layout.activity_hs_album);
    }
}
