/*
 * Exposes the preview and play-button views of one album detail page and holds the HsMediaResource
 * shown on it. A caller inflates or binds the page, then calls setMediaResource. On the next
 * rebind the concrete binding loads the preview and picks the play button's visibility from the
 * resource.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;
import com.hs.smart.entity.HsMediaResource;

/**
 * Binding for hs_album_detail_item: one page of the album detail pager, a full-size preview with a
 * play button for videos.
 */
public abstract class HsAlbumDetailItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnPlay;

    @NonNull
    public final ImageView ivPreview;

    /**
     * Only setMediaResource assigns this. The concrete binding reads it but does not observe it,
     * so changes inside the resource only show after another setMediaResource call.
     */
    @Bindable
    protected HsMediaResource mMediaResource;

    /**
     * _localFieldCount is 0 in HsAlbumDetailItemBindingImpl, because no observable field is
     * watched.
     */
    protected HsAlbumDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnPlay, ImageView ivPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlay = btnPlay;
        this.ivPreview = ivPreview;
    }

    /**
     * Setting null leaves the preview image as it was and hides the play button on the next
     * rebind.
     */
    public abstract void setMediaResource(@Nullable HsMediaResource mediaResource);

    /**
     * Returns the resource last passed to setMediaResource, or null before that.
     */
    @Nullable
    public HsMediaResource getMediaResource() {
        return mMediaResource;
    }

    @NonNull
    public static HsAlbumDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent(); the overloads that take a component are
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HsAlbumDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HsAlbumDetailItemBinding>inflateInternal(inflater, R.layout.hs_album_detail_item, root, attachToRoot, component);
    }

    @NonNull
    public static HsAlbumDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HsAlbumDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is returned unattached and without parent layout
        // params.
        return ViewDataBinding.<HsAlbumDetailItemBinding>inflateInternal(inflater, R.layout.hs_album_detail_item, null, false, component);
    }

    public static HsAlbumDetailItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HsAlbumDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from hs_album_detail_item, so that the library builds
        // the binding class this cast expects.
        return (HsAlbumDetailItemBinding)bind(component, view, R.layout.hs_album_detail_item);
    }
}
