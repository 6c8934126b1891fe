/*
 * Keeps three player buttons of fragment_hs_cloud in step with HsCloudVideoViewModel: the play
 * button follows playingStatus, the speed button follows speed, and the voice button shows an open
 * or closed audio drawable from audioEnable. setViewModel and property notifications from the
 * observed model set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, reads only the properties whose bits are set, and hands each value to
 * its setter. With a null model the reads are skipped, so the buttons get false, 0 and the closed
 * drawable.
 */
package com.mellaza.longsevideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.mellaza.longsevideo.BR;
import com.mellaza.longsevideo.R;

public class FragmentHsCloudBindingImpl extends FragmentHsCloudBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no expression take slots 4 to 16 of the bindings array; slots 1 to
        // 3 hold the play, voice and speed buttons and slot 0 the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basePlayerView, 4);
        sViewsWithIds.put(R.id.opt_container, 5);
        sViewsWithIds.put(R.id.snap_shot_btn, 6);
        sViewsWithIds.put(R.id.download_btn, 7);
        sViewsWithIds.put(R.id.full_screen_btn, 8);
        sViewsWithIds.put(R.id.card_video_container, 9);
        sViewsWithIds.put(R.id.data_select_cv, 10);
        sViewsWithIds.put(R.id.date_text, 11);
        sViewsWithIds.put(R.id.cv_service_date, 12);
        sViewsWithIds.put(R.id.tv_service_date, 13);
        sViewsWithIds.put(R.id.time_ruler, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
        sViewsWithIds.put(R.id.empty_view, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHsCloudBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one slot for each mapped view from 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentHsCloudBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; only the view model, at local field 0, is
        // registered.
        super(bindingComponent, root, 1
            , (com.hs.smart.iotplayers.view.BaseLongSePlayerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.hs.smart.view.TimeRuler) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root and the three buttons with expressions have their tags reset; the other
        // views were found by id.
        this.mboundView0.setTag(null);
        this.playBtn.setTag(null);
        this.speedBtn.setTag(null);
        this.voiceBtn.setTag(null);
        setRootTag(root);
        // The first scheduled bind uses whatever model is set by the time it runs, or false, 0 and
        // the closed drawable if none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the reset bit tied to no property; it sits in the 0x13, 0x19 and 0x15 masks,
            // so all three buttons are rebound.
            mDirtyFlags = 0x10L;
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
        // Any variable id other than viewModel is rejected with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.mellaza.longsevideo.viewmodel.HsCloudVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mellaza.longsevideo.viewmodel.HsCloudVideoViewModel ViewModel) {
        // Moves the observation at local field 0 to the new model so its property notifications
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.mellaza.longsevideo.viewmodel.HsCloudVideoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.mellaza.longsevideo.viewmodel.HsCloudVideoViewModel ViewModel, int fieldId) {
        // Each property maps to one bit: playingStatus 0x2, audioEnable 0x4 and speed 0x8, while
        // _all sets 0x1 like a new model. Unknown property ids return false and cause no rebind.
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
        else if (fieldId == BR.audioEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.speed) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means changes made while binding set new
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mellaza.longsevideo.viewmodel.HsCloudVideoViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAudioEnable = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSpeed = 0;
        boolean viewModelPlayingStatus = false;
        android.graphics.drawable.Drawable voiceBtnAndroidDrawableVoiceBtnViewModelAudioEnableAndroi = null;

        // 0x1f is the union of bits 0 to 4, so any pending change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 is model 0x1, audioEnable 0x4 and reset 0x10. Example: if only speed changed
            // the flags are 0x8, so this block and the voice update are skipped while the 0x19
            // test still passes.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.audioEnable
                        androidxDatabindingViewDataBindingSafeUnboxViewModelAudioEnable = viewModel.getAudioEnable();
                    }
                // After the branch bits, the drawable is hs_player_audio_open when audioEnable is
                // true and hs_player_audio_close otherwise, loaded through voiceBtn's context.
                if((dirtyFlags & 0x15L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelAudioEnable) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.audioEnable ? @drawable/hs_player_audio_open : @drawable/hs_player_audio_close
                    voiceBtnAndroidDrawableVoiceBtnViewModelAudioEnableAndroi = ((androidxDatabindingViewDataBindingSafeUnboxViewModelAudioEnable) ? (AppCompatResources.getDrawable(voiceBtn.getContext(), R.drawable.hs_player_audio_open)) : (AppCompatResources.getDrawable(voiceBtn.getContext(), R.drawable.hs_player_audio_close)));
            }
            // 0x19 is model, speed and reset; the speed stays 0 when the model is null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.speed
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSpeed = viewModel.getSpeed();
                    }
            }
            // 0x13 is model, playingStatus and reset; the status stays false when the model is
            // null.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playingStatus
                        viewModelPlayingStatus = viewModel.getPlayingStatus();
                    }
            }
        }
        // Each setter runs only when its own mask matches, so a playingStatus change alone touches
        // playBtn and leaves the other two buttons as they are.
        if ((dirtyFlags & 0x13L) != 0) {

            com.hs.smart.adapter.BindAdapterKt.setPlayBtnImage(this.playBtn, viewModelPlayingStatus);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.hs.smart.adapter.BindAdapterKt.setSpeed(this.speedBtn, androidxDatabindingViewDataBindingSafeUnboxViewModelSpeed);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Even with a null model this sets the closed drawable, because the audioEnable
            // default of false picks it.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.voiceBtn, voiceBtnAndroidDrawableVoiceBtnViewModelAudioEnableAndroi);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.playingStatus
        flag 2 (0x4L): viewModel.audioEnable
        flag 3 (0x8L): viewModel.speed
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.audioEnable ? @drawable/hs_player_audio_open : @drawable/hs_player_audio_close
        flag 6 (0x40L): viewModel.audioEnable ? @drawable/hs_player_audio_open : @drawable/hs_player_audio_close
    flag mapping end*/
}
