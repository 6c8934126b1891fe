/*
 * Shows a media resource's filename in the single TextView that is this layout's root.
 * setMediaResource stores the value and sets bit 0x1, and invalidateAll sets 0x2 for a full
 * refresh. executeBindings clears the bits under the lock and rewrites the text when either bit is
 * present (mask 0x3). No observable fields are registered, so changes inside the resource reach
 * the view only when it is set again or the binding is invalidated.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;

public class HsAlbumTitleBindingImpl extends HsAlbumTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final TextView mboundView0;

    /**
     * -1 keeps every bit dirty until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public HsAlbumTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot: the root TextView itself, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HsAlbumTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.mediaResource == variableId) {
            setMediaResource((com.hs.smart.entity.HsMediaResource) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMediaResource(@Nullable com.hs.smart.entity.HsMediaResource MediaResource) {
        this.mMediaResource = MediaResource;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mediaResource);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mediaResourceFilename = null;
        com.hs.smart.entity.HsMediaResource mediaResource = mMediaResource;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null resource leaves the filename null, so the label is set to no text.
                if (mediaResource != null) {
                    // read mediaResource.filename
                    mediaResourceFilename = mediaResource.getFilename();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, mediaResourceFilename);
        }
    }
}
