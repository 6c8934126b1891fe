/*
 * Binds a live-video screen layout to a BaseLiveViewModel: the constructor locates the views
 * through a 40-slot array, and executeBindings writes view-model state into their visibility,
 * images and click handler. Changes come in through setViewModel, through onFieldChange for the
 * view model's bindable properties, and through the registered device LiveData. Each change only
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits under the object lock, reads only the values behind the set bits, and writes only the views
 * that depend on them. Clicks on the full-screen option container come back through
 * _internalCallbackOnClick, which calls the view model's hideOrShowFullBtn.
 */
package com.mellaza.longsevideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.mellaza.longsevideo.BR;
import com.mellaza.longsevideo.R;
import com.mellaza.longsevideo.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that the single mCallback1 instance can pass clicks,
 * tagged with source id 1, back into this binding instead of each view holding its own listener
 * logic.
 */
public class FragmentHsLiveBindingImpl extends FragmentHsLiveBinding implements OnClickListener.Listener {

    /**
     * Null because the layout declares no included bindings, so mapBindings has no nested layouts
     * to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag. Each one gets a fixed slot from
        // 19 to 39 in the bindings array, after the lower slots used by the views this binding
        // writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hsPlayer, 19);
        sViewsWithIds.put(R.id.llSnapshotTips, 20);
        sViewsWithIds.put(R.id.ivSnapshot, 21);
        sViewsWithIds.put(R.id.tvSnapshotTips, 22);
        sViewsWithIds.put(R.id.tvViewSnapshot, 23);
        sViewsWithIds.put(R.id.ivCloseSnapshotTips, 24);
        sViewsWithIds.put(R.id.snap_shot_btn, 25);
        sViewsWithIds.put(R.id.full_screen_btn, 26);
        sViewsWithIds.put(R.id.talk_chronometer, 27);
        sViewsWithIds.put(R.id.data_select_cv, 28);
        sViewsWithIds.put(R.id.pre_date_iv, 29);
        sViewsWithIds.put(R.id.date_text, 30);
        sViewsWithIds.put(R.id.next_date_iv, 31);
        sViewsWithIds.put(R.id.video_type_cv, 32);
        sViewsWithIds.put(R.id.current_time_tv, 33);
        sViewsWithIds.put(R.id.time_ruler, 34);
        sViewsWithIds.put(R.id.land_back_btn, 35);
        sViewsWithIds.put(R.id.iv_display_mode, 36);
        sViewsWithIds.put(R.id.land_opt_container, 37);
        sViewsWithIds.put(R.id.land_snap_shot_btn, 38);
        sViewsWithIds.put(R.id.land_record_btn, 39);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the root and fills a 40-slot array (indices 0 to 39) using the view tags
     * and sViewsWithIds. The private constructor then casts each slot to its view type.
     */
    public FragmentHsLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentHsLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class how many local observables are tracked: slot 0 for the device
        // LiveData and slot 1 for the view model, matching the ids switched on in onFieldChange.
        // The casts must follow the base constructor's parameter order exactly, because a slot
        // holding a different view type fails with ClassCastException at inflation.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.mellaza.longsevideo.player.HSMultiplePlayer) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (android.widget.Chronometer) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.Chronometer) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.hs.smart.view.TimeRuler) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it and leaves
        // the tag free for other use. The root's tag is replaced afterwards by setRootTag.
        this.alarmBtn.setTag(null);
        this.alarmSoundBtn.setTag(null);
        this.cardVideoContainer.setTag(null);
        this.flipBtn.setTag(null);
        this.fullScreenOptContainer.setTag(null);
        this.landTalkChronometer.setTag(null);
        this.landTalkImg.setTag(null);
        this.landVoiceBtn.setTag(null);
        this.lightBtn.setTag(null);
        this.liveVideoContainer.setTag(null);
        // Slot 0 is the layout root. It is kept privately because no view-model value is ever
        // written to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optContainer.setTag(null);
        this.playBtn.setTag(null);
        this.recordBtn.setTag(null);
        this.revolutionBtn.setTag(null);
        this.speedBtn.setTag(null);
        this.talkImg.setTag(null);
        this.trackingBtn.setTag(null);
        this.voiceBtn.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass fills every view, even if no
        // view model is ever set.
        invalidateAll();
    }

    /**
     * Assigns flag 11 (0x800) instead of ORing it in. That bit is part of every group mask tested
     * in executeBindings, so on its own it forces all values to be re-read and all views
     * rewritten, and dropping the other bits loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including one left by a field change that has not yet been
     * executed. The flags only return to zero when executeBindings swaps them out under the same
     * lock used here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel variable is recognised. Any other id is ignored and reported by returning
     * false rather than throwing. A value that is not a BaseLiveViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.mellaza.longsevideo.viewmodel.BaseLiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registration comes first, so that the new view model's property notifications reach
     * onFieldChange under slot 1 and the previous instance is no longer observed. Flag 1 (0x2) is
     * part of every group mask, so the next pass re-reads every view-model value. Null is accepted
     * and leaves every read at its default.
     */
    @Override
    public void setViewModel(@Nullable com.mellaza.longsevideo.viewmodel.BaseLiveViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells anything observing this binding that its viewModel variable changed, before the
        // rebind is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change notification by the registration slot it came from. Returning true tells the
     * base class the binding is now dirty and must rebind; false means the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMCurrentSelectedDeviceMD((androidx.lifecycle.MutableLiveData<com.hs.smart.bean.LongSeDevice>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.mellaza.longsevideo.viewmodel.BaseLiveViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * The LiveData reports only whole-value changes, as BR._all. Setting flag 0 makes the next
     * pass re-read the device and its six support flags.
     */
    private boolean onChangeViewModelMCurrentSelectedDeviceMD(androidx.lifecycle.MutableLiveData<com.hs.smart.bean.LongSeDevice> ViewModelMCurrentSelectedDeviceMD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each bindable property of the view model to its own dirty bit, so a change to one
     * property rebinds only the views that use it. BR._all marks the view model itself with flag
     * 1, which every group includes. Unknown property ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(com.mellaza.longsevideo.viewmodel.BaseLiveViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.currentOrientation) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.mPlayType) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.playingStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.recordingStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.audioEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.revolution) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.speed) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.talking) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.mCurrentSelectedDeviceMD) {
            // Replacing the LiveData object shares flag 0 with a change of its value. The next
            // pass therefore re-registers the current LiveData and reads its value again.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.mShowFullBtn) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock. Changes that arrive while this pass runs
        // set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so every value in this pass comes from the same instance even
        // if setViewModel runs meanwhile.
        com.mellaza.longsevideo.viewmodel.BaseLiveViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the view model is null: numbers read as
        // 0, booleans as false, and drawables and strings as null.
        com.hs.smart.bean.LongSeDevice mCurrentSelectedDeviceMDGetValue = null;
        androidx.lifecycle.MutableLiveData<com.hs.smart.bean.LongSeDevice> ViewModelMCurrentSelectedDeviceMD = null;
        int currentOrientation = 0;
        boolean currentOrientationEQInt1 = false;
        boolean currentOrientationNotEQInt1 = false;
        int optContainerVisibility = 0;
        boolean recordingStatus = false;
        android.graphics.drawable.Drawable recordBtnDrawable = null;
        int mPlayType = 0;
        boolean isPlayType1 = false;
        boolean isPlayType2 = false;
        boolean isPlayType4 = false;
        int revolutionBtnVisibility = 0;
        int playBtnVisibility = 0;
        int landTalkImgVisibility = 0;
        boolean supportWarmingLamp = false;
        boolean supportInterCom = false;
        boolean supportMovingTrack = false;
        boolean supportScreenFlipping = false;
        boolean supportWhiteLight = false;
        boolean supportAlarmSound = false;
        int alarmBtnVisibility = 0;
        int talkImgVisibility = 0;
        int trackingBtnVisibility = 0;
        int flipBtnVisibility = 0;
        int lightBtnVisibility = 0;
        int alarmSoundBtnVisibility = 0;
        int speed = 0;
        boolean playingStatus = false;
        boolean talking = false;
        int landTalkChronometerVisibility = 0;
        boolean audioEnable = false;
        android.graphics.drawable.Drawable landVoiceBtnDrawable = null;
        android.graphics.drawable.Drawable voiceBtnDrawable = null;
        boolean mShowFullBtn = false;
        java.lang.String revolution = null;

        // 0xfff covers the twelve tracked bits (flags 0 to 11). Higher bits are only set locally
        // below, to record which branch of each conditional was taken.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x80e combines full invalidation, view model, orientation (0x4) and play type (0x8).
            // Both orientation tests and the video-container visibility depend on this group.
            if ((dirtyFlags & 0x80eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentOrientation
                        currentOrientation = viewModel.getCurrentOrientation();
                    }


                    // read viewModel.currentOrientation == 1
                    currentOrientationEQInt1 = currentOrientation == 1;
                // Records the branch of orientation == 1. When it is true, bits 0x200000000000 and
                // 0x20000000000 are set, and they later trigger the deferred read of mPlayType for
                // the play-type-2 and play-type-1 tests.
                if((dirtyFlags & 0x80eL) != 0) {
                    if(currentOrientationEQInt1) {
                            dirtyFlags |= 0x220000000000L;
                    }
                    else {
                            dirtyFlags |= 0x110000000000L;
                    }
                }
                // optContainer depends only on orientation (0x806), so it is computed under this
                // narrower mask. Orientation 1 shows it; any other value hides it, including 0
                // when the view model is null.
                if ((dirtyFlags & 0x806L) != 0) {

                        // read viewModel.currentOrientation != 1
                        currentOrientationNotEQInt1 = currentOrientation != 1;
                    if((dirtyFlags & 0x806L) != 0) {
                        if(currentOrientationNotEQInt1) {
                                dirtyFlags |= 0x8000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000000L;
                        }
                    }


                        // read viewModel.currentOrientation != 1 ? View.GONE : View.VISIBLE
                        optContainerVisibility = ((currentOrientationNotEQInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            // 0x822 is the recording-status group. Each time it is dirty, the record drawable is
            // loaded again from recordBtn's own context.
            if ((dirtyFlags & 0x822L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recordingStatus
                        recordingStatus = viewModel.getRecordingStatus();
                    }
                if((dirtyFlags & 0x822L) != 0) {
                    if(recordingStatus) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }


                    // read viewModel.recordingStatus ? @drawable/hs_player_record_ing : @drawable/hs_player_operation_video
                    recordBtnDrawable = ((recordingStatus) ? (AppCompatResources.getDrawable(recordBtn.getContext(), R.drawable.hs_player_record_ing)) : (AppCompatResources.getDrawable(recordBtn.getContext(), R.drawable.hs_player_operation_video)));
            }
            // Example: mPlayType 2 makes revolutionBtn GONE and playBtn VISIBLE, and speedBtn
            // later shares playBtn's visibility. mPlayType 4 hides landTalkImg. Any other value,
            // including 0 with no view model, shows revolutionBtn and landTalkImg and hides
            // playBtn.
            if ((dirtyFlags & 0x80aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPlayType
                        mPlayType = viewModel.getMPlayType();
                    }


                    // read viewModel.mPlayType == 2
                    isPlayType2 = mPlayType == 2;
                    // read viewModel.mPlayType == 4
                    isPlayType4 = mPlayType == 4;
                if((dirtyFlags & 0x80aL) != 0) {
                    if(isPlayType2) {
                            dirtyFlags |= 0x80020000L;
                    }
                    else {
                            dirtyFlags |= 0x40010000L;
                    }
                }
                if((dirtyFlags & 0x80aL) != 0) {
                    if(isPlayType4) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }


                    // read viewModel.mPlayType == 2 ? View.GONE : View.VISIBLE
                    revolutionBtnVisibility = ((isPlayType2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.mPlayType == 2 ? View.VISIBLE : View.GONE
                    playBtnVisibility = ((isPlayType2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.mPlayType == 4 ? View.GONE : View.VISIBLE
                    landTalkImgVisibility = ((isPlayType4) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x803 is the device group. It reads the LiveData's current value directly instead of
            // waiting for an update.
            if ((dirtyFlags & 0x803L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCurrentSelectedDeviceMD
                        ViewModelMCurrentSelectedDeviceMD = viewModel.getMCurrentSelectedDeviceMD();
                    }
                    // Registering even a null LiveData moves observation to the view model's
                    // current LiveData, or drops the old one. LiveData changes reach onFieldChange
                    // only while the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, ViewModelMCurrentSelectedDeviceMD);


                    if (ViewModelMCurrentSelectedDeviceMD != null) {
                        // read viewModel.mCurrentSelectedDeviceMD.getValue()
                        mCurrentSelectedDeviceMDGetValue = ViewModelMCurrentSelectedDeviceMD.getValue();
                    }


                    // A null device leaves all six support flags false, so every feature button
                    // below becomes GONE.
                    if (mCurrentSelectedDeviceMDGetValue != null) {
                        supportWarmingLamp = mCurrentSelectedDeviceMDGetValue.supportWarmingLamp();
                        supportInterCom = mCurrentSelectedDeviceMDGetValue.supportInterCom();
                        supportMovingTrack = mCurrentSelectedDeviceMDGetValue.supportMovingTrack();
                        supportScreenFlipping = mCurrentSelectedDeviceMDGetValue.supportScreenFlipping();
                        supportWhiteLight = mCurrentSelectedDeviceMDGetValue.supportWhiteLight();
                        supportAlarmSound = mCurrentSelectedDeviceMDGetValue.supportAlarmSound();
                    }
                if((dirtyFlags & 0x803L) != 0) {
                    if(supportWarmingLamp) {
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
                if((dirtyFlags & 0x803L) != 0) {
                    if(supportInterCom) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x803L) != 0) {
                    if(supportMovingTrack) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x803L) != 0) {
                    if(supportScreenFlipping) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x803L) != 0) {
                    if(supportWhiteLight) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }
                if((dirtyFlags & 0x803L) != 0) {
                    if(supportAlarmSound) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read viewModel.mCurrentSelectedDeviceMD.getValue().supportXxx() ? View.VISIBLE : View.GONE
                    alarmBtnVisibility = ((supportWarmingLamp) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // As with alarmBtn, each capability maps to one button: true shows it, and
                    // false makes it GONE so it takes no layout space. alarmBtn follows
                    // supportWarmingLamp, and lightBtn follows supportWhiteLight.
                    talkImgVisibility = ((supportInterCom) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    trackingBtnVisibility = ((supportMovingTrack) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    flipBtnVisibility = ((supportScreenFlipping) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    lightBtnVisibility = ((supportWhiteLight) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    alarmSoundBtnVisibility = ((supportAlarmSound) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // speed and revolution need no branch bits, because their raw values go straight to
            // the binding adapters at the end.
            if ((dirtyFlags & 0x902L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.speed
                        speed = viewModel.getSpeed();
                    }
            }
            // Only the branch bits are recorded here. The pause or play image is chosen later,
            // after both candidate resource ids have been resolved from these bits.
            if ((dirtyFlags & 0x812L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playingStatus
                        playingStatus = viewModel.getPlayingStatus();
                    }
                if((dirtyFlags & 0x812L) != 0) {
                    if(playingStatus) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
            }
            // talking sets a group of branch bits on each side. These bits pick the portrait and
            // landscape talk images further down, and landTalkChronometer is shown only while
            // talking.
            if ((dirtyFlags & 0xa02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.talking
                        talking = viewModel.getTalking();
                    }
                if((dirtyFlags & 0xa02L) != 0) {
                    if(talking) {
                            dirtyFlags |= 0x8022000000L;
                    }
                    else {
                            dirtyFlags |= 0x4011000000L;
                    }
                }


                    // read viewModel.talking ? View.VISIBLE : View.GONE
                    landTalkChronometerVisibility = ((talking) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Both voice buttons share one condition, but each loads its drawable from its own
            // view's context.
            if ((dirtyFlags & 0x842L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.audioEnable
                        audioEnable = viewModel.getAudioEnable();
                    }
                if((dirtyFlags & 0x842L) != 0) {
                    if(audioEnable) {
                            dirtyFlags |= 0x80200000000L;
                    }
                    else {
                            dirtyFlags |= 0x40100000000L;
                    }
                }


                    // read viewModel.audioEnable ? @drawable/hs_player_audio_open : @drawable/hs_player_audio_close
                    landVoiceBtnDrawable = ((audioEnable) ? (AppCompatResources.getDrawable(landVoiceBtn.getContext(), R.drawable.hs_player_audio_open)) : (AppCompatResources.getDrawable(landVoiceBtn.getContext(), R.drawable.hs_player_audio_close)));
                    // read viewModel.audioEnable ? @drawable/hs_player_audio_open : @drawable/hs_player_audio_close
                    voiceBtnDrawable = ((audioEnable) ? (AppCompatResources.getDrawable(voiceBtn.getContext(), R.drawable.hs_player_audio_open)) : (AppCompatResources.getDrawable(voiceBtn.getContext(), R.drawable.hs_player_audio_close)));
            }
            // 0xc06 includes orientation (0x4) because the full-screen container depends on both
            // mShowFullBtn and the orientation.
            if ((dirtyFlags & 0xc06L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mShowFullBtn
                        mShowFullBtn = viewModel.getMShowFullBtn();
                    }
                if((dirtyFlags & 0xc06L) != 0) {
                    if(mShowFullBtn) {
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
            }
            // revolution stays null when there is no view model, and null is passed on to the
            // adapter as it is.
            if ((dirtyFlags & 0x882L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.revolution
                        revolution = viewModel.getRevolution();
                    }
            }
        }
        // read viewModel.talking ? @mipmap/hs_player_port_mic_close : @mipmap/hs_player_mic
        int talkImgSrc = ((dirtyFlags & 0x10000000L) != 0) ? R.mipmap.hs_player_mic : 0;
        // Deferred read: if only mShowFullBtn changed, the orientation block above was skipped.
        // Orientation is therefore read here, and only when mShowFullBtn is true, because the
        // full-screen test needs it only in that case.
        if ((dirtyFlags & 0x200000000000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentOrientation
                    currentOrientation = viewModel.getCurrentOrientation();
                }


                // read viewModel.currentOrientation != 1
                currentOrientationNotEQInt1 = currentOrientation != 1;
            if((dirtyFlags & 0x806L) != 0) {
                if(currentOrientationNotEQInt1) {
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000L;
                }
            }
        }
        // read viewModel.talking ? @mipmap/hs_landspace_speek_close : @mipmap/hs_landspace_speek
        int landTalkImgSrc = ((dirtyFlags & 0x8000000000L) != 0) ? R.mipmap.hs_landspace_speek_close : 0;
        // Deferred read: when orientation is 1 but only the orientation changed, the play-type
        // block was skipped. mPlayType is read here to choose between the live and card video
        // containers.
        if ((dirtyFlags & 0x220000000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mPlayType
                    mPlayType = viewModel.getMPlayType();
                }
            if ((dirtyFlags & 0x200000000000L) != 0) {

                    // read viewModel.mPlayType == 2
                    isPlayType2 = mPlayType == 2;
                if((dirtyFlags & 0x80aL) != 0) {
                    if(isPlayType2) {
                            dirtyFlags |= 0x80020000L;
                    }
                    else {
                            dirtyFlags |= 0x40010000L;
                    }
                }
            }
            // isPlayType1 is only computed on this path, so it stays false whenever the
            // orientation is not 1.
            if ((dirtyFlags & 0x20000000000L) != 0) {

                    // read viewModel.mPlayType == 1
                    isPlayType1 = mPlayType == 1;
            }
        }
        // Each resource id resolves to its mipmap only when its branch bit was set above, and to 0
        // otherwise. The selection below then keeps the one that matches the current condition.
        int landSpeekSrc = ((dirtyFlags & 0x4000000000L) != 0) ? R.mipmap.hs_landspace_speek : 0;
        int talkMicCloseSrc = ((dirtyFlags & 0x20000000L) != 0) ? R.mipmap.hs_player_port_mic_close : 0;
        int btnPauseSrc = ((dirtyFlags & 0x800000000L) != 0) ? R.mipmap.btn_pause : 0;
        int btnPlaySrc = ((dirtyFlags & 0x400000000L) != 0) ? R.mipmap.btn_play : 0;
        // Example: talking true gives talkImg the closed-mic image and landTalkImg the
        // closed-speak image; false gives the open mic and open speak images. When talking is not
        // dirty, both ids are zeroed, and the setters that use them are skipped under the same
        // mask.
        if ((dirtyFlags & 0xa02L) != 0) {
            if (talking) {
                talkImgSrc = talkMicCloseSrc;
            }
            if (!talking) {
                landTalkImgSrc = landSpeekSrc;
            }
        }
        else {
            landTalkImgSrc = 0;
            talkImgSrc = 0;
        }
        // read viewModel.playingStatus ? @mipmap/btn_pause : @mipmap/btn_play
        int playingStatusBtnPauseBtnPlay = 0;
        // playBtn shows the pause image while playing and the play image otherwise. Both ids were
        // resolved above from the same playingStatus branch bits.
        if ((dirtyFlags & 0x812L) != 0) {
            playingStatusBtnPauseBtnPlay = ((playingStatus) ? (btnPauseSrc) : (btnPlaySrc));
        }
        int liveVideoContainerVisibility = 0;
        int cardVideoContainerVisibility = 0;
        // Both containers need orientation 1. Example: orientation 1 with mPlayType 1 shows
        // liveVideoContainer and hides cardVideoContainer, and mPlayType 2 does the reverse. Any
        // other orientation hides both, because the two flags are forced false here.
        if ((dirtyFlags & 0x80eL) != 0) {

                // read viewModel.currentOrientation == 1 ? viewModel.mPlayType == 1 : false
                if (!currentOrientationEQInt1) {
                    isPlayType1 = false;
                }
                // read viewModel.currentOrientation == 1 ? viewModel.mPlayType == 2 : false
                if (!currentOrientationEQInt1) {
                    isPlayType2 = false;
                }
            if((dirtyFlags & 0x80eL) != 0) {
                if(isPlayType1) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x80eL) != 0) {
                if(isPlayType2) {
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }


                liveVideoContainerVisibility = ((isPlayType1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                cardVideoContainerVisibility = ((isPlayType2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        int fullScreenOptContainerVisibility = 0;
        // Example: mShowFullBtn true with orientation 0 shows fullScreenOptContainer, while
        // orientation 1 or mShowFullBtn false hides it. Forcing the flag false when mShowFullBtn
        // is false also covers the case where the deferred orientation read was skipped.
        if ((dirtyFlags & 0xc06L) != 0) {

                // read viewModel.mShowFullBtn ? viewModel.currentOrientation != 1 : false
                if (!mShowFullBtn) {
                    currentOrientationNotEQInt1 = false;
                }
            if((dirtyFlags & 0xc06L) != 0) {
                if(currentOrientationNotEQInt1) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }


                fullScreenOptContainerVisibility = ((currentOrientationNotEQInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x803L) != 0) {
                // Views are written only for groups whose bits were dirty, so views whose inputs
                // did not change keep their current state.
                this.alarmBtn.setVisibility(alarmBtnVisibility);
                this.alarmSoundBtn.setVisibility(alarmSoundBtnVisibility);
                this.flipBtn.setVisibility(flipBtnVisibility);
                this.lightBtn.setVisibility(lightBtnVisibility);
                this.talkImg.setVisibility(talkImgVisibility);
                this.trackingBtn.setVisibility(trackingBtnVisibility);
        }
        if ((dirtyFlags & 0x80eL) != 0) {
                this.cardVideoContainer.setVisibility(cardVideoContainerVisibility);
                this.liveVideoContainer.setVisibility(liveVideoContainerVisibility);
        }
        if ((dirtyFlags & 0x800L) != 0) {
                // The listener never changes, so it is attached only on a full invalidation
                // (0x800), which the constructor always triggers.
                this.fullScreenOptContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc06L) != 0) {
                this.fullScreenOptContainer.setVisibility(fullScreenOptContainerVisibility);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
                this.landTalkChronometer.setVisibility(landTalkChronometerVisibility);
                this.landTalkImg.setImageResource(landTalkImgSrc);
                this.talkImg.setImageResource(talkImgSrc);
        }
        if ((dirtyFlags & 0x80aL) != 0) {
                this.landTalkImg.setVisibility(landTalkImgVisibility);
                this.playBtn.setVisibility(playBtnVisibility);
                this.revolutionBtn.setVisibility(revolutionBtnVisibility);
                // speedBtn reuses playBtnVisibility, so it is visible only when mPlayType is 2.
                this.speedBtn.setVisibility(playBtnVisibility);
        }
        if ((dirtyFlags & 0x842L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.landVoiceBtn, landVoiceBtnDrawable);
                ImageViewBindingAdapter.setImageDrawable(this.voiceBtn, voiceBtnDrawable);
        }
        if ((dirtyFlags & 0x806L) != 0) {
                this.optContainer.setVisibility(optContainerVisibility);
        }
        if ((dirtyFlags & 0x812L) != 0) {
                this.playBtn.setImageResource(playingStatusBtnPauseBtnPlay);
        }
        if ((dirtyFlags & 0x822L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.recordBtn, recordBtnDrawable);
        }
        if ((dirtyFlags & 0x882L) != 0) {
                // The view model's raw revolution string and speed value are passed to the adapter
                // functions unchanged; no formatting happens in this class.
                com.hs.smart.adapter.BindAdapterKt.setStream(this.revolutionBtn, revolution);
        }
        if ((dirtyFlags & 0x902L) != 0) {
                com.hs.smart.adapter.BindAdapterKt.setSpeed(this.speedBtn, speed);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.mellaza.longsevideo.viewmodel.BaseLiveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A null view model turns the click into a no-op. sourceId is not checked because
        // mCallback1, with id 1, is the only callback created here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Any change this call makes to mShowFullBtn reaches this binding through
            // onFieldChange only if the view model notifies BR.mShowFullBtn.
            viewModel.hideOrShowFullBtn();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mCurrentSelectedDeviceMD
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.currentOrientation
        flag 3 (0x8L): viewModel.mPlayType
        flag 4 (0x10L): viewModel.playingStatus
        flag 5 (0x20L): viewModel.recordingStatus
        flag 6 (0x40L): viewModel.audioEnable
        flag 7 (0x80L): viewModel.revolution
        flag 8 (0x100L): viewModel.speed
        flag 9 (0x200L): viewModel.talking
        flag 10 (0x400L): viewModel.mShowFullBtn
        flag 11 (0x800L): null
        higher flags: branches of the conditional expressions
    flag mapping end*/
}
