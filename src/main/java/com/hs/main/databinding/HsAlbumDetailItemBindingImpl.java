/*
 * Shows one album detail page from an HsMediaResource. setMediaResource stores the resource and
 * sets dirty bit 0x1 without observing it, so onFieldChange never requests a rebind. The scheduled
 * executeBindings snapshots and clears the flags, passes the resource to
 * HsMainBindAdapterKt.setMediaPreview for the preview, and sets the play button's visibility from
 * the resource's type.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;

/**
 * Loads the preview of mediaResource and shows the play button only for videos.
 */
public class HsAlbumDetailItemBindingImpl extends HsAlbumDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is matched by id. Both image views carry expressions and are found by tag, with
        // ivPreview at index 1 and btnPlay at 2.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HsAlbumDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root FrameLayout and the two image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HsAlbumDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The mapping tags are cleared once the references are held.
        this.ivPreview.setTag(null);
        this.btnPlay.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first rebind, with no resource, leaves the preview untouched and hides the play
        // button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit, separate from the resource's 0x1; both fall inside
            // mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.mediaResource is accepted; other ids return false.
        if (BR.mediaResource == variableId) {
            setMediaResource((com.hs.smart.entity.HsMediaResource) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMediaResource(@Nullable com.hs.smart.entity.HsMediaResource mediaResource) {
        this.mMediaResource = mediaResource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mediaResource);
        // Several setter calls before the rebind runs collapse into one executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the resource is never registered, so no field change arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hs.smart.entity.HsMediaResource mediaResource = mMediaResource;
        // Every expression reads only these variables, so any dirty bit rebinds them all.
        if ((dirtyFlags & 0x3L) != 0) {
            // Stays null when there is no resource. Null is not FileType.VIDEO, so the play button
            // is hidden.
            com.hs.smart.entity.FileType mediaResourceType = null;
            if (mediaResource != null) {
                // read mediaResource.type
                mediaResourceType = mediaResource.getType();
                // This is called only for a non-null resource, so binding null keeps whatever
                // image the preview already had, for example on a reused page.
                com.hs.main.adapter.HsMainBindAdapterKt.setMediaPreview(this.ivPreview, mediaResource);
            }
            // mediaResource.type == FileType.VIDEO ? View.VISIBLE : View.GONE
            this.btnPlay.setVisibility(mediaResourceType == com.hs.smart.entity.FileType.VIDEO ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mediaResource
        flag 1 (0x2L): null
    flag mapping end*/
}
