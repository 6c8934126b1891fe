/*
 * Keeps the views of a card fragment's layout in step with a BaseAVViewModel: it finds the views
 * once, listens to the view model, and on each rebind writes visibility and images derived from
 * its talking, recording, audio, play-type, full-screen and revolution values. Changes arrive
 * through setViewModel or onFieldChange, which each set bits in the shared mDirtyFlags word under
 * a lock and then ask for a rebind. executeBindings later takes and clears that word and updates
 * only the views whose bits are set. invalidateAll sets a bit that every update mask includes,
 * forcing a full pass, and the constructor calls it so the first pass fills every view.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.fenlenia.lsapp.bitdogbro.R;
import com.mellaza.longsevideo.viewmodel.BaseAVViewModel;

/**
 * Concrete binding that fills the FragmentBaseCardBinding view fields from a 28-slot bindings
 * array and observes one object, the view model, at local field 0.
 */
public class FragmentBaseCardBindingImpl extends FragmentBaseCardBinding  {

    /**
     * No included layouts are used, so this stays null and mapBindings gets nothing to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id'd view that has no bound expression to its slot in the bindings array
        // (slots 10 to 27 here); mapBindings finds the remaining slots 0 to 9 from the views'
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.play_view_container, 10);
        sViewsWithIds.put(R.id.opt_container, 11);
        sViewsWithIds.put(R.id.play_btn, 12);
        sViewsWithIds.put(R.id.snap_shot_btn, 13);
        sViewsWithIds.put(R.id.full_screen_btn, 14);
        sViewsWithIds.put(R.id.data_select_cv, 15);
        sViewsWithIds.put(R.id.pre_date_iv, 16);
        sViewsWithIds.put(R.id.date_text, 17);
        sViewsWithIds.put(R.id.next_date_iv, 18);
        sViewsWithIds.put(R.id.video_type_cv, 19);
        sViewsWithIds.put(R.id.record_type_tv, 20);
        sViewsWithIds.put(R.id.current_time_tv, 21);
        sViewsWithIds.put(R.id.time_ruler, 22);
        sViewsWithIds.put(R.id.iv_ruler_left, 23);
        sViewsWithIds.put(R.id.time_ruler_scale_controller, 24);
        sViewsWithIds.put(R.id.iv_ruler_right, 25);
        sViewsWithIds.put(R.id.land_snap_shot_btn, 26);
        sViewsWithIds.put(R.id.land_record_btn, 27);
    }
    /**
     * Root layout from slot 0, held here so its tag can be cleared after mapping.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container in slot 4 whose visibility follows mPlayType == 2 in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    /**
     * mapBindings walks root and fills a 28-element array, one slot per index used below, before
     * the private constructor casts the slots into fields.
     */
    public FragmentBaseCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentBaseCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the view model is observed; each
        // bindings[i] cast must match the view type at that slot in the layout, or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.widget.Chronometer) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.hs.smart.iotplayers.view.BaseLongSePlayerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.hs.smart.view.TimeRuler) bindings[22]
            , (android.widget.SeekBar) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // The lookup tags have done their job once mapBindings has run; clearing them leaves each
        // View's tag free for other code.
        this.landBackBtn.setTag(null);
        this.landOptContainer.setTag(null);
        this.landTalkChronometer.setTag(null);
        this.landTalkImg.setTag(null);
        this.landVoiceBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.recordBtn.setTag(null);
        this.revolutionBtn.setTag(null);
        this.voiceBtn.setTag(null);
        // Links the root view to this binding so a later lookup of the binding from that view
        // finds this object.
        setRootTag(root);
        // Schedules the first executeBindings with everything dirty, so views show the defaults
        // (false, 0 or null) even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x80 is in every mask executeBindings tests
                // (0xc1, 0x83, 0x85, 0x89, 0xa1, 0x91), so this one bit recomputes all views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use; true while any change has not yet been
        // applied by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 95 (viewModel) is known here; any other id returns false so the caller can tell
        // the variable was not taken. A value for 95 that is not a BaseAVViewModel fails at the
        // cast.
        boolean variableSet = true;
        // 95: viewModel
        if (95 == variableId) {
            setViewModel((BaseAVViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BaseAVViewModel ViewModel) {
        // Registers a change listener on the new model at local field 0, replacing the one on any
        // previous model, so its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so setting a new or null view model recomputes every view.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its viewModel property (id 95) changed.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (the view model) is ever registered, so any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseAVViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a view model property id into one dirty bit and returns true so a rebind is scheduled;
     * fieldId 0 means all properties and sets 0x1 like a new model. Example: fieldId 88 (talking)
     * sets 0x40, which only the talking mask 0xc1 picks up. Unknown ids return false and leave the
     * flags alone.
     */
    private boolean onChangeViewModel(BaseAVViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 88) {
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
        // Takes and clears the flags in one locked step, so a change arriving while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRevolution = null;
        int viewModelFullScreenViewVISIBLEViewGONE = 0;
        boolean viewModelRecordingStatus = false;
        int viewModelTalkingViewVISIBLEViewGONE = 0;
        int viewModelTalkingLandTalkImgResource = 0;
        android.graphics.drawable.Drawable viewModelRecordingStatusRecordBtnAndroidXAppcompatContentResContextCompatGetDrawableRecordBtnContextHsPlayerOperationVideoRecordBtnAndroidXAppcompatContentResContextCompatGetDrawableRecordBtnContextHsPlayerRecordIng = null;
        boolean viewModelTalking = false;
        android.graphics.drawable.Drawable viewModelAudioEnableVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableVoiceBtnContextHsPlayerAudioCloseVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableVoiceBtnContextHsPlayerAudioOpen = null;
        android.graphics.drawable.Drawable viewModelAudioEnableLandVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableLandVoiceBtnContextHsPlayerAudioCloseLandVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableLandVoiceBtnContextHsPlayerAudioOpen = null;
        boolean viewModelAudioEnable = false;
        int viewModelMPlayTypeRevolutionBtnAndroidVISIBILITYGONEViewVISIBLE = 0;
        int viewModelMPlayType = 0;
        boolean viewModelMPlayTypeInt2 = false;
        boolean viewModelFullScreen = false;

        // Read once into a local so every expression in this pass sees the same view model.
        BaseAVViewModel viewModel = mViewModel;

        // Each mask is one property bit plus 0x1 (model replaced) and 0x80 (invalidateAll);
        // talking uses 0x40 | 0x1 | 0x80 = 0xc1. With a null model talking reads false, giving
        // GONE and the hs_landspace_speek image.
        if ((dirtyFlags & 0xc1L) != 0) {

                // read viewModel != null ? viewModel.getTalking() : false
                viewModelTalking = (viewModel != null) ? viewModel.getTalking() : false;
            if((dirtyFlags & 0xc1L) != 0) {
                if(viewModelTalking) {
                        dirtyFlags |= 0x2800L;
                }
                else {
                        dirtyFlags |= 0x1400L;
                }
            }


                // read viewModel.talking ? @mipmap/hs_landspace_speek_close : @mipmap/hs_landspace_speek
                viewModelTalkingLandTalkImgResource = ((viewModelTalking) ? (R.mipmap.hs_landspace_speek_close) : (R.mipmap.hs_landspace_speek));
                // read viewModel.talking ? View.VISIBLE : View.GONE
                viewModelTalkingViewVISIBLEViewGONE = ((viewModelTalking) ? (View.VISIBLE) : (View.GONE));
        }
        // recordingStatus (0x2) picks the record button drawable: true shows hs_player_record_ing,
        // while false or a null model shows hs_player_operation_video.
        if ((dirtyFlags & 0x83L) != 0) {

                // read viewModel != null ? viewModel.getRecordingStatus() : false
                viewModelRecordingStatus = (viewModel != null) ? viewModel.getRecordingStatus() : false;
            if((dirtyFlags & 0x83L) != 0) {
                if(viewModelRecordingStatus) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read viewModel.recordingStatus ? @drawable/hs_player_record_ing : @drawable/hs_player_operation_video
                viewModelRecordingStatusRecordBtnAndroidXAppcompatContentResContextCompatGetDrawableRecordBtnContextHsPlayerOperationVideoRecordBtnAndroidXAppcompatContentResContextCompatGetDrawableRecordBtnContextHsPlayerRecordIng = ((viewModelRecordingStatus) ? (AppCompatResources.getDrawable(recordBtn.getContext(), R.drawable.hs_player_record_ing)) : (AppCompatResources.getDrawable(recordBtn.getContext(), R.drawable.hs_player_operation_video)));
        }
        // audioEnable (0x4) picks one drawable for each voice button, each loaded with that
        // button's own context; true gives hs_player_audio_open and false gives
        // hs_player_audio_close.
        if ((dirtyFlags & 0x85L) != 0) {

                // read viewModel != null ? viewModel.getAudioEnable() : false
                viewModelAudioEnable = (viewModel != null) ? viewModel.getAudioEnable() : false;
            if((dirtyFlags & 0x85L) != 0) {
                if(viewModelAudioEnable) {
                        dirtyFlags |= 0x80200L;
                }
                else {
                        dirtyFlags |= 0x40100L;
                }
            }


                // read viewModel.audioEnable ? @drawable/hs_player_audio_open : @drawable/hs_player_audio_close
                viewModelAudioEnableVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableVoiceBtnContextHsPlayerAudioCloseVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableVoiceBtnContextHsPlayerAudioOpen = ((viewModelAudioEnable) ? (AppCompatResources.getDrawable(voiceBtn.getContext(), R.drawable.hs_player_audio_open)) : (AppCompatResources.getDrawable(voiceBtn.getContext(), R.drawable.hs_player_audio_close)));
                // read viewModel.audioEnable ? @drawable/hs_player_audio_open : @drawable/hs_player_audio_close
                viewModelAudioEnableLandVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableLandVoiceBtnContextHsPlayerAudioCloseLandVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableLandVoiceBtnContextHsPlayerAudioOpen = ((viewModelAudioEnable) ? (AppCompatResources.getDrawable(landVoiceBtn.getContext(), R.drawable.hs_player_audio_open)) : (AppCompatResources.getDrawable(landVoiceBtn.getContext(), R.drawable.hs_player_audio_close)));
        }
        // mPlayType (0x8): only the value 2 makes mboundView4 and revolutionBtn VISIBLE; for
        // example 0 from a null model, or 1, gives GONE.
        if ((dirtyFlags & 0x89L) != 0) {

                // read viewModel != null ? viewModel.getMPlayType() : 0
                viewModelMPlayType = (viewModel != null) ? viewModel.getMPlayType() : 0;


                // read viewModel.mPlayType == 2
                viewModelMPlayTypeInt2 = (((viewModelMPlayType) == (2)));
            if((dirtyFlags & 0x89L) != 0) {
                if(viewModelMPlayTypeInt2) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read viewModel.mPlayType == 2 ? View.VISIBLE : View.GONE
                viewModelMPlayTypeRevolutionBtnAndroidVISIBILITYGONEViewVISIBLE = ((viewModelMPlayTypeInt2) ? (View.VISIBLE) : (View.GONE));
        }
        // fullScreen (0x20) yields one visibility value shared by the four landscape controls.
        if ((dirtyFlags & 0xa1L) != 0) {

                // read viewModel != null ? viewModel.getFullScreen() : false
                viewModelFullScreen = (viewModel != null) ? viewModel.getFullScreen() : false;
            if((dirtyFlags & 0xa1L) != 0) {
                if(viewModelFullScreen) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read viewModel.fullScreen ? View.VISIBLE : View.GONE
                viewModelFullScreenViewVISIBLEViewGONE = ((viewModelFullScreen) ? (View.VISIBLE) : (View.GONE));
        }
        // revolution (0x10) is only read here, and it stays null when no view model is set.
        if ((dirtyFlags & 0x91L) != 0) {

                // read viewModel != null ? viewModel.getRevolution() : null
                viewModelRevolution = (viewModel != null) ? viewModel.getRevolution() : null;
        }
        // The apply phase reuses the compute phase's masks, so each local it reads was set above
        // in the same pass.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.landBackBtn.setVisibility(viewModelFullScreenViewVISIBLEViewGONE);
            this.landOptContainer.setVisibility(viewModelFullScreenViewVISIBLEViewGONE);
            this.landTalkImg.setVisibility(viewModelFullScreenViewVISIBLEViewGONE);
            this.landVoiceBtn.setVisibility(viewModelFullScreenViewVISIBLEViewGONE);
        }
        // landTalkImg takes its visibility from fullScreen but its image from talking, so a change
        // to either one updates it.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.landTalkChronometer.setVisibility(viewModelTalkingViewVISIBLEViewGONE);
            this.landTalkImg.setImageResource(viewModelTalkingLandTalkImgResource);
        }
        // Both voice buttons change together because they share the audioEnable bit.
        if ((dirtyFlags & 0x85L) != 0) {

            android.graphics.drawable.Drawable audioEnableLandVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableLandVoiceBtnContextHsPlayerAudioCloseLandVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableLandVoiceBtnContextHsPlayerAudioOpen = viewModelAudioEnableLandVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableLandVoiceBtnContextHsPlayerAudioCloseLandVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableLandVoiceBtnContextHsPlayerAudioOpen;
            android.graphics.drawable.Drawable audioEnableVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableVoiceBtnContextHsPlayerAudioCloseVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableVoiceBtnContextHsPlayerAudioOpen = viewModelAudioEnableVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableVoiceBtnContextHsPlayerAudioCloseVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableVoiceBtnContextHsPlayerAudioOpen;
            ImageViewBindingAdapter.setImageDrawable(this.landVoiceBtn, audioEnableLandVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableLandVoiceBtnContextHsPlayerAudioCloseLandVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableLandVoiceBtnContextHsPlayerAudioOpen);
            ImageViewBindingAdapter.setImageDrawable(this.voiceBtn, audioEnableVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableVoiceBtnContextHsPlayerAudioCloseVoiceBtnAndroidXAppcompatContentResContextCompatGetDrawableVoiceBtnContextHsPlayerAudioOpen);
        }
        // The container and the button share one visibility value.
        if ((dirtyFlags & 0x89L) != 0) {

            this.mboundView4.setVisibility(viewModelMPlayTypeRevolutionBtnAndroidVISIBILITYGONEViewVISIBLE);
            this.revolutionBtn.setVisibility(viewModelMPlayTypeRevolutionBtnAndroidVISIBILITYGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            android.graphics.drawable.Drawable recordingStatusRecordBtnAndroidXAppcompatContentResContextCompatGetDrawableRecordBtnContextHsPlayerOperationVideoRecordBtnAndroidXAppcompatContentResContextCompatGetDrawableRecordBtnContextHsPlayerRecordIng = viewModelRecordingStatusRecordBtnAndroidXAppcompatContentResContextCompatGetDrawableRecordBtnContextHsPlayerOperationVideoRecordBtnAndroidXAppcompatContentResContextCompatGetDrawableRecordBtnContextHsPlayerRecordIng;
            ImageViewBindingAdapter.setImageDrawable(this.recordBtn, recordingStatusRecordBtnAndroidXAppcompatContentResContextCompatGetDrawableRecordBtnContextHsPlayerOperationVideoRecordBtnAndroidXAppcompatContentResContextCompatGetDrawableRecordBtnContextHsPlayerRecordIng);
        }
        // The revolution string, which may be null, goes to BindAdapterKt.setStream for
        // revolutionBtn, and that method decides what the button shows.
        if ((dirtyFlags & 0x91L) != 0) {

            com.hs.smart.adapter.BindAdapterKt.setStream(this.revolutionBtn, viewModelRevolution);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.recordingStatus
        flag 2 (0x4L): viewModel.audioEnable
        flag 3 (0x8L): viewModel.mPlayType
        flag 4 (0x10L): viewModel.revolution
        flag 5 (0x20L): viewModel.fullScreen
        flag 6 (0x40L): viewModel.talking
        flag 7 (0x80L): null
    flag mapping end*/
}
