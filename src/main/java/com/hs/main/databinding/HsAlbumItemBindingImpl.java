/*
 * Binds one album grid cell: a media resource sets the checkbox's checked state, the preview image
 * and whether the duration label shows, and the view model's edit-mode flag sets whether the
 * checkbox shows. Setters and observed view-model changes set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, then updates only the views
 * whose bits are set. The checkbox listener writes the user's choice back into the current media
 * resource, so the selection flows both ways. Bit 0x1 is the view model, 0x2 the media resource,
 * 0x4 its edit-mode field and 0x8 a full refresh.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;
import com.hs.main.generated.callback.OnCheckedChangeListener;

/**
 * Implements Listener so this binding can be passed as the target of the OnCheckedChangeListener
 * built in the constructor with source id 1.
 */
public class HsAlbumItemBindingImpl extends HsAlbumItemBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both stay null: the layout includes no other layouts and maps no views by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor and attached in executeBindings only on a full refresh (bit
     * 0x8), not on every rebind.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public HsAlbumItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: root at index 0, preview at 1, checkbox at 2 and
        // duration label at 3, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HsAlbumItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, index 0, which setViewModel fills
        // through updateRegistration.
        super(bindingComponent, root, 1
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
        );
        this.cb.setTag(null);
        this.ivPreview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDuration.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnCheckedChangeListener(this, 1);
        // Schedules the first binding pass, so the views are filled even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x8 alone runs every block in executeBindings, because each of
            // its masks (0xa, 0xd, 0x8) contains bit 0x8.
            mDirtyFlags = 0x8L;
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
        // Unknown ids return false, so a caller setting variables generically can tell that this
        // layout does not use them.
        if (BR.mediaResource == variableId) {
            setMediaResource((com.hs.smart.entity.HsMediaResource) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.hs.main.album.viewmodel.HsAlbumViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMediaResource(@Nullable com.hs.smart.entity.HsMediaResource MediaResource) {
        this.mMediaResource = MediaResource;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mediaResource);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.hs.main.album.viewmodel.HsAlbumViewModel ViewModel) {
        // Registering at slot 0 sends later property changes of the view model to onFieldChange
        // with localFieldId 0; a new model takes over that slot from the previous one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.hs.main.album.viewmodel.HsAlbumViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.hs.main.album.viewmodel.HsAlbumViewModel ViewModel, int fieldId) {
        // BR._all means the whole model changed, so it is treated like a new view model (0x1); an
        // mEditMode change sets only 0x4. Both bits fall under the 0xd mask that updates checkbox
        // visibility, and returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.mEditMode) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so a change made during this pass sets fresh bits and
            // brings another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hs.smart.entity.HsMediaResource mediaResource = mMediaResource;
        com.hs.main.album.viewmodel.HsAlbumViewModel viewModel = mViewModel;
        boolean viewModelMEditMode = false;
        boolean mediaResourceSelected = false;
        int viewModelMEditModeViewVISIBLEViewGONE = 0;
        boolean mediaResourceTypeEnumVIDEO = false;
        boolean mediaResourceTypeEnumType = false;
        com.hs.smart.entity.FileType mediaResourceType = null;
        int mediaResourceTypeProgressViewTvDurationViewGONEViewVISIBLE = 0;

        // Mask 0xa means the media resource changed (0x2) or a full refresh (0x8). A null resource
        // leaves selected false and type null, so the checkbox is unchecked and the duration label
        // is hidden.
        if ((dirtyFlags & 0xaL) != 0) {


                if (mediaResource != null) {
                    // read mediaResource.selected
                    mediaResourceSelected = mediaResource.getSelected();
                    // read mediaResource.type
                    mediaResourceType = mediaResource.getType();
                }


                // read mediaResource.type == com.hs.smart.entity.FileType.VIDEO
                mediaResourceTypeEnumVIDEO = (mediaResourceType) == (com.hs.smart.entity.FileType.VIDEO);
            if((dirtyFlags & 0xaL) != 0) {
                if(mediaResourceTypeEnumVIDEO) {
                        // Bit 0x10 marks the non-video branch, and the audio comparison below runs
                        // only when that bit is set.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.mEditMode
                    viewModelMEditMode = viewModel.getMEditMode();
                }

            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelMEditMode) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.mEditMode ? View.VISIBLE : View.GONE
                viewModelMEditModeViewVISIBLEViewGONE = ((viewModelMEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: type AUDIO makes the VIDEO test false, sets 0x10, passes this check and shows
        // the label; VIDEO shows it directly; any other type gives GONE.
        if ((dirtyFlags & 0x10L) != 0) {


                // read mediaResource.type == com.hs.smart.entity.FileType.AUDIO
                mediaResourceTypeEnumType = (mediaResourceType) == (com.hs.smart.entity.FileType.AUDIO);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // read mediaResource.type == com.hs.smart.entity.FileType.VIDEO ? View.VISIBLE : mediaResource.type == com.hs.smart.entity.FileType.AUDIO ? View.VISIBLE : View.GONE

                mediaResourceTypeProgressViewTvDurationViewGONEViewVISIBLE = (mediaResourceTypeEnumVIDEO) ?
                    (android.view.View.VISIBLE) : (
                    (mediaResourceTypeEnumType) ?
                    (android.view.View.VISIBLE) :
                    (android.view.View.GONE))
                ;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cb, mediaResourceSelected);
            com.hs.main.adapter.HsMainBindAdapterKt.setMediaPreview(this.ivPreview, mediaResource);

            this.tvDuration.setVisibility(mediaResourceTypeProgressViewTvDurationViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.cb.setVisibility(viewModelMEditModeViewVISIBLEViewGONE);
        }
        // Runs only on a full refresh; setListeners with a null inverse listener attaches
        // mCallback2 as the checkbox's check-change listener.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cb, mCallback2, (androidx.databinding.InverseBindingListener)null);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.hs.smart.entity.HsMediaResource mediaResource = mMediaResource;
        boolean mediaResourceJavaLangObjectNull = false;



        // With no media resource the change is ignored; otherwise the new checked state is stored
        // on the resource. This method sets no dirty bits.
        mediaResourceJavaLangObjectNull = (mediaResource) != (null);
        if (mediaResourceJavaLangObjectNull) {




            mediaResource.setSelected(callbackArg_1);
        }
    }
}
