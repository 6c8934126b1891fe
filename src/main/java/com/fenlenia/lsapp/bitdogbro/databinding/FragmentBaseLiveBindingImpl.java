/*
 * Binds a live-video fragment layout to one BaseAVViewModel, turning its playback, recording,
 * audio, talk, full-screen and device-switch state into view visibility, icons and adapter calls.
 * setViewModel registers the model as observed slot 0. Each property change then arrives through
 * onFieldChange, sets one bit in mDirtyFlags and leads to a rebind. executeBindings later
 * snapshots and clears those bits under the instance lock, recomputes only the values whose bits
 * are set, and pushes them onto the views. Bit 0x1 (new model) and bit 0x1000 (invalidateAll) are
 * in every section's mask, so either one refreshes every view.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.page.live.MultipleDeviceLivePlayer;
import com.fenlenia.lsapp.bitdogbro.R;
import com.mellaza.longsevideo.viewmodel.BaseAVViewModel;
import com.hs.smart.adapter.BindAdapterKt;
import com.hs.smart.view.RockerView;
import com.hs.smart.view.TimeRuler;

public class FragmentBaseLiveBindingImpl extends FragmentBaseLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots 19–35 of the array built by mapBindings. These views are reached
        // by ID but have no bound expression; slots 0–18 are the bound views, with slot 0 the root
        // layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_view_container, 19);
        sViewsWithIds.put(R.id.opt_container, 20);
        sViewsWithIds.put(R.id.snap_shot_btn, 21);
        sViewsWithIds.put(R.id.full_screen_btn, 22);
        sViewsWithIds.put(R.id.talk_chronometer, 23);
        sViewsWithIds.put(R.id.rocker_view, 24);
        sViewsWithIds.put(R.id.presetPositionRecyclerView, 25);
        sViewsWithIds.put(R.id.reset_btn, 26);
        sViewsWithIds.put(R.id.data_select_cv, 27);
        sViewsWithIds.put(R.id.pre_date_iv, 28);
        sViewsWithIds.put(R.id.date_text, 29);
        sViewsWithIds.put(R.id.next_date_iv, 30);
        sViewsWithIds.put(R.id.video_type_cv, 31);
        sViewsWithIds.put(R.id.current_time_tv, 32);
        sViewsWithIds.put(R.id.time_ruler, 33);
        sViewsWithIds.put(R.id.land_snap_shot_btn, 34);
        sViewsWithIds.put(R.id.land_record_btn, 35);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * mboundView13's visibility follows mPlayType together with playBtn and speedBtn.
     */
    @NonNull
    private final ConstraintLayout mboundView13;
    /**
     * One bit per input: 0x1 whole model, 0x2 mPlayType, 0x4 recordingStatus, 0x8 audioEnable,
     * 0x10 revolution, 0x20 speed, 0x40 talking, 0x80 alarmStatus, 0x100 flipStatus, 0x200
     * lightStatus, 0x400 motionTrackStatus, 0x800 fullScreen, and 0x1000 full invalidation.
     * Starting at -1 (all bits set) makes hasPendingBindings report true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentBaseLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the total slot count: 19 bound views (0–18) plus the 17 ID-only entries from
        // sViewsWithIds (19–35).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentBaseLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only the view model, at slot 0, is
        // observed.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[32]
            , (CardView) bindings[27]
            , (AppCompatTextView) bindings[29]
            , (ConstraintLayout) bindings[6]
            , (AppCompatTextView) bindings[9]
            , (AppCompatImageView) bindings[22]
            , (AppCompatImageView) bindings[14]
            , (LinearLayout) bindings[15]
            , (AppCompatImageView) bindings[35]
            , (AppCompatImageView) bindings[34]
            , (Chronometer) bindings[18]
            , (AppCompatImageView) bindings[17]
            , (AppCompatImageView) bindings[16]
            , (AppCompatTextView) bindings[10]
            , (AppCompatImageView) bindings[30]
            , (CardView) bindings[20]
            , (AppCompatImageView) bindings[1]
            , (MultipleDeviceLivePlayer) bindings[19]
            , (AppCompatImageView) bindings[28]
            , (RecyclerView) bindings[25]
            , (ConstraintLayout) bindings[12]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[26]
            , (AppCompatImageView) bindings[4]
            , (RockerView) bindings[24]
            , (AppCompatImageView) bindings[21]
            , (AppCompatImageView) bindings[5]
            , (Chronometer) bindings[23]
            , (AppCompatImageView) bindings[7]
            , (TimeRuler) bindings[33]
            , (AppCompatTextView) bindings[11]
            , (CardView) bindings[31]
            , (AppCompatImageView) bindings[3]
            );
        // Clears the layout tags that mapBindings used to locate the bound views, so none of them
        // keeps a leftover tag.
        this.alarmBtn.setTag(null);
        this.deviceOptContainer.setTag(null);
        this.flipBtn.setTag(null);
        this.landBackBtn.setTag(null);
        this.landOptContainer.setTag(null);
        this.landTalkChronometer.setTag(null);
        this.landTalkImg.setTag(null);
        this.landVoiceBtn.setTag(null);
        this.lightBtn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.playBtn.setTag(null);
        this.ptrContainer.setTag(null);
        this.recordBtn.setTag(null);
        this.revolutionBtn.setTag(null);
        this.speedBtn.setTag(null);
        this.talkImg.setTag(null);
        this.trackingBtn.setTag(null);
        this.voiceBtn.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every bound view even if no model is ever
        // set. With a null model each property falls back to false, 0 or null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1000 alone is enough, because every section's mask
                // includes it.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 95 is handled. Any other id leaves the binding untouched and returns false, so
        // the caller learns that the variable is not part of this layout.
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

    @Override
    public void setViewModel(@Nullable BaseAVViewModel ViewModel) {
        // Moves observation from any previous model to the new one, or drops it when null, so only
        // the current model's changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every section mask, so a new model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its viewModel property (id 95) changed.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Returning true marks the change as relevant so
        // a rebind is scheduled; false ignores it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseAVViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed property id to its dirty bit. Ids this layout does not use fall through and
     * return false, so they cause no rebind. Example: a recordingStatus change (69) sets 0x4, and
     * later only sections whose mask contains 0x4 run, which updates just the record button
     * drawable.
     */
    private boolean onChangeViewModel(BaseAVViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // mPlayType
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // recordingStatus
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // audioEnable
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // revolution
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // speed
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // talking
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // alarmStatus
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // flipStatus
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // lightStatus
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // motionTrackStatus
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // fullScreen
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. Changes arriving while views are being
        // updated then set fresh bits and bring another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every section of this pass works from the same model
        // reference.
        BaseAVViewModel viewModel = mViewModel;
        // These locals keep their defaults when their section is skipped. They are applied only
        // under the same mask, so a default never overwrites a view whose input did not change.
        Drawable recordBtnDrawable = null;
        Drawable alarmBtnDrawable = null;
        int deviceOptContainerVisibility = 0;
        int ptrContainerVisibility = 0;
        int revolutionBtnVisibility = 0;
        int playControlsVisibility = 0;
        int viewModelSpeed = 0;
        Drawable flipBtnDrawable = null;
        int flipBtnVisibility = 0;
        int fullScreenVisibility = 0;
        int talkingVisibility = 0;
        int talkImgRes = 0;
        int landTalkImgRes = 0;
        Drawable landVoiceBtnDrawable = null;
        Drawable voiceBtnDrawable = null;
        Drawable lightBtnDrawable = null;
        int lightBtnVisibility = 0;
        Drawable trackingBtnDrawable = null;
        int trackingBtnVisibility = 0;
        String viewModelRevolution = null;

        // 0x1fff covers all 13 bits; when none are set, no property is read.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // 0x1005 is invalidation 0x1000, recordingStatus 0x4 and new model 0x1; every section
            // mask follows this pattern.
            if ((dirtyFlags & 0x1005L) != 0) {
                boolean viewModelRecordingStatus = false;
                if (viewModel != null) {
                    // read viewModel.recordingStatus
                    viewModelRecordingStatus = viewModel.getRecordingStatus();
                }
                dirtyFlags |= viewModelRecordingStatus ? 0x400000000L : 0x200000000L;

                // read viewModel.recordingStatus ? @drawable/hs_player_record_ing : @drawable/hs_player_operation_video
                recordBtnDrawable = viewModelRecordingStatus
                        ? AppCompatResources.getDrawable(recordBtn.getContext(), R.drawable.hs_player_record_ing)
                        : AppCompatResources.getDrawable(recordBtn.getContext(), R.drawable.hs_player_operation_video);
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                // read viewModel.alarmStatus == 1
                boolean alarmOn = (viewModel != null ? viewModel.getAlarmStatus() : 0) == 1;
                dirtyFlags |= alarmOn ? 0x100000000000L : 0x80000000000L;

                alarmBtnDrawable = AppCompatResources.getDrawable(alarmBtn.getContext(),
                        alarmOn ? R.drawable.operation_alarm_2 : R.drawable.operation_alarm_1);
            }
            if ((dirtyFlags & 0x1003L) != 0) {
                int viewModelMPlayType = 0;
                if (viewModel != null) {
                    // read viewModel.mPlayType
                    viewModelMPlayType = viewModel.getMPlayType();
                }
                // Play type decides which controls show. 2 shows ptrContainer, mboundView13,
                // playBtn and speedBtn and hides revolutionBtn. 1 shows deviceOptContainer and
                // revolutionBtn, with the play group hidden. 0 (null model) or any other value
                // hides both groups and leaves only revolutionBtn visible.
                boolean playTypeIs2 = viewModelMPlayType == 2;
                boolean playTypeIs1 = viewModelMPlayType == 1;
                dirtyFlags |= playTypeIs2 ? 0x1000000000000L : 0x800000000000L;
                dirtyFlags |= playTypeIs2 ? 0x404000L : 0x202000L;
                dirtyFlags |= playTypeIs1 ? 0x100000000L : 0x80000000L;

                ptrContainerVisibility = playTypeIs2 ? View.VISIBLE : View.GONE;
                revolutionBtnVisibility = playTypeIs2 ? View.GONE : View.VISIBLE;
                playControlsVisibility = playTypeIs2 ? View.VISIBLE : View.GONE;
                deviceOptContainerVisibility = playTypeIs1 ? View.VISIBLE : View.GONE;
            }
            // Speed is read only when a model is present; otherwise 0 is passed to
            // BindAdapterKt.setSpeed.
            if ((dirtyFlags & 0x1021L) != 0 && viewModel != null) {
                // read viewModel.speed
                viewModelSpeed = viewModel.getSpeed();
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                int viewModelFlipStatus = 0;
                if (viewModel != null) {
                    // read viewModel.flipStatus
                    viewModelFlipStatus = viewModel.getFlipStatus();
                }
                // Status 3 hides the flip button, and 1 shows the active icon operation_flip_2.
                // Any other value shows operation_flip_1, so a null model (0) leaves the button
                // visible with the inactive icon.
                boolean flipAvailable = viewModelFlipStatus != 3;
                boolean flipOn = viewModelFlipStatus == 1;
                dirtyFlags |= flipAvailable ? 0x40000L : 0x20000L;
                dirtyFlags |= flipOn ? 0x10000000L : 0x8000000L;

                flipBtnVisibility = flipAvailable ? View.VISIBLE : View.GONE;
                flipBtnDrawable = AppCompatResources.getDrawable(flipBtn.getContext(),
                        flipOn ? R.drawable.operation_flip_2 : R.drawable.operation_flip_1);
            }
            // One fullScreen value sets the visibility of the landscape back button, operation
            // container, talk image and voice button.
            if ((dirtyFlags & 0x1801L) != 0) {
                boolean viewModelFullScreen = false;
                if (viewModel != null) {
                    // read viewModel.fullScreen
                    viewModelFullScreen = viewModel.getFullScreen();
                }
                dirtyFlags |= viewModelFullScreen ? 0x400000000000L : 0x200000000000L;

                // read viewModel.fullScreen ? View.VISIBLE : View.GONE
                fullScreenVisibility = viewModelFullScreen ? View.VISIBLE : View.GONE;
            }
            // One talking value drives the landscape chronometer's visibility and both mic icons,
            // portrait and landscape.
            if ((dirtyFlags & 0x1041L) != 0) {
                boolean viewModelTalking = false;
                if (viewModel != null) {
                    // read viewModel.talking
                    viewModelTalking = viewModel.getTalking();
                }
                dirtyFlags |= viewModelTalking ? 0x40040100000L : 0x20020080000L;

                // read viewModel.talking ? View.VISIBLE : View.GONE
                talkingVisibility = viewModelTalking ? View.VISIBLE : View.GONE;
                // read viewModel.talking ? @mipmap/hs_player_port_mic_close : @mipmap/hs_player_mic
                talkImgRes = viewModelTalking ? R.mipmap.hs_player_port_mic_close : R.mipmap.hs_player_mic;
                // read viewModel.talking ? @mipmap/hs_landspace_speek_close : @mipmap/hs_landspace_speek
                landTalkImgRes = viewModelTalking ? R.mipmap.hs_landspace_speek_close : R.mipmap.hs_landspace_speek;
            }
            // One audioEnable value sets the same drawable pair on the portrait and landscape
            // voice buttons, each resolved with its own view's context.
            if ((dirtyFlags & 0x1009L) != 0) {
                boolean viewModelAudioEnable = false;
                if (viewModel != null) {
                    // read viewModel.audioEnable
                    viewModelAudioEnable = viewModel.getAudioEnable();
                }
                dirtyFlags |= viewModelAudioEnable ? 0x10004000000L : 0x8002000000L;

                // read viewModel.audioEnable ? @drawable/hs_player_audio_open : @drawable/hs_player_audio_close
                landVoiceBtnDrawable = viewModelAudioEnable
                        ? AppCompatResources.getDrawable(landVoiceBtn.getContext(), R.drawable.hs_player_audio_open)
                        : AppCompatResources.getDrawable(landVoiceBtn.getContext(), R.drawable.hs_player_audio_close);
                voiceBtnDrawable = viewModelAudioEnable
                        ? AppCompatResources.getDrawable(voiceBtn.getContext(), R.drawable.hs_player_audio_open)
                        : AppCompatResources.getDrawable(voiceBtn.getContext(), R.drawable.hs_player_audio_close);
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                int viewModelLightStatus = 0;
                if (viewModel != null) {
                    // read viewModel.lightStatus
                    viewModelLightStatus = viewModel.getLightStatus();
                }
                // Same three-way rule as flipStatus: 1 selects operation_lamp_2, 3 hides lightBtn,
                // and any other value shows operation_lamp_1.
                boolean lightOn = viewModelLightStatus == 1;
                boolean lightAvailable = viewModelLightStatus != 3;
                dirtyFlags |= lightOn ? 0x4000000000L : 0x2000000000L;
                dirtyFlags |= lightAvailable ? 0x10000L : 0x8000L;

                lightBtnDrawable = AppCompatResources.getDrawable(lightBtn.getContext(),
                        lightOn ? R.drawable.operation_lamp_2 : R.drawable.operation_lamp_1);
                lightBtnVisibility = lightAvailable ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                int viewModelMotionTrackStatus = 0;
                if (viewModel != null) {
                    // read viewModel.motionTrackStatus
                    viewModelMotionTrackStatus = viewModel.getMotionTrackStatus();
                }
                // Same rule for tracking: 3 hides trackingBtn, 1 selects operation_tracking_2, and
                // anything else shows operation_tracking_1.
                boolean trackingAvailable = viewModelMotionTrackStatus != 3;
                boolean trackingOn = viewModelMotionTrackStatus == 1;
                dirtyFlags |= trackingAvailable ? 0x1000000L : 0x800000L;
                dirtyFlags |= trackingOn ? 0x1000000000L : 0x800000000L;

                trackingBtnVisibility = trackingAvailable ? View.VISIBLE : View.GONE;
                trackingBtnDrawable = AppCompatResources.getDrawable(trackingBtn.getContext(),
                        trackingOn ? R.drawable.operation_tracking_2 : R.drawable.operation_tracking_1);
            }
            // Revolution is read only when a model is present; otherwise null reaches
            // BindAdapterKt.setStream.
            if ((dirtyFlags & 0x1011L) != 0 && viewModel != null) {
                // read viewModel.revolution
                viewModelRevolution = viewModel.getRevolution();
            }
        }
            // In this apply phase, each block reuses its compute section's mask, so a view is
            // written only when its inputs were recomputed in this pass.
            if ((dirtyFlags & 0x1081L) != 0) {
                TextViewBindingAdapter.setDrawableTop(this.alarmBtn, alarmBtnDrawable);
            }
            // mboundView13, playBtn and speedBtn share one visibility value.
            if ((dirtyFlags & 0x1003L) != 0) {
                this.deviceOptContainer.setVisibility(deviceOptContainerVisibility);
                this.mboundView13.setVisibility(playControlsVisibility);
                this.playBtn.setVisibility(playControlsVisibility);
                this.ptrContainer.setVisibility(ptrContainerVisibility);
                this.revolutionBtn.setVisibility(revolutionBtnVisibility);
                this.speedBtn.setVisibility(playControlsVisibility);
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                TextViewBindingAdapter.setDrawableTop(this.flipBtn, flipBtnDrawable);
                this.flipBtn.setVisibility(flipBtnVisibility);
            }
            // landTalkImg's visibility follows fullScreen here, while its image follows talking
            // below, so the two properties update it independently.
            if ((dirtyFlags & 0x1801L) != 0) {
                this.landBackBtn.setVisibility(fullScreenVisibility);
                this.landOptContainer.setVisibility(fullScreenVisibility);
                this.landTalkImg.setVisibility(fullScreenVisibility);
                this.landVoiceBtn.setVisibility(fullScreenVisibility);
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                this.landTalkChronometer.setVisibility(talkingVisibility);
                this.landTalkImg.setImageResource(landTalkImgRes);
                this.talkImg.setImageResource(talkImgRes);
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.landVoiceBtn, landVoiceBtnDrawable);
                ImageViewBindingAdapter.setImageDrawable(this.voiceBtn, voiceBtnDrawable);
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                TextViewBindingAdapter.setDrawableTop(this.lightBtn, lightBtnDrawable);
                this.lightBtn.setVisibility(lightBtnVisibility);
            }
            if ((dirtyFlags & 0x1005L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.recordBtn, recordBtnDrawable);
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                BindAdapterKt.setStream(this.revolutionBtn, viewModelRevolution);
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                BindAdapterKt.setSpeed(this.speedBtn, viewModelSpeed);
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                TextViewBindingAdapter.setDrawableTop(this.trackingBtn, trackingBtnDrawable);
                this.trackingBtn.setVisibility(trackingBtnVisibility);
            }
    }
}
