/*
 * Keeps the detection settings screen in step with its three variables by tracking changes in a
 * bit mask and applying only the view updates those changes affect. Setters and observable
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears
 * the mask under the lock, derives visibility, switch states and seek bar values, and writes them
 * to the views. It reads the audio config, the light config and the view model's detection config.
 * Bits 0x1, 0x2, 0x4 and 0x8 mark the view model, audio config, light config and detection config
 * field, 0x10 marks a full refresh, and higher bits record which branch each derived condition
 * took.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.adapter.BindAdapterKt;

public class ActivityNvrDetectionBindingImpl extends ActivityNvrDetectionBinding {

    /**
     * There are no included layouts, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no binding expression to their slot in the bindings array.
        // Slots 0 to 12 hold the views the layout tags for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 13);
        sViewsWithIds.put(R.id.detection_sens_container, 14);
        sViewsWithIds.put(R.id.detection_type_container, 15);
        sViewsWithIds.put(R.id.alarm_area_container, 16);
        sViewsWithIds.put(R.id.alarm_detection_time_container, 17);
        sViewsWithIds.put(R.id.sound_and_light_tv, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * These bound views are not exposed as public fields, so they are kept privately under their
     * slot number.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView4;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the mask to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNvrDetectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, one slot for each index from 0 to 18 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityNvrDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the view model is observed, in slot 0, which
        // setViewModel registers.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.SeekBar) bindings[12]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
            , (com.hs.smart.view.TitleView) bindings[13]
            );
        // The layout tags that located these views are not needed once the views are mapped, so
        // they are reset to null.
        this.alarmLightLl.setTag(null);
        this.alarmSoundLl.setTag(null);
        this.alarmSoundVolume.setTag(null);
        this.lightSwitch.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.cardview.widget.CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.soundAndLightLl.setTag(null);
        this.soundSeekbar.setTag(null);
        this.soundSwitch.setTag(null);
        // The root tag lets a later lookup on this root find this binding. invalidateAll then
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is used here. Every variable guard in executeBindings
                // (0x12, 0x14, 0x16, 0x19, 0x1b) includes 0x10, so this single bit refreshes them
                // all.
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
        // 4, 30 and 95 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller learns this binding has no such variable.
        boolean variableSet = true;
        // audioConfig
        if (4 == variableId) {
            // A value of the wrong type throws ClassCastException at this cast.
            setAudioConfig((com.hs.smart.bean.response.nvr.NVRChannelAudioConfig) variable);
        }
        // lightConfig
        else if (30 == variableId) {
            setLightConfig((com.hs.smart.bean.response.nvr.NVRChannelLightConfig) variable);
        }
        // viewModel
        else if (95 == variableId) {
            setViewModel((com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAudioConfig(@Nullable com.hs.smart.bean.response.nvr.NVRChannelAudioConfig AudioConfig) {
        this.mAudioConfig = AudioConfig;
        synchronized(this) {
            // Bit 0x2 falls in the 0x12, 0x16 and 0x1b groups, so the sound row, the combined
            // sound-or-light views and the sound settings are recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setLightConfig(@Nullable com.hs.smart.bean.response.nvr.NVRChannelLightConfig LightConfig) {
        this.mLightConfig = LightConfig;
        synchronized(this) {
            // Bit 0x4 reaches only the 0x14 and 0x16 groups, so only the light row and the
            // combined sound-or-light views are refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel ViewModel) {
        // Moves the change listener from any earlier view model to this one in slot 0, so its
        // property changes come back through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in the 0x19 and 0x1b groups, so the detection config is read again and
            // the switches, seek bar, sensitivity text and sound settings visibility are
            // reapplied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class the change matters, so it schedules a rebind. Any other
     * field id is ignored.
     */
    private boolean onChangeViewModel(com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel ViewModel, int fieldId) {
        // whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // channelDetectionConfig changed
        else if (fieldId == 9) {
            // Bit 0x8 sits in the same groups as 0x1, so a new detection config refreshes the same
            // views as a new view model.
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
            // Copying and clearing under the lock means changes that arrive during the pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading each field once keeps the whole pass working on the same objects, even if a
        // setter runs meanwhile.
        com.hs.smart.bean.response.nvr.NVRChannelAudioConfig audioConfig = mAudioConfig;
        com.hs.smart.bean.response.nvr.NVRChannelLightConfig lightConfig = mLightConfig;
        com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel viewModel = mViewModel;
        // Derived values start at neutral defaults. Each view write below sits under a guard that
        // also computes the value it writes.
        com.hs.smart.bean.response.nvr.NVRDetectionConfig channelDetectionConfig = null;
        boolean audioConfigGetSpeakerAlarmIsSupport = false;
        boolean audioConfigGetSpeakerAlarmIsSupportNot = false;
        int audioConfigGetSpeakerAlarmIsSupportViewVISIBLEViewGONE = 0;
        boolean lightConfigIsLightAlarmIsSupport = false;
        int lightConfigIsLightAlarmIsSupportViewVISIBLEViewGONE = 0;
        boolean channelDetectionConfigIsNull = false;
        int channelDetectionConfigSensitivity = 0;
        boolean soundSettingsHidden = false;
        boolean soundOrLightSupported = true;
        int soundOrLightSupportedViewVISIBLEViewGONE = 0;
        int channelDetectionConfigAlarmSoundVolumeMax = 0;
        boolean channelDetectionConfigAlarmSoundEnable = false;
        int channelDetectionConfigAlarmSoundEnableViewVISIBLEViewGONE = 0;
        boolean channelDetectionConfigAlarmLightEnable = false;
        int channelDetectionConfigAlarmSoundVolume = 0;
        int soundSettingsVisibility = 0;

        // Group 0x1b reads speaker support whenever the audio config, the view model, its
        // detection config or a full refresh is pending, because soundSettingsHidden depends on
        // it.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (audioConfig != null) {
                    // read audioConfig.getSpeakerAlarmIsSupport()
                    audioConfigGetSpeakerAlarmIsSupport = audioConfig.getSpeakerAlarmIsSupport();
                }
            if ((dirtyFlags & 0x12L) != 0) {
                if (audioConfigGetSpeakerAlarmIsSupport) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // Example: with 0x2 pending, a null audio config leaves support false, so the
                // sound row becomes GONE.
                audioConfigGetSpeakerAlarmIsSupportViewVISIBLEViewGONE = ((dirtyFlags & 0x12L) != 0 && !audioConfigGetSpeakerAlarmIsSupport) ? View.GONE : View.VISIBLE;
                audioConfigGetSpeakerAlarmIsSupportNot = !audioConfigGetSpeakerAlarmIsSupport;
            if ((dirtyFlags & 0x1bL) != 0) {
                // 0x200 (supported) later triggers a fresh read of the detection config, which the
                // sound settings need. With 0x400 (unsupported) the settings end up hidden anyway.
                if (audioConfigGetSpeakerAlarmIsSupportNot) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // Group 0x16 covers the audio config, the light config and a full refresh, because the
        // combined visibility reads both configs.
        if ((dirtyFlags & 0x16L) != 0) {

                if (lightConfig != null) {
                    // read lightConfig.isLightAlarmIsSupport()
                    lightConfigIsLightAlarmIsSupport = lightConfig.isLightAlarmIsSupport();
                }
            if ((dirtyFlags & 0x14L) != 0) {
                if(lightConfigIsLightAlarmIsSupport) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if(lightConfigIsLightAlarmIsSupport) {
                        // 0x800 (light unsupported) makes the pass read speaker support again, so
                        // soundOrLightSupported can fall back to it.
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // A null light config counts as unsupported and hides the light row when 0x14 is
                // pending.
                lightConfigIsLightAlarmIsSupportViewVISIBLEViewGONE = ((dirtyFlags & 0x14L) != 0) ? (lightConfigIsLightAlarmIsSupport ? View.VISIBLE : View.GONE) : View.VISIBLE;
        }
        // Group 0x19 covers the view model, its detection config field and a full refresh. A null
        // view model leaves the config null.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getChannelDetectionConfig()
                    channelDetectionConfig = viewModel.getChannelDetectionConfig();
                }

                channelDetectionConfigIsNull = channelDetectionConfig == null;
            if ((dirtyFlags & 0x19L) != 0) {
                if(channelDetectionConfigIsNull) {
                        // A null config sets 0x400000, 0x10000, 0x4000 and 0x100. A present config
                        // sets 0x200000, 0x8000, 0x2000 and 0x80, which later allow reading the
                        // sound enable flag, the maximum, the volume and the light enable flag.
                        dirtyFlags |= 0x414100L;
                }
                else {
                        dirtyFlags |= 0x20a080L;
                }
            }

                // read viewModel.getChannelDetectionConfig().getSensitivity()
                channelDetectionConfigSensitivity = channelDetectionConfig != null ? channelDetectionConfig.getSensitivity() : 0;
        }
            // speaker support is only needed when the light alarm is not supported
            if ((dirtyFlags & 0x800L) != 0) {

                    // Repeats the earlier read so the value is present even when 0x1b was not
                    // pending. Example: only the light config changed and it reports no light
                    // alarm.
                    if (audioConfig != null) {
                        // read audioConfig.getSpeakerAlarmIsSupport()
                        audioConfigGetSpeakerAlarmIsSupport = audioConfig.getSpeakerAlarmIsSupport();
                    }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (audioConfigGetSpeakerAlarmIsSupport) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

            }

            // the detection config is only needed when the speaker alarm is supported
            if ((dirtyFlags & 0x200L) != 0) {

                    // Reached when the speaker is supported. It fetches the config even when 0x19
                    // was not pending, such as when only the audio config changed, so
                    // soundSettingsHidden can test it.
                    if (viewModel != null) {
                        // read viewModel.getChannelDetectionConfig()
                        channelDetectionConfig = viewModel.getChannelDetectionConfig();
                    }

                    channelDetectionConfigIsNull = channelDetectionConfig == null;
                if ((dirtyFlags & 0x19L) != 0) {
                    if(channelDetectionConfigIsNull) {
                            dirtyFlags |= 0x414100L;
                    }
                    else {
                            dirtyFlags |= 0x20a080L;
                    }
                }

            }

            if ((dirtyFlags & 0x1bL) != 0) {
                    // Example: speaker supported with no config gives true. Speaker supported with
                    // a config gives false, which sets 0x800000 and later leads to reading
                    // alarmSoundEnable.
                    soundSettingsHidden = audioConfigGetSpeakerAlarmIsSupportNot ? true : channelDetectionConfigIsNull;
                if ((dirtyFlags & 0x1bL) != 0) {
                    if(soundSettingsHidden) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }

            if ((dirtyFlags & 0x16L) != 0) {
                    // Example: light unsupported and speaker supported gives true, so the three
                    // combined views stay VISIBLE. If both are unsupported, they become GONE.
                    soundOrLightSupported = lightConfigIsLightAlarmIsSupport ? true : audioConfigGetSpeakerAlarmIsSupport;
                if ((dirtyFlags & 0x16L) != 0) {
                    if(soundOrLightSupported) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    soundOrLightSupportedViewVISIBLEViewGONE = soundOrLightSupported ? View.VISIBLE : View.GONE;
            }

            // 0xa0a080 combines the present-config bits with 0x800000, so config values are read
            // only when a config was found present or the sound settings are shown.
            if ((dirtyFlags & 0xa0a080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getChannelDetectionConfig()
                        channelDetectionConfig = viewModel.getChannelDetectionConfig();
                    }

                    // 0x8000 is set only when 0x19 was pending and the config was present, so the
                    // maximum is read only in that case.
                    channelDetectionConfigAlarmSoundVolumeMax = ((dirtyFlags & 0x8000L) != 0 && channelDetectionConfig != null) ? channelDetectionConfig.getAlarmSoundVolumeMax() : 0;
                if ((dirtyFlags & 0xa00000L) != 0) {

                        if (channelDetectionConfig != null) {
                            // read viewModel.getChannelDetectionConfig().getAlarmSoundEnable()
                            channelDetectionConfigAlarmSoundEnable = channelDetectionConfig.getAlarmSoundEnable();
                        }
                    if ((dirtyFlags & 0x800000L) != 0) {
                        if(channelDetectionConfigAlarmSoundEnable) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                        // A disabled alarm sound hides the volume controls only when the settings
                        // are otherwise shown, which is what 0x800000 marks.
                        channelDetectionConfigAlarmSoundEnableViewVISIBLEViewGONE = ((dirtyFlags & 0x800000L) != 0 && !channelDetectionConfigAlarmSoundEnable) ? View.GONE : View.VISIBLE;
                }
                    channelDetectionConfigAlarmLightEnable = ((dirtyFlags & 0x80L) != 0 && channelDetectionConfig != null) ? channelDetectionConfig.getAlarmLightEnable() : false;
                    channelDetectionConfigAlarmSoundVolume = ((dirtyFlags & 0x2000L) != 0 && channelDetectionConfig != null) ? channelDetectionConfig.getAlarmSoundVolume() : 0;
            }

            // without a detection config the controls fall back to their defaults
            if ((dirtyFlags & 0x19L) != 0) {
                // Example: a view model with a null config leaves the seek bar at maximum 100 and
                // progress 0, with both switches off.
                if (channelDetectionConfigIsNull) {
                        channelDetectionConfigAlarmLightEnable = false;
                        channelDetectionConfigAlarmSoundVolume = 0;
                        channelDetectionConfigAlarmSoundVolumeMax = 100;
                        channelDetectionConfigAlarmSoundEnable = false;
                }
            }
            else {
                    // These values reach the views only under 0x19, so when 0x19 is not pending
                    // they are never applied.
                    channelDetectionConfigAlarmSoundVolumeMax = 0;
                    channelDetectionConfigAlarmSoundEnable = false;
                    channelDetectionConfigAlarmLightEnable = false;
                    channelDetectionConfigAlarmSoundVolume = 0;
            }

            if ((dirtyFlags & 0x1bL) != 0) {
                    // Hidden takes precedence. A supported speaker with a config but the alarm
                    // sound off gives GONE through the enable visibility, and an unsupported
                    // speaker gives GONE directly.
                    soundSettingsVisibility = soundSettingsHidden ? View.GONE : channelDetectionConfigAlarmSoundEnableViewVISIBLEViewGONE;
            }

        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            this.alarmLightLl.setVisibility(lightConfigIsLightAlarmIsSupportViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.alarmSoundLl.setVisibility(audioConfigGetSpeakerAlarmIsSupportViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // The volume label, the row in mboundView11 and the sound-and-light row share one
            // visibility.
            this.alarmSoundVolume.setVisibility(soundSettingsVisibility);
            this.mboundView11.setVisibility(soundSettingsVisibility);
            this.soundAndLightLl.setVisibility(soundSettingsVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.lightSwitch, channelDetectionConfigAlarmLightEnable);
            // The sensitivity goes to mboundView1 through the project's binding adapter, and is 0
            // when there is no config.
            BindAdapterKt.setDetectionSensitivity(this.mboundView1, channelDetectionConfigSensitivity);
            // The maximum is set before the progress because SeekBar clamps progress to its
            // current maximum. In the reverse order, a volume of 60 against an old maximum of 50
            // would show 50.
            this.soundSeekbar.setMax(channelDetectionConfigAlarmSoundVolumeMax);
            SeekBarBindingAdapter.setProgress(this.soundSeekbar, channelDetectionConfigAlarmSoundVolume);
            CompoundButtonBindingAdapter.setChecked(this.soundSwitch, channelDetectionConfigAlarmSoundEnable);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The two labels and the card share the combined sound-or-light visibility.
            this.mboundView2.setVisibility(soundOrLightSupportedViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(soundOrLightSupportedViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(soundOrLightSupportedViewVISIBLEViewGONE);
        }
    }
}
