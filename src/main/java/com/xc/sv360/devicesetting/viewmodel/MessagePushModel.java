/*
 * Backs the device settings screens for message push and camera alarms. Each setter first writes
 * the change into the cached config from getDeviceConfig(), then builds a new MessagePush or
 * CameraAlarm carrying only the changed part, wraps it in a fresh HsDeviceConfig and hands it to
 * the inherited commit methods. The read helpers scan a CameraAlarm's detection-alarm list for the
 * entry whose messagePushType matches the given id. Custom alarms and alarm languages arrive over
 * HTTP and are posted to LiveData, which later edits change in place. Schedule edits need
 * setEditSchedule before commitAlarmSchedule.
 */
package com.xc.sv360.devicesetting.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.hs.http.BVHttpResponse;
import com.hs.http.LongSeHttp;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.device.SchedTimeBean;
import com.hs.smart.bean.device.config.AlarmLanguage;
import com.hs.smart.bean.device.config.CameraAlarm;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.device.config.HsSmartHubChannelMessagePushConfig;
import com.hs.smart.bean.device.config.IntelligentDetectionType;
import com.hs.smart.bean.device.config.MessagePush;
import com.hs.smart.bean.param.EmptyParam;
import com.hs.smart.bean.response.HsCustomAlarm;
import com.hs.smart.bean.response.HsCustomAlarmWrapper;
import com.hs.smart.device.api.HsDeviceRequest;
import com.hs.smart.device.api.HsDeviceSettingCallback;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.GsonUtil;
import com.hs.smart.util.SimpleJavaCancellableContinuationKt;
import com.xc.sv360.devicesetting.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class MessagePushModel extends BaseSetConfigViewModel {
    private static final String TAG = "MessagePushModel";
    /**
     * Working copy of the schedule being edited. It is a clone, so edits made on screen do not
     * reach the cached schedule until commitAlarmSchedule runs. It is null until setEditSchedule
     * is called.
     */
    private SchedTimeBean mEditSchedule;
    /**
     * The schedule passed to setEditSchedule, kept by reference so commitAlarmSchedule can copy
     * the edits back into that same object.
     */
    private SchedTimeBean mOriginalSchedule;

    /**
     * Custom alarm list for the device. It starts null and is set to null again when a fetch fails
     * or returns no data, so observers must handle null.
     */
    public MutableLiveData<List<HsCustomAlarm>> mCustomAlarmListMD = new MutableLiveData<>(null);
    /**
     * Alarm voice languages from the server; null at start and again after a failed or empty
     * fetch.
     */
    public MutableLiveData<List<AlarmLanguage>> mAlarmLanguageMD = new MutableLiveData<>(null);

    public SchedTimeBean getEditSchedule() {
        return mEditSchedule;
    }

    /**
     * Stores the given schedule and a clone of it. A null argument throws NullPointerException at
     * clone, and a CloneNotSupportedException is rethrown unchecked.
     */
    public void setEditSchedule(SchedTimeBean timeBean) {
        try {
            mOriginalSchedule = timeBean;
            mEditSchedule = (SchedTimeBean) timeBean.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 打印二进制，判断了第 i 位是否为1
     */
    public boolean printBinary(int number,int i) {
        boolean result = false;
        // Counts down from bit 20 and returns on the step where k equals i, so the result is
        // whether bit i of number is set. For i outside 0..20 no step matches and false is
        // returned. Example: number 5 (binary 101) with i 2 gives (1<<2)&5 = 4, so true; with i 1
        // it gives 0, so false.
        for (int k = 20; k >= 0; k--) {
            result = ((1 << k) & number)!=0;
            if (k == i) {
                Log.d(TAG, "current i= " + i + " result = " + result + " number = "+number);
                return result;
            }

        }
        return false;
    }

    /**
     * Returns true when pushType appears anywhere in the config's messagePushType array, found by
     * linear scan. A null config or null array counts as not enabled.
     */
    public boolean intellPushIsOpen(int pushType, MessagePush messagePush) {
        if (messagePush == null || messagePush.getMessagePushType() == null) {
            return false;
        }
        for (int i = 0; i < messagePush.getMessagePushType().length; i++) {
            if (pushType == messagePush.getMessagePushType()[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否打开了报警 0 代表关闭 1 代表打开
     */
    public boolean alarmIsActive(CameraAlarm cameraAlarm, int saMessagePushType) {
        // Only the first entry whose messagePushType matches decides the result. Sound alarm
        // counts as on only when its isSoundAlarm is exactly 1, and a missing entry or null list
        // gives false.
        if (cameraAlarm == null || cameraAlarm.getDetectionAlarm() == null) {
            return false;
        }
        for (int i = 0; i < cameraAlarm.getDetectionAlarm().size(); i++) {
            if (cameraAlarm.getDetectionAlarm().get(i).getMessagePushType() == saMessagePushType) {
                return cameraAlarm.getDetectionAlarm().get(i).getIsSoundAlarm() == 1;
            }
        }
        return false;
    }

    /**
     * 是否打开了照明报警 0 代表关闭 1 代表打开
     */
    public boolean lightAlarmIsActive(CameraAlarm cameraAlarm, int saMessagePushType) {
        if (cameraAlarm == null || cameraAlarm.getDetectionAlarm() == null) {
            return false;
        }

        for (int i = 0; i < cameraAlarm.getDetectionAlarm().size(); i++) {
            if (cameraAlarm.getDetectionAlarm().get(i).getMessagePushType() == saMessagePushType) {
                // The lighting value is a boxed Integer, so it is checked for null before being
                // compared to 1. An entry without a lighting field therefore reads as off instead
                // of throwing on unboxing.
                return cameraAlarm.getDetectionAlarm().get(i).getLightingAlarm() != null && cameraAlarm.getDetectionAlarm().get(i).getLightingAlarm() == 1;
            }
        }
        return false;
    }

    /**
     * Returns the first detection entry matching pushType, or null when there is none; getCurrent
     * does the same lookup with its arguments in the other order.
     */
    public CameraAlarm.DetcetionAlarm getDetcetionAlarm(CameraAlarm cameraAlarm, int pushType) {
        if (cameraAlarm == null || cameraAlarm.getDetectionAlarm() == null) {
            return null;
        }
        for (int i = 0; i < cameraAlarm.getDetectionAlarm().size(); i++) {
            if (cameraAlarm.getDetectionAlarm().get(i).getMessagePushType() == pushType) {
                return cameraAlarm.getDetectionAlarm().get(i);
            }
        }
        return null;
    }


    public String getSoundName(CameraAlarm cameraAlarm, int entryId) {
        if (cameraAlarm == null || cameraAlarm.getDetectionAlarm() == null) {
            return "";
        }
        for (int i = 0; i < cameraAlarm.getDetectionAlarm().size(); i++) {
            if (cameraAlarm.getDetectionAlarm().get(i).getMessagePushType() == entryId) {
                // A name is returned only when the matched entry's alarmSoundType is 0 and its
                // linkageAlarmSound is below the length of the alarmSounds array; that value is
                // then used as the index. Example: linkageAlarmSound 2 with three sounds returns
                // alarmSounds[2]. With only two sounds, or with any other sound type, the result
                // is empty.
                if (cameraAlarm.getDetectionAlarm().get(i).getAlarmSoundType() == 0 && cameraAlarm.getAlarmSounds() != null && cameraAlarm.getDetectionAlarm().get(i).getLinkageAlarmSound() < cameraAlarm.getAlarmSounds().length) {
                    return cameraAlarm.getAlarmSounds()[cameraAlarm.getDetectionAlarm().get(i).getLinkageAlarmSound()];
                }
                return "";
            }
        }
        return "";
    }

    public int getSoundCounts(CameraAlarm cameraAlarm, int pushType) {
        if (cameraAlarm == null || cameraAlarm.getDetectionAlarm() == null) {
            return 0;
        }
        for (int i = 0; i < cameraAlarm.getDetectionAlarm().size(); i++) {
            if (cameraAlarm.getDetectionAlarm().get(i).getMessagePushType() == pushType) {
                // Returns the matched entry's sound count. A missing config, list or entry gives
                // 0, so callers cannot tell a missing entry from a count of zero.
                return cameraAlarm.getDetectionAlarm().get(i).getAlarmSoundCount();
            }
        }
        return 0;
    }

    public CameraAlarm.DetcetionAlarm getCurrent(int pushType, CameraAlarm cameraAlarm) {
        if (cameraAlarm == null || cameraAlarm.getDetectionAlarm() == null) {
            return null;
        }
        for (int i = 0; i < cameraAlarm.getDetectionAlarm().size(); i++) {
            if (cameraAlarm.getDetectionAlarm().get(i).getMessagePushType() == pushType) {
                return cameraAlarm.getDetectionAlarm().get(i);
            }
        }
        return null;
    }

    public void getCustomAlarmList(String deviceId) {
        LongSeHttp.INSTANCE.getCustomAlarm(deviceId).await(new SimpleJavaCancellableContinuationKt<BVHttpResponse<HsCustomAlarmWrapper>>() {
            @Override
            public void onComplete(BVHttpResponse<HsCustomAlarmWrapper> response) {
                // A failed response, or one without data, posts null, so any previously loaded
                // list is replaced rather than kept.
                if (response.success() && response.getData() != null) {
                    mCustomAlarmListMD.postValue(response.getData().getList());
                    return;
                }
                mCustomAlarmListMD.postValue(null);
            }
        });
    }

    public void getAlarmLanguage(String deviceId) {
        LongSeHttp.INSTANCE.getDeviceVoiceList(deviceId).await(new SimpleJavaCancellableContinuationKt<BVHttpResponse<List<AlarmLanguage>>>() {
            @Override
            public void onComplete(BVHttpResponse<List<AlarmLanguage>> response) {
                // Loading is dismissed before either outcome is posted.
                dismissLoading();
                if (response.success() && response.getData() != null) {
                    mAlarmLanguageMD.postValue(response.getData());
                    return;
                }
                mAlarmLanguageMD.postValue(null);
            }
        });
    }


    public void modifyCustomAlarmName(HsCustomAlarm customAlarm) {
        LongSeHttp.INSTANCE.modifyCustomAlarmName(customAlarm).await(new SimpleJavaCancellableContinuationKt<BVHttpResponse<String>>() {
            @Override
            public void onComplete(BVHttpResponse<String> response) {
                // The list held by the LiveData is changed in place: every item with the same
                // dav_id takes the new name. The same list is then posted again so observers are
                // notified. Nothing changes if the request fails or no list was loaded.
                List<HsCustomAlarm> list = mCustomAlarmListMD.getValue();
                if (list != null && response.success()) {
                    list.forEach(alarm -> {
                        if (Objects.equals(customAlarm.getDav_id(), alarm.getDav_id())) {
                            alarm.setName(customAlarm.getName());
                        }
                    });
                    mCustomAlarmListMD.postValue(list);
                }
            }
        });
    }


    public void deleteCustomAlarm(HsCustomAlarm deleteCustomAlarm) {
        LongSeHttp.INSTANCE.deleteCustomAlarm(deleteCustomAlarm).await(new SimpleJavaCancellableContinuationKt<BVHttpResponse<String>>() {
            @Override
            public void onComplete(BVHttpResponse<String> response) {
                List<HsCustomAlarm> list = mCustomAlarmListMD.getValue();
                if (list != null && response.success()) {
                    // An iterator is used so the item can be removed while walking the list, and
                    // only the first item with a matching dav_id is removed. Loading is dismissed
                    // whether or not the request succeeded.
                    Iterator<HsCustomAlarm> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (Objects.equals(iterator.next().getDav_id(), deleteCustomAlarm.getDav_id())) {
                            iterator.remove();
                            break;
                        }
                    }
                    mCustomAlarmListMD.postValue(list);
                }
                dismissLoading();
            }
        });
    }



    // ------------------------------设置报警-----------------------------

    /**
     * 系统通知
     *
     * @param data 关闭 打开
     */
    public void setPushSwitch(boolean data) {
        //1 代表关闭 0 代表开启
        if (getDeviceConfig() != null && getDeviceConfig().getMessagePush() != null)
            getDeviceConfig().getMessagePush().setNotificationType(data ? 0 : 1);

        // Besides updating the cache, a new MessagePush carrying only the notification type is
        // sent. On becomes 0 and off becomes 1, so turning the switch on commits notificationType
        // 0.
        MessagePush messagePush = new MessagePush();
        messagePush.setNotificationType(data ? 0 : 1);
        commitMessagePush(messagePush);
    }

    /**
     * 推送方式  关闭 打开
     *
     * @param data
     */
    public void setPushMode(boolean data) {
        // Writes and commits the same notificationType field as setPushSwitch, with the same
        // mapping of true to 0.
        if (getDeviceConfig() != null && getDeviceConfig().getMessagePush() != null)
            getDeviceConfig().getMessagePush().setNotificationType(data ? 0 : 1);

        MessagePush messagePush = new MessagePush();
        messagePush.setNotificationType(data ? 0 : 1);
        commitMessagePush(messagePush);
    }

    /**
     * 设置消息推送间隔
     *
     * @param interval
     */
    public void setNotificationInterval(int interval) {
        // The interval is stored in the cache as given and committed alone; no range check is made
        // here.
        if (getDeviceConfig() != null && getDeviceConfig().getMessagePush() != null) {
            getDeviceConfig().getMessagePush().setNotificationInterval(interval);
        }
        MessagePush messagePush = new MessagePush();
        messagePush.setNotificationInterval(interval);
        commitMessagePush(messagePush);
    }

    // 推送设置：开启某个事件时，将该事件对应的 ID 加入上报的 message_push_type 列表中；
    // 关闭某个事件时，将该事件对应的 ID 从上报的 message_push_type 列表中移除
    public void setEventSwitch(int securityType, boolean isChecked) {
        // Both branches start from a copy of the cached messagePushType array, or from an empty
        // list when it is missing. Example: with cached [1, 3], enabling 5 gives [1, 3, 5].
        // Disabling 3 gives [1], because removeIf drops every copy of 3.
        List<Integer> newIds = new ArrayList<>();
        if (isChecked) {
            if (getDeviceConfig() != null && getDeviceConfig().getMessagePush() != null && getDeviceConfig().getMessagePush().getMessagePushType() != null) {
                int[] idArray = getDeviceConfig().getMessagePush().getMessagePushType();
                for (int id : idArray) {
                    newIds.add(id);
                }
            }
            newIds.add(securityType);

        } else {
            if (getDeviceConfig() != null && getDeviceConfig().getMessagePush() != null && getDeviceConfig().getMessagePush().getMessagePushType() != null) {
                int[] idArray = getDeviceConfig().getMessagePush().getMessagePushType();
                for (int id : idArray) {
                    newIds.add(id);
                }
            }
            newIds.removeIf(item -> item == securityType);
        }
        // Passing through a HashSet drops duplicates, so enabling an id that is already present
        // does not add it twice. The resulting order is not guaranteed to follow the cached array.
        newIds = new ArrayList<>(new HashSet<>(newIds));
        if (getDeviceConfig() != null && getDeviceConfig().getMessagePush() != null)
            getDeviceConfig().getMessagePush().setMessagePushType(newIds.stream().mapToInt(Integer::intValue).toArray());

        // The full new list is committed, not just the toggled id, so the device receives the
        // complete set of enabled events.
        MessagePush messagePush = new MessagePush();
        messagePush.setMessagePushType(newIds.stream().mapToInt(Integer::intValue).toArray());
        commitMessagePush(messagePush);
    }

    /**
     * 设置智能报警接收通道  0 关闭 1开启
     *
     * @param channel
     */
    public void enableChannelPush(int channel, int on) {
        // Returns without committing anything when the cached config or its MessagePush is
        // missing.
        HsDeviceConfig deviceConfig = getDeviceConfig();
        if (deviceConfig == null) {
            return;
        }
        MessagePush cachedMessagePush = deviceConfig.getMessagePush();
        if (cachedMessagePush == null) {
            return;
        }
        List<HsSmartHubChannelMessagePushConfig> pushConfigList = cachedMessagePush.getChannelConfig();
        if (pushConfigList != null) {
            // The matching channel's config object is changed in place, so the cached config
            // already holds the new value. Only the first match is updated, and an unknown channel
            // leaves the list unchanged.
            for (HsSmartHubChannelMessagePushConfig config : pushConfigList) {
                if (config.channel == channel) {
                    config.messagePushEnable = on;
                    break;
                }
            }
        }
        MessagePush messagePush = new MessagePush();
        // The same list object from the cache is committed, carrying every channel's setting. If
        // the cache had no channel list, a null list is committed.
        messagePush.setChannelConfig(pushConfigList);
        commitMessagePush(messagePush);
    }

    /**
     * 参数提交
     *
     * @param messagePush
     */
    private void commitMessagePush(MessagePush messagePush) {
        // Wraps the partial MessagePush in an otherwise empty HsDeviceConfig and passes its
        // notification type on to commitMessagePushType. Only the two push-switch setters set that
        // field on the new object.
        HsDeviceConfig hsDeviceConfig = new HsDeviceConfig();
        hsDeviceConfig.setMessagePush(messagePush);
        commitMessagePushType(hsDeviceConfig, messagePush.getNotificationType());
    }

    /**
     * 设置手动报警
     *
     * @param isChecked
     */
    public void setCameraAlarmSwitch(boolean isChecked) {
        // Both the camera-alarm and alarm enable flags follow the switch as 1 or 0.
        if (getDeviceConfig() != null && getDeviceConfig().getCameraAlarm() != null) {
            getDeviceConfig().getCameraAlarm().setCameraAlarmEnable(isChecked ? 1 : 0);
            getDeviceConfig().getCameraAlarm().setAlarmEnable(isChecked ? 1 : 0);
        }
        if (getDeviceConfig() != null && getDeviceConfig().getCameraAlarm() != null && getDeviceConfig().getCameraAlarm().getDetectionAlarm() != null) {
            for (int i = 0; i < getDeviceConfig().getCameraAlarm().getDetectionAlarm().size(); i++) {
                // The detection entry whose messagePushType is 255 gets its sound alarm set to
                // match the switch; only the first such entry is touched.
                if (getDeviceConfig().getCameraAlarm().getDetectionAlarm().get(i).getMessagePushType() == 255) {
                    getDeviceConfig().getCameraAlarm().getDetectionAlarm().get(i).setIsSoundAlarm(isChecked ? 1 : 0);
                    break;
                }
            }
        }
        // The committed CameraAlarm carries both enable flags and the whole cached detection list,
        // including the updated entry. When no cached CameraAlarm exists, only the flags are sent.
        CameraAlarm cameraAlarm = new CameraAlarm();
        cameraAlarm.setCameraAlarmEnable(isChecked ? 1 : 0);
        cameraAlarm.setAlarmEnable(isChecked ? 1 : 0);
        if (getDeviceConfig() != null && getDeviceConfig().getCameraAlarm() != null)
            cameraAlarm.setDetectionAlarm(getDeviceConfig().getCameraAlarm().getDetectionAlarm());
        commitCameraAlarm(cameraAlarm);
    }


    /**
     * 设置声音报警
     *
     * @param entryId
     */
    public void setVoiceAlarm(int entryId, boolean isChecked) {
        // The matching detection entry is updated in place in the cache. When no entry matches,
        // nothing changes there, but the current list is still committed.
        if (getDeviceConfig() != null && getDeviceConfig().getCameraAlarm() != null && getDeviceConfig().getCameraAlarm().getDetectionAlarm() != null) {
            for (int i = 0; i < getDeviceConfig().getCameraAlarm().getDetectionAlarm().size(); i++) {
                if (getDeviceConfig().getCameraAlarm().getDetectionAlarm().get(i).getMessagePushType() == entryId) {
                    getDeviceConfig().getCameraAlarm().getDetectionAlarm().get(i).setIsSoundAlarm(isChecked ? 1 : 0);
                    break;
                }
            }
        }

        // Without a cached CameraAlarm there is no list to send, so nothing is committed.
        if (getDeviceConfig() == null || getDeviceConfig().getCameraAlarm() == null) {
            return;
        }
        // The whole detection list is committed, not just the changed entry, so every event's
        // alarm settings reach the device together.
        CameraAlarm cameraAlarm = new CameraAlarm();
        cameraAlarm.setDetectionAlarm(getDeviceConfig().getCameraAlarm().getDetectionAlarm());
        commitCameraAlarm(cameraAlarm);
    }

    public void setManualAlarmEnable(boolean isOpen) {
        if (getDeviceConfig() != null && getDeviceConfig().getCameraAlarm() != null && getDeviceConfig().getCameraAlarm().getDetectionAlarm() != null) {
            for (int i = 0; i < getDeviceConfig().getCameraAlarm().getDetectionAlarm().size(); i++) {
                // The manual-alarm entry is found by the SDK_ALARM_EVENT_MANUAL value and its
                // sound alarm flag is set.
                if (getDeviceConfig().getCameraAlarm().getDetectionAlarm().get(i).getMessagePushType() == IntelligentDetectionType.SDK_ALARM_EVENT_MANUAL.getValue()) {
                    getDeviceConfig().getCameraAlarm().getDetectionAlarm().get(i).setIsSoundAlarm(isOpen ? 1 : 0);
                    break;
                }
            }
        }

        if (getDeviceConfig() == null || getDeviceConfig().getCameraAlarm() == null) {
            return;
        }
        CameraAlarm cameraAlarm = new CameraAlarm();
        cameraAlarm.setDetectionAlarm(getDeviceConfig().getCameraAlarm().getDetectionAlarm());
        commitCameraAlarm(cameraAlarm);
    }

    /**
     * 设置照明报警
     *
     * @param entryId
     */
    public void setLightAlarm(int entryId, boolean isChecked) {
        if (getDeviceConfig() != null && getDeviceConfig().getCameraAlarm() != null && getDeviceConfig().getCameraAlarm().getDetectionAlarm() != null) {
            for (int i = 0; i < getDeviceConfig().getCameraAlarm().getDetectionAlarm().size(); i++) {
                if (getDeviceConfig().getCameraAlarm().getDetectionAlarm().get(i).getMessagePushType() == entryId) {
                    // The lighting alarm is written as 1 or 0 on the matched entry; the rest
                    // follows setVoiceAlarm.
                    getDeviceConfig().getCameraAlarm().getDetectionAlarm().get(i).setLightingAlarm(isChecked ? 1 : 0);
                    break;
                }
            }
        }

        if (getDeviceConfig() == null || getDeviceConfig().getCameraAlarm() == null) {
            return;
        }
        CameraAlarm cameraAlarm = new CameraAlarm();
        cameraAlarm.setDetectionAlarm(getDeviceConfig().getCameraAlarm().getDetectionAlarm());
        commitCameraAlarm(cameraAlarm);
    }

    /**
     * 设置声音报警次数
     *
     * @param entryId
     */
    public void setVoiceAlarmCounts(int entryId, int counts) {
        if (getDeviceConfig() != null && getDeviceConfig().getCameraAlarm() != null && getDeviceConfig().getCameraAlarm().getDetectionAlarm() != null) {
            for (int i = 0; i < getDeviceConfig().getCameraAlarm().getDetectionAlarm().size(); i++) {
                if (getDeviceConfig().getCameraAlarm().getDetectionAlarm().get(i).getMessagePushType() == entryId) {
                    // The count is stored as given, with no range check.
                    getDeviceConfig().getCameraAlarm().getDetectionAlarm().get(i).setAlarmSoundCount(counts);
                    break;
                }
            }
        }

        if (getDeviceConfig() == null || getDeviceConfig().getCameraAlarm() == null) {
            return;
        }
        CameraAlarm cameraAlarm = new CameraAlarm();
        cameraAlarm.setDetectionAlarm(getDeviceConfig().getCameraAlarm().getDetectionAlarm());
        commitCameraAlarm(cameraAlarm);
    }

    /**
     * 事件对应的声音方案
     *
     * @param entryId
     * @param alarmSound0 hub 设备的声音类型，其他设备的联动声音
     * @param alarmSound1 其他设备的声音类型
     * @param deviceId
     */
    public void setAlarmLinkageSound(int entryId, int alarmSound0, int alarmSound1, String deviceId) {
        if (getDeviceConfig() != null && getDeviceConfig().getCameraAlarm() != null && getDeviceConfig().getCameraAlarm().getDetectionAlarm() != null) {
            for (int i = 0; i < getDeviceConfig().getCameraAlarm().getDetectionAlarm().size(); i++) {
                if (getDeviceConfig().getCameraAlarm().getDetectionAlarm().get(i).getMessagePushType() == entryId) {
                    // The device is looked up in DeviceCaches by id to decide how the two sound
                    // values are stored.
                    LongSeDevice cameraData = DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId);
                    // For a hub, alarmSound0 becomes the sound type and alarmSound1 is ignored.
                    // For other devices, alarmSound1 is the sound type and alarmSound0 the linkage
                    // sound index. Example: values 2 and 0 on a non-hub give type 0 and linkage 2,
                    // which getSoundName then reads as alarmSounds[2]. A device missing from the
                    // cache takes the non-hub path.
                    if (cameraData != null && cameraData.isHub()) {
                        getDeviceConfig().getCameraAlarm().getDetectionAlarm().get(i).setAlarmSoundType(alarmSound0);
                    } else {
                        getDeviceConfig().getCameraAlarm().getDetectionAlarm().get(i).setAlarmSoundType(alarmSound1);
                        getDeviceConfig().getCameraAlarm().getDetectionAlarm().get(i).setLinkageAlarmSound(alarmSound0);
                    }
                    break;
                }
            }
        }
        // Logs the whole cached config after the change.
        LogUtils.w("摄像机报警 修改后配置 = " + GsonUtil.objToJson(getDeviceConfig()));
        if (getDeviceConfig() == null || getDeviceConfig().getCameraAlarm() == null) {
            return;
        }
        CameraAlarm cameraAlarm = new CameraAlarm();
        cameraAlarm.setDetectionAlarm(getDeviceConfig().getCameraAlarm().getDetectionAlarm());
        commitCameraAlarm(cameraAlarm);
    }


    public void deleteAlarmSchedule(SchedTimeBean data) {
        // The schedule is removed from the cached list in place, matched with equals, and that
        // same list is committed. Nothing is sent when the cached schedule list is missing.
        if (getDeviceConfig() != null && getDeviceConfig().getCameraAlarm() != null && getDeviceConfig().getCameraAlarm().getSchedTime() != null) {
            List<SchedTimeBean> schedTimeList = getDeviceConfig().getCameraAlarm().getSchedTime();
            schedTimeList.remove(data);
            CameraAlarm cameraAlarm = new CameraAlarm();
            cameraAlarm.setSchedTime(schedTimeList);
            commitCameraAlarm(cameraAlarm);
        }
    }

    public void commitAlarmSchedule() {
        // Starts from a new list holding the cached schedules, so appending a new schedule does
        // not change the cached list itself.
        List<SchedTimeBean> schedTimeList = new ArrayList<>();
        if (getDeviceConfig() != null && getDeviceConfig().getCameraAlarm() != null && getDeviceConfig().getCameraAlarm().getSchedTime() != null) {
            final List<SchedTimeBean> schedTime = getDeviceConfig().getCameraAlarm().getSchedTime();
            if (schedTime != null && schedTime.size() > 0) {
                schedTimeList.addAll(schedTime);
            }
        }

        // eventType 为 -1 时是新建的时间段，否则把编辑结果写回原时间段
        if (mEditSchedule.eventType == -1) {
            // setEditSchedule must have run first, or mEditSchedule is null here. A new schedule
            // gets eventType 0 before being appended. An existing one is copied into the original
            // object; if that object is an element of the cached list, schedTimeList holds the
            // same reference and so carries the edit.
            mEditSchedule.eventType = 0;
            schedTimeList.add(mEditSchedule);
        } else {
            mOriginalSchedule.copy(mEditSchedule);
        }
        CameraAlarm cameraAlarm = new CameraAlarm();
        cameraAlarm.setSchedTime(schedTimeList);


        HsDeviceConfig hsDeviceConfig = new HsDeviceConfig();
        hsDeviceConfig.setCameraAlarm(cameraAlarm);
        // Unlike the other camera alarm commits, this passes the schedule list to the
        // three-argument commitConfig.
        commitConfig(hsDeviceConfig, schedTimeList, null);
    }

    /**
     * Wraps a partial CameraAlarm in an otherwise empty HsDeviceConfig for the inherited
     * commitConfig.
     */
    private void commitCameraAlarm(CameraAlarm cameraAlarm) {
        HsDeviceConfig hsDeviceConfig = new HsDeviceConfig();
        hsDeviceConfig.setCameraAlarm(cameraAlarm);
        commitConfig(hsDeviceConfig);
    }

    /**
     * Gives the same answer as lightAlarmIsActive, with the arguments in the other order.
     */
    public boolean isLightAlarm(CameraAlarm cameraAlarm, int entryId) {
        if (cameraAlarm == null || cameraAlarm.getDetectionAlarm() == null) {
            return false;
        }

        for (int i = 0; i < cameraAlarm.getDetectionAlarm().size(); i++) {
            // The entry's lighting value is compared to 1. As in lightAlarmIsActive, a null value
            // counts as off.
            if (cameraAlarm.getDetectionAlarm().get(i).getMessagePushType() == entryId) {
                return cameraAlarm.getDetectionAlarm().get(i).getLightingAlarm() != null && cameraAlarm.getDetectionAlarm().get(i).getLightingAlarm() == 1;
            }
        }
        return false;
    }

    /**
     * 设置摄像机语言
     */
    private void setDeviceLanguageConfig(String language) {
        // Runs only after the device has accepted the new language. It updates the cache, then
        // commits just the language field in a CameraAlarm.
        if (getDeviceConfig() != null && getDeviceConfig().getCameraAlarm() != null) {
            getDeviceConfig().getCameraAlarm().setDevLanguage(language);
        }
        CameraAlarm cameraAlarm = new CameraAlarm();
        cameraAlarm.setDevLanguage(language);
        commitCameraAlarm(cameraAlarm);
    }

    public boolean supportLightAlarm(CameraAlarm cameraAlarm, int entryId) {
        if (cameraAlarm == null || cameraAlarm.getDetectionAlarm() == null) {
            return false;
        }

        for (int i = 0; i < cameraAlarm.getDetectionAlarm().size(); i++) {
            if (cameraAlarm.getDetectionAlarm().get(i).getMessagePushType() == entryId) {
                // Support is decided by whether the lighting field is present, whatever its value,
                // so a matched entry with lighting 0 is supported but off.
                return cameraAlarm.getDetectionAlarm().get(i).getLightingAlarm() != null;
            }
        }
        return false;
    }

    public void setAlarmLanguage(String deviceId, String language, String voiceId) {
        // Loading is shown on the calling thread and the request is made on a new thread. On
        // success, setDeviceLanguageConfig records and commits the language. On failure, loading
        // is dismissed and the error message is posted to the network error LiveData.
        showLoading();
        // language 用于配置语音的编码如 ko
        new Thread(() -> {
            HsDeviceRequest request = new HsDeviceRequest();
            request.setAlarmLanguage(deviceId, language, voiceId, new HsDeviceSettingCallback<EmptyParam>() {
                @Override
                public void onSuccess(EmptyParam emptyParam) {
                    setDeviceLanguageConfig(language);
                }

                @Override
                public void onFailed(String errorMessage) {
                    dismissLoading();
                    getMNetErrorMD().postValue(errorMessage);
                }
            });
        }).start();
    }


    public String getLanguageDec(Context context, String language) {
        // Null gives an empty string. Both "cn" and "zh" map to the Chinese label, and any code
        // not listed falls back to English.
        if (language == null) {
            return "";
        }

        switch (language) {
            case "ko":
                return context.getString(R.string.hs_language_ko);
            case "cn":
            case "zh":
                return context.getString(R.string.hs_language_zh);
            case "jp":
                return context.getString(R.string.hs_language_jp);
            case "es":
                return context.getString(R.string.hs_language_es);
            case "pl":
                return context.getString(R.string.hs_language_pl);
            case "pt":
                return context.getString(R.string.hs_language_pt);
            case "vi":
                return context.getString(R.string.hs_language_vi);
            default:
                return context.getString(R.string.hs_language_en);
        }
    }

}
