/*
 * Binds the fragment_hs_playback views to a BaseLiveViewModel. The constructor maps the inflated
 * tree into an array of views, and after that every change is recorded as bits in mDirtyFlags and
 * applied in executeBindings. setViewModel and the view model's property-change callbacks, which
 * arrive through onFieldChange and onChangeViewModel, set bits and ask ViewDataBinding for a
 * rebind. executeBindings then takes and clears the bits under a lock, reads only the getters
 * whose bits are set, and pushes the results to the play, record, voice, revolution and speed
 * buttons and to the card video container. Each access to mDirtyFlags is synchronized on the
 * binding.
 */
package com.mellaza.longsevideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mellaza.longsevideo.BR;
import com.mellaza.longsevideo.R;
import com.hs.smart.adapter.BindAdapterKt;

/**
 * Concrete binding for the playback layout; it observes one object, the view model, as local field
 * 0.
 */
public class FragmentHsPlaybackBindingImpl extends FragmentHsPlaybackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view that has an id but no binding expression to its slot in the bindings array,
     * slots 7 to 17; slots 0 to 6 hold the views that carry expressions, and mapBindings finds
     * those by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so there are no includes to map.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hsPlayer, 7);
        sViewsWithIds.put(R.id.opt_container, 8);
        sViewsWithIds.put(R.id.snap_shot_btn, 9);
        sViewsWithIds.put(R.id.full_screen_btn, 10);
        sViewsWithIds.put(R.id.data_select_cv, 11);
        sViewsWithIds.put(R.id.pre_date_iv, 12);
        sViewsWithIds.put(R.id.date_text, 13);
        sViewsWithIds.put(R.id.next_date_iv, 14);
        sViewsWithIds.put(R.id.video_type_cv, 15);
        sViewsWithIds.put(R.id.current_time_tv, 16);
        sViewsWithIds.put(R.id.time_ruler, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Walks the root's view tree into an array of 18 views, enough for slots 0 to 17 from the tags
     * and from sViewsWithIds, then hands the array to the private constructor.
     */
    public FragmentHsPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentHsPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count to match the single observed view model, and takes
        // each view from the array in the order the base constructor expects; for example,
        // cardVideoContainer is slot 6 and the time ruler is slot 17.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.mellaza.longsevideo.player.HSMultiplePlayer) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.hs.smart.view.TimeRuler) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // Clears the tags that mapBindings read to locate slots 0 to 6; the slot 0 root has no
        // field in the base class, so it is kept in mboundView0.
        this.cardVideoContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playBtn.setTag(null);
        this.recordBtn.setTag(null);
        this.revolutionBtn.setTag(null);
        this.speedBtn.setTag(null);
        this.voiceBtn.setTag(null);
        // Tags the root with this binding, so that DataBindingUtil.getBinding or a later bind on
        // the same view can find it.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views get their default
        // images and visibility even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with flag 7 alone; every block in
                // executeBindings includes 0x80 in its mask, so this one bit refreshes every view.
                mDirtyFlags = 0x80L;
        }
        // Asks ViewDataBinding to schedule a binding pass rather than binding on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means some change has not yet
            // been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable in this layout; any other id leaves the binding unchanged
        // and returns false. A value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.mellaza.longsevideo.viewmodel.BaseLiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mellaza.longsevideo.viewmodel.BaseLiveViewModel ViewModel) {
        // Moves the observer from any previous view model to this one as local field 0, so its
        // property changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 alone reruns every block, because each block mask includes 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on the binding itself that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id returns false and sets no
        // bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.mellaza.longsevideo.viewmodel.BaseLiveViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.mellaza.longsevideo.viewmodel.BaseLiveViewModel ViewModel, int fieldId) {
        // Maps each view model property id to its own dirty bit, as listed in the flag mapping;
        // BR._all, sent when the whole object reports a change, sets flag 0 just like a new view
        // model. Returning true tells ViewDataBinding to request a rebind, while unknown ids
        // return false and change nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.playingStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.recordingStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.audioEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.mPlayType) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.revolution) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.speed) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so any change flagged while this
        // pass runs stays in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so the whole pass uses one object; when that object
        // is null, every value below keeps its default of false, 0 or null.
        com.mellaza.longsevideo.viewmodel.BaseLiveViewModel viewModel = mViewModel;
        boolean viewModelRecordingStatus = false;
        android.graphics.drawable.Drawable viewModelRecordingStatusInt0ViewDataBindingGetDrawableRecordBtnGetContextHsPlayerRecordIngViewDataBindingGetDrawableRecordBtnGetContextHsPlayerOperationVideo = null;
        android.graphics.drawable.Drawable viewModelAudioEnableIntHsPlayerAudioOpenHsPlayerAudioClose = null;
        int viewModelMPlayType = 0;
        boolean viewModelMPlayTypeInt1 = false;
        boolean viewModelMPlayTypeInt2 = false;
        java.lang.String viewModelRevolution = null;
        int viewModelSpeed = 0;
        int viewModelMPlayTypeInt1ViewGONEViewVISIBLE = 0;
        boolean viewModelPlayingStatus = false;
        int viewModelMPlayTypeInt2ViewVISIBLEViewGONE = 0;
        boolean viewModelAudioEnable = false;

        // Skips all reads when none of flags 0 to 7 is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each block mask joins flag 7 (invalidate all), flag 0 (new view model) and the
            // property's own bit; here 0x85 is 0x80 | 0x04 | 0x01, where 0x04 is the
            // recordingStatus bit.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recordingStatus
                        viewModelRecordingStatus = viewModel.getRecordingStatus();
                    }
                // Marks which branch of the ternary below was taken in the local copy's high bits,
                // 15 for true and 14 for false; mDirtyFlags itself is not changed.
                if ((dirtyFlags & 0x85L) != 0) {
                    if(viewModelRecordingStatus) {
                            dirtyFlags |= 0x8000L;
                    }
                        else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.recordingStatus ? @drawable/hs_player_record_ing : @drawable/hs_player_operation_video
                    viewModelRecordingStatusInt0ViewDataBindingGetDrawableRecordBtnGetContextHsPlayerRecordIngViewDataBindingGetDrawableRecordBtnGetContextHsPlayerOperationVideo = ((viewModelRecordingStatus) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(recordBtn.getContext(), R.drawable.hs_player_record_ing)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(recordBtn.getContext(), R.drawable.hs_player_operation_video)));
            }
            // The same pattern for audioEnable, with 0x89 being 0x80 | 0x08 | 0x01; with a null
            // view model audioEnable stays false, so voiceBtn gets the audio_close drawable.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.audioEnable
                        viewModelAudioEnable = viewModel.getAudioEnable();
                    }
                if ((dirtyFlags & 0x89L) != 0) {
                    if(viewModelAudioEnable) {
                            dirtyFlags |= 0x2000L;
                    }
                        else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.audioEnable ? @drawable/hs_player_audio_open : @drawable/hs_player_audio_close
                    viewModelAudioEnableIntHsPlayerAudioOpenHsPlayerAudioClose = ((viewModelAudioEnable) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(voiceBtn.getContext(), R.drawable.hs_player_audio_open)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(voiceBtn.getContext(), R.drawable.hs_player_audio_close)));
            }
            // 0x91 covers mPlayType. For example, a value of 2 shows the card container, the speed
            // button and the revolution button; 1 hides all three; any other value, including the
            // default 0 for a null view model, shows only the revolution button.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPlayType
                        viewModelMPlayType = viewModel.getMPlayType();
                    }


                    // read viewModel.mPlayType == 1
                    viewModelMPlayTypeInt1 = (viewModelMPlayType) == (1);
                    // read viewModel.mPlayType == 2
                    viewModelMPlayTypeInt2 = (viewModelMPlayType) == (2);
                if ((dirtyFlags & 0x91L) != 0) {
                    if(viewModelMPlayTypeInt1) {
                            dirtyFlags |= 0x800L;
                    }
                        else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    if(viewModelMPlayTypeInt2) {
                            dirtyFlags |= 0x200L;
                    }
                        else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.mPlayType == 1 ? View.GONE : View.VISIBLE
                    viewModelMPlayTypeInt1ViewGONEViewVISIBLE = ((viewModelMPlayTypeInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.mPlayType == 2 ? View.VISIBLE : View.GONE
                    viewModelMPlayTypeInt2ViewVISIBLEViewGONE = ((viewModelMPlayTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x83 covers playingStatus, which stays false when the view model is null.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playingStatus
                        viewModelPlayingStatus = viewModel.getPlayingStatus();
                    }
            }
            // 0xa1 covers revolution, which stays null when the view model is null.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.revolution
                        viewModelRevolution = viewModel.getRevolution();
                    }
            }
            // 0xc1 covers speed, which stays 0 when the view model is null.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.speed
                        viewModelSpeed = viewModel.getSpeed();
                    }
            }
        }
        // Views are written only after all reads, and each write uses the same mask as its read,
        // so a view is touched only when an input it depends on has changed.
        if ((dirtyFlags & 0x91L) != 0) {

            this.cardVideoContainer.setVisibility(viewModelMPlayTypeInt2ViewVISIBLEViewGONE);
            this.revolutionBtn.setVisibility(viewModelMPlayTypeInt1ViewGONEViewVISIBLE);
            this.speedBtn.setVisibility(viewModelMPlayTypeInt2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // How playingStatus turns into an image is decided inside
            // BindAdapterKt.setPlayBtnImage.
            BindAdapterKt.setPlayBtnImage(this.playBtn, viewModelPlayingStatus);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // Applies the drawable chosen from recordingStatus above, loaded with the record
            // button's own context.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.recordBtn, viewModelRecordingStatusInt0ViewDataBindingGetDrawableRecordBtnGetContextHsPlayerRecordIngViewDataBindingGetDrawableRecordBtnGetContextHsPlayerOperationVideo);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // The revolution string, which may be null, is passed as is to
            // BindAdapterKt.setStream.
            BindAdapterKt.setStream(this.revolutionBtn, viewModelRevolution);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The speed integer is passed unchanged to BindAdapterKt.setSpeed.
            BindAdapterKt.setSpeed(this.speedBtn, viewModelSpeed);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.voiceBtn, viewModelAudioEnableIntHsPlayerAudioOpenHsPlayerAudioClose);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.playingStatus
        flag 2 (0x4L): viewModel.recordingStatus
        flag 3 (0x8L): viewModel.audioEnable
        flag 4 (0x10L): viewModel.mPlayType
        flag 5 (0x20L): viewModel.revolution
        flag 6 (0x40L): viewModel.speed
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.mPlayType == 2 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.mPlayType == 2 ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.mPlayType == 1 ? View.GONE : View.VISIBLE
        flag 11 (0x800L): viewModel.mPlayType == 1 ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): viewModel.audioEnable ? @drawable/hs_player_audio_open : @drawable/hs_player_audio_close
        flag 13 (0x2000L): viewModel.audioEnable ? @drawable/hs_player_audio_open : @drawable/hs_player_audio_close
        flag 14 (0x4000L): viewModel.recordingStatus ? @drawable/hs_player_record_ing : @drawable/hs_player_operation_video
        flag 15 (0x8000L): viewModel.recordingStatus ? @drawable/hs_player_record_ing : @drawable/hs_player_operation_video
    flag mapping end*/
}
