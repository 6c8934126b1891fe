/*
 * Fills the album detail screen from two sources. The current media item supplies the date, device
 * name, file name and mime type. The view model's show-detail flag switches four text views
 * between VISIBLE and GONE. currentMedia is a plain variable, so its setter marks bit 0x2 and
 * requests a rebind. The view model is registered as observable slot 0, so both a new instance and
 * its mShowDetailInfo changes reach executeBindings through onFieldChange. executeBindings takes
 * and clears the dirty bits under the lock, then updates only the groups whose bits are set.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;
import com.hs.main.R;

public class FragmentHsAlbumDetailBindingImpl extends FragmentHsAlbumDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views listed here have ids but no expressions; the five text views instead take slots 1
        // to 5 through their binding tags.
        sViewsWithIds.put(R.id.viewPager2, 6);
        sViewsWithIds.put(R.id.btnBack, 7);
        sViewsWithIds.put(R.id.ivShare, 8);
        sViewsWithIds.put(R.id.ivDelete, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHsAlbumDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHsAlbumDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the view model; the indexes come from sViewsWithIds (6 to 9)
        // and the tagged text views (1 to 5), which is why they do not follow parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the binding tags from the text views once they are captured.
        this.tvAddedDate.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvFileName.setTag(null);
        this.tvMediaDetail.setTag(null);
        this.tvMediaType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, 0xa and 0xd, so the first pass fills the texts and sets
                // visibility together.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An object of the wrong type fails the cast with ClassCastException; unknown ids return
        // false.
        if (BR.currentMedia == variableId) {
            setCurrentMedia((com.hs.smart.entity.HsMediaResource) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.hs.main.album.viewmodel.HsAlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurrentMedia(@Nullable com.hs.smart.entity.HsMediaResource CurrentMedia) {
        // The media object is not registered as observable, so changes inside it show up only
        // after it is set again.
        this.mCurrentMedia = CurrentMedia;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currentMedia);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.hs.main.album.viewmodel.HsAlbumViewModel ViewModel) {
        // Moves the change listener from the previous view model to this one, or removes it when
        // null.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.hs.main.album.viewmodel.HsAlbumViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.hs.main.album.viewmodel.HsAlbumViewModel ViewModel, int fieldId) {
        // BR._all is treated like a new view model, so the show-detail visibility is recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.mShowDetailInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long currentMediaDateAddedG = 0;
        boolean viewModelMShowDetailInfo = false;
        java.lang.String currentMediaFilename = null;
        java.lang.String currentMediaMimeType = null;
        com.hs.smart.entity.HsMediaResource currentMedia = mCurrentMedia;
        com.hs.main.album.viewmodel.HsAlbumViewModel viewModel = mViewModel;
        int viewModelMShowDetailInfoViewVISIBLEViewGONE = 0;
        java.lang.Long currentMediaDateAdded = null;

        // 0xa is 0x2 | 0x8, so only a new currentMedia or a full invalidate reloads the media
        // fields; a view model change alone leaves them untouched.
        if ((dirtyFlags & 0xaL) != 0) {


                // With a null currentMedia, the filename, the mime type and the date stay null.
                if (currentMedia != null) {
                    // read currentMedia.dateAdded
                    currentMediaDateAdded = currentMedia.getDateAdded();
                    // read currentMedia.filename
                    currentMediaFilename = currentMedia.getFilename();
                    // read currentMedia.mimeType
                    currentMediaMimeType = currentMedia.getMimeType();
                }


                // read safeUnbox(currentMedia.dateAdded)
                currentMediaDateAddedG = androidx.databinding.ViewDataBinding.safeUnbox(currentMediaDateAdded);
        }
        // 0xd is 0x1 | 0x4 | 0x8; for example, a lone mShowDetailInfo change sets 0x4, and 0x4 &
        // 0xd = 0x4 recomputes visibility, while 0x4 & 0xa = 0 skips the text updates.
        if ((dirtyFlags & 0xdL) != 0) {



                // A null view model leaves the flag false, which hides the detail views.
                if (viewModel != null) {
                    // read viewModel.mShowDetailInfo
                    viewModelMShowDetailInfo = viewModel.getMShowDetailInfo();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelMShowDetailInfo) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.mShowDetailInfo ? View.VISIBLE : View.GONE
                viewModelMShowDetailInfoViewVISIBLEViewGONE = ((viewModelMShowDetailInfo) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // tvDeviceName is not in this group, so the flag does not change its visibility.
            this.tvAddedDate.setVisibility(viewModelMShowDetailInfoViewVISIBLEViewGONE);
            this.tvFileName.setVisibility(viewModelMShowDetailInfoViewVISIBLEViewGONE);
            this.tvMediaDetail.setVisibility(viewModelMShowDetailInfoViewVISIBLEViewGONE);
            this.tvMediaType.setVisibility(viewModelMShowDetailInfoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A null dateAdded, including one left null by a null currentMedia, reaches addedDate
            // as 0 after safeUnbox.
            com.hs.main.adapter.HsMainBindAdapterKt.addedDate(this.tvAddedDate, currentMediaDateAddedG);
            // Receives the whole media object, possibly null, rather than a single field.
            com.hs.main.adapter.HsMainBindAdapterKt.setMediaDeviceName(this.tvDeviceName, currentMedia);
            // A null file name or mime type leaves the TextView showing empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFileName, currentMediaFilename);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMediaType, currentMediaMimeType);
        }
    }
    // dirty flags: 0x1 = viewModel, 0x2 = currentMedia, 0x4 = viewModel.mShowDetailInfo,
    // 0x8 = invalidate all, 0x10 / 0x20 = GONE / VISIBLE branch of viewModel.mShowDetailInfo
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
