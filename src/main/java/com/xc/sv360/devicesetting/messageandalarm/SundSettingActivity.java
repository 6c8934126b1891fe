/*
 * Screen that switches the sound alarm and the light alarm on or off for one detection event type
 * of one device, and picks the alarm sound and how many times it plays. onCreate injects deviceId
 * and settingType from the launch extras, binds the views and gives the cached device config to a
 * MessagePushModel. Switch changes and the play-count picker send set requests through the model.
 * On success, onRefresh re-reads the cached config and redraws the switches, sound name and count.
 * onRefresh also runs on every resume and then asks the model for the custom alarm sound list.
 */
package com.xc.sv360.devicesetting.messageandalarm;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.device.config.CameraAlarm;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.device.config.IntelligentDetectionType;
import com.hs.smart.bean.response.HsCustomAlarm;
import com.hs.smart.util.ActivityJumpUtil;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.dialog.ListPop;
import com.xc.sv360.devicesetting.viewmodel.MessagePushModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SundSettingActivity extends BaseActivity {

    /**
     * Filled from the "device_id" extra by ARouter injection; onRefresh does nothing while it is
     * null.
     */
    public String deviceId;

    /**
     * Event type this screen edits, taken from the "settingType" extra. It is matched against each
     * detection alarm's message push type and picks the screen texts.
     */
    public int settingType;
    private SwitchMaterial soundAlarmEnableSh;
    private SwitchMaterial soundLightinAlarmEnableSh;
    private TextView soundFrequenceTv;
    private TextView soundSelectTv;
    /**
     * Play count last read from the config; the picker offers 1 to 5 and preselects index
     * currentCount - 1.
     */
    private int currentCount = 1;
    private ListPop listPop;

    private HsDeviceConfig hsDeviceConfig;

    private MessagePushModel deviceAlarmModel;

    /**
     * Guards the switch listeners. onRefresh clears it while calling setChecked, because
     * setChecked fires the listener when the state changes; without the guard, redrawing from the
     * config would send a new set request.
     */
    private boolean canChange = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before initView and the model set-up, which both read deviceId and
        // settingType.
        ARouter.getInstance().inject(SundSettingActivity.this);
        setContentView(R.layout.activity_sund_setting);
        setStatusBarTextColor(true);
        initView();
        deviceAlarmModel = new ViewModelProvider(this).get(MessagePushModel.class);
        deviceAlarmModel.setDeviceConfig(DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId));
        deviceAlarmModel.setMHsDevice(DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId));
        deviceAlarmModel.setMDeviceId(deviceId);
        initListener();
    }

    private void initListener() {
        soundAlarmEnableSh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (canChange) {
                showProgressDialog();
                // settingType selects which event's sound alarm changes. The progress dialog stays
                // up until the set result arrives.
                deviceAlarmModel.setVoiceAlarm(settingType, isChecked);
            }
        });
        soundLightinAlarmEnableSh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (canChange) {
                showProgressDialog();
                deviceAlarmModel.setLightAlarm(settingType, isChecked);
            }

        });

        // The result is reset to null after handling, so a later redelivery, such as on
        // re-observe, is skipped by the null check instead of repeating the toast or the refresh.
        deviceAlarmModel.getSetConfigMd().observe(this, setConfigResponse -> {
            if (setConfigResponse != null) {
                dismissProgressDialog();
                if (setConfigResponse.getSuccess()) {
                    // On success the config is read again from DeviceCaches, and the switches are
                    // redrawn under the canChange guard.
                    onRefresh();
                } else {
                    ToastUtils.ToastMessage(SundSettingActivity.this, setConfigResponse.getMsg());
                }
                deviceAlarmModel.getSetConfigMd().postValue(null);
            }
        });
    }

    private void initView() {
        TitleView titleView = findViewById(R.id.soundSettingTitle);
        titleView.setTitleBackground(R.color.color_transparent);
        titleView.setStatus(R.color.color_transparent, false);
        TextView soundSubContentTV = findViewById(R.id.soundSubContentTV);
        soundAlarmEnableSh = findViewById(R.id.soundAlarmEnableSh);
        soundLightinAlarmEnableSh = findViewById(R.id.soundLightinAlarmEnableSh);
        soundFrequenceTv = findViewById(R.id.soundFrequenceTv);
        soundSelectTv = findViewById(R.id.soundSelectTv);
        TextView soundLightingSubContentTV = findViewById(R.id.soundLightingSubContentTV);
        // getStringText returns the title, the sound description and the light description, in
        // that order.
        if (getStringText().length == 3) {
            titleView.setTitle(getStringText()[0]);
            soundSubContentTV.setText(getStringText()[1]);
            soundLightingSubContentTV.setText(getStringText()[2]);
        }

        titleView.setLeftButtonOnClickListener(view -> {
            finish();
        });

        findViewById(R.id.soundSelectRel).setOnClickListener(view -> {
            ActivityJumpUtil.startSoundSelectActivity(deviceId, settingType);
        });
        findViewById(R.id.playCountsRel).setOnClickListener(view -> {
            showListPop();
        });
    }

    /**
     * Picks texts by settingType. Movement, human, car and non motor vehicle each get their own
     * event name, and any other value falls back to the movement name. The name is formatted into
     * both description templates, so the result always has three entries.
     */
    private String[] getStringText() {
        if (settingType == IntelligentDetectionType.SDK_ALARM_EVENT_MOVEMENT.getValue()) {
            return new String[]{getString(R.string.hs_event_type_picture_changes), String.format(getString(R.string.hs_sound_alarm_desc_android), getString(R.string.hs_event_type_picture_changes)),
                    String.format(getString(R.string.hs_light_alarm_desc_android), getString(R.string.hs_event_type_picture_changes))};
        }
        if (settingType == IntelligentDetectionType.SDK_ALARM_EVENT_HUMAN.getValue()) {
            return new String[]{getString(R.string.hs_event_type_human_appeared), String.format(getString(R.string.hs_sound_alarm_desc_android), getString(R.string.hs_event_type_human_appeared)),
                    String.format(getString(R.string.hs_light_alarm_desc_android), getString(R.string.hs_event_type_human_appeared))};
        }
        if (settingType == IntelligentDetectionType.SDK_ALARM_EVENT_CAR.getValue()) {
            return new String[]{getString(R.string.hs_setting_car_appeared), String.format(getString(R.string.hs_sound_alarm_desc_android), getString(R.string.hs_setting_car_appeared)),
                    String.format(getString(R.string.hs_light_alarm_desc_android), getString(R.string.hs_setting_car_appeared))};
        }
        if (settingType == IntelligentDetectionType.SDK_ALARM_EVENT_NON_MOTOR_VEHICLE.getValue()) {
            return new String[]{getString(R.string.hs_event_type_car_non_motor_appeared), String.format(getString(R.string.hs_sound_alarm_desc_android), getString(R.string.hs_event_type_car_non_motor_appeared)),
                    String.format(getString(R.string.hs_light_alarm_desc_android), getString(R.string.hs_event_type_car_non_motor_appeared))};
        }
        return new String[]{getString(R.string.hs_event_type_picture_changes), String.format(getString(R.string.hs_sound_alarm_desc_android), getString(R.string.hs_event_type_picture_changes)),
                String.format(getString(R.string.hs_light_alarm_desc_android), getString(R.string.hs_event_type_picture_changes))};
    }

    /**
     * Offers counts 1 to 5, and list position p maps to count p + 1. Example: with currentCount 3,
     * index 2 is preselected, and choosing the last row sends count 5.
     */
    private void showListPop() {
        List<String> countLabels = new ArrayList<>();
        countLabels.add(String.format(getString(R.string.hs_device_setting_sound_counts_android), "1"));
        countLabels.add(String.format(getString(R.string.hs_device_setting_sound_counts_android), "2"));
        countLabels.add(String.format(getString(R.string.hs_device_setting_sound_counts_android), "3"));
        countLabels.add(String.format(getString(R.string.hs_device_setting_sound_counts_android), "4"));
        countLabels.add(String.format(getString(R.string.hs_device_setting_sound_counts_android), "5"));
        listPop = new ListPop(this, countLabels, currentCount - 1, position -> {
            listPop.dismiss();
            showProgressDialog();
            deviceAlarmModel.setVoiceAlarmCounts(settingType, position + 1);
        });
        listPop.createPopup();
        listPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Redraws from the cached config. It finds the first detection alarm whose message push type
     * equals settingType and sets the sound switch, the sound panel and the light switch from it.
     * A null lighting value hides the light row. If no entry matches, the views keep their current
     * state.
     */
    private void onRefresh() {
        if (deviceId == null) {
            return;
        }
        hsDeviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        if (hsDeviceConfig.getCameraAlarm() == null) {
            return;
        }
        // The switch updates below must not trigger set requests; see canChange.
        canChange = false;
        CameraAlarm alarm = hsDeviceConfig.getCameraAlarm();
        List<CameraAlarm.DetcetionAlarm> detcetionAlarms = alarm.getDetectionAlarm();
        if (detcetionAlarms != null) {
            for (CameraAlarm.DetcetionAlarm item : detcetionAlarms) {
                if (item.getMessagePushType() == settingType) {
                    int isSoundAlarm = item.getIsSoundAlarm();
                    soundAlarmEnableSh.setChecked(isSoundAlarm == 1);
                    showBottomView(isSoundAlarm == 1, settingType);
                    Integer lightingAlarm = item.getLightingAlarm();
                    if (lightingAlarm == null) {
                        findViewById(R.id.deviceLightingAlarmRel).setVisibility(View.GONE);
                    } else {
                        soundLightinAlarmEnableSh.setChecked(lightingAlarm == 1);
                    }
                    break;
                }
            }
        }
        // When the custom sound list arrives, the entry whose dav_id equals the current alarm's
        // linkage sound supplies the displayed name, replacing the one set by showBottomView. A
        // null or empty list only closes the progress dialog.
        deviceAlarmModel.mCustomAlarmListMD.observe(this, hsCustomAlarms -> {
            dismissProgressDialog();
            if (hsCustomAlarms == null || hsCustomAlarms.isEmpty()) {
                return;
            }
            CameraAlarm.DetcetionAlarm current = deviceAlarmModel.getCurrent(settingType, hsDeviceConfig.getCameraAlarm());
            for (HsCustomAlarm item : hsCustomAlarms) {
                if (current != null && item.getDav_id() != null && current.getLinkageAlarmSound() != null && Objects.equals(item.getDav_id(), current.getLinkageAlarmSound())) {
                    String name = item.getName();
                    if (name != null && !name.isEmpty()) {
                        soundSelectTv.setText(name);
                    }
                    break;
                }
            }

        });
        // The switches are already set from the config by this point, so user toggles send
        // requests again.
        canChange = true;
        getCustomAlarmSounds();
    }

    /**
     * Shows the progress dialog that the custom sound list observer closes.
     */
    private void getCustomAlarmSounds() {
        showProgressDialog();
        deviceAlarmModel.getCustomAlarmList(deviceId);
    }

    /**
     * isShow is whether the sound alarm is on. Only then is the sound panel visible and filled
     * with the model's sound name and play count; an empty name keeps the previous text.
     */
    private void showBottomView(boolean isShow, int settingType) {
        if (isShow) {
            findViewById(R.id.soundSettingView).setVisibility(View.VISIBLE);
            String soundName = deviceAlarmModel.getSoundName(hsDeviceConfig.getCameraAlarm(), settingType);
            if (!soundName.isEmpty()) {
                soundSelectTv.setText(soundName);
            }
            currentCount = deviceAlarmModel.getSoundCounts(hsDeviceConfig.getCameraAlarm(), settingType);
            soundFrequenceTv.setText(String.format(getString(R.string.hs_device_setting_sound_counts_android), currentCount + ""));
        } else {
            findViewById(R.id.soundSettingView).setVisibility(View.GONE);
        }
    }
}
