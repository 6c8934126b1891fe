/*
 * Declares the views of one album grid cell and the two variables its layout expressions may read:
 * the media item shown in the cell and the screen's HsAlbumViewModel. Callers inflate or bind it,
 * then supply both through the abstract setters. Each getter returns the value last set, or null
 * before that.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;
import com.hs.main.album.viewmodel.HsAlbumViewModel;
import com.hs.smart.entity.HsMediaResource;

/**
 * Binding for hs_album_item: one album grid cell with its preview, the selection checkbox shown in
 * edit mode, and the video mark.
 */
public abstract class HsAlbumItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cb;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final ImageView tvDuration;

    /**
     * Only setMediaResource assigns this, and it may be null until that call.
     */
    @Bindable
    protected HsMediaResource mMediaResource;

    /**
     * Only setViewModel assigns this, separately from the media item, so the two can be set in
     * either order.
     */
    @Bindable
    protected HsAlbumViewModel mViewModel;

    /**
     * Subclasses pass the checkbox and the two image views found in the inflated tree, plus how
     * many observable slots they watch.
     */
    protected HsAlbumItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox cb, ImageView ivPreview, ImageView tvDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cb = cb;
        this.ivPreview = ivPreview;
        this.tvDuration = tvDuration;
    }

    public abstract void setMediaResource(@Nullable HsMediaResource mediaResource);

    /**
     * Returns the item last passed to setMediaResource, or null.
     */
    @Nullable
    public HsMediaResource getMediaResource() {
        return mMediaResource;
    }

    public abstract void setViewModel(@Nullable HsAlbumViewModel viewModel);

    /**
     * Returns the model last passed to setViewModel, or null.
     */
    @Nullable
    public HsAlbumViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HsAlbumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent(); the overloads that take a component are
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HsAlbumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HsAlbumItemBinding>inflateInternal(inflater, R.layout.hs_album_item, root, attachToRoot, component);
    }

    @NonNull
    public static HsAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HsAlbumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is returned unattached and without parent layout
        // params.
        return ViewDataBinding.<HsAlbumItemBinding>inflateInternal(inflater, R.layout.hs_album_item, null, false, component);
    }

    public static HsAlbumItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HsAlbumItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from hs_album_item, so that the library builds the
        // binding class this cast expects.
        return (HsAlbumItemBinding)bind(component, view, R.layout.hs_album_item);
    }
}
