/*
 * Holds the storage and motion-detection setting logic for one device: it fetches the device by id
 * and publishes the response through a LiveData, and turns each user change into a partial device
 * config. Each recording setter first writes the new value into the cached config from
 * getDeviceConfig when its nested objects exist, then builds a fresh HsDeviceConfig holding only
 * that one field and hands it to the inherited commitConfig. The detection setters do the same
 * only when a cached surveillanceSetup exists. Two static-style helpers turn a list of weekday
 * strings into a seven-character bit string and an "HH:mm" string into seconds.
 */
package com.xc.sv360.devicesetting.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hs.http.BVHttpResponse;
import com.hs.http.LongSeHttp;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.device.config.StorageSettings;
import com.hs.smart.bean.device.config.SurveillanceSetup;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class StorageSettingModel extends BaseSetConfigViewModel {

    //监听 从网络获取设备信息
    private MutableLiveData<BVHttpResponse> normalResponseLiveData = new MutableLiveData<>();

    /**
     * 获取请求数据
     */
    public LiveData<BVHttpResponse> getNormalResponseLiveData() {
        return normalResponseLiveData;
    }
    /**
     * 获取信息
     *
     * @param deviceId
     */
    public void getDeviceInfoData(final String deviceId,final String intention,boolean isLoad) {
        // isLoad is passed straight to getDeviceById; the answer reaches observers through
        // resumeWith below.
        LongSeHttp.INSTANCE.getDeviceById(deviceId,isLoad).await(new Continuation<BVHttpResponse<LongSeDevice>>() {
            @Override public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override public void resumeWith(Object o) {
                BVHttpResponse<LongSeDevice> response = (BVHttpResponse<LongSeDevice>) o;
                // Only on success (code 0) is msg replaced with intention, so an observer can tell
                // which request this answer belongs to; on any other code the server's msg is
                // kept.
                if (response.getCode() == 0) {
                    response.setMsg(intention);
                }
                normalResponseLiveData.setValue(response);
            }
        });
    }

    public static final String GET_INFO_NORMAL = "normal";
    public static final String GET_INFO_FORMAT = "format";
    /**
     * Returns "" for a null list, otherwise exactly seven characters, one per day string in the
     * fixed order below; for example ["0", "6"] gives "0000011", an empty list gives "0000000",
     * and duplicates or unknown strings change nothing because only contains is tested.
     */
    public static String getBinaryString(List<String> recordingDays) {
        StringBuilder builder = new StringBuilder();
        if (recordingDays == null) {
            return "";
        }
        //按 5、4、3、2、1、0、6 的顺序换算成二进制位
        if (recordingDays.contains("5")) {
            builder.append("1");
        } else {
            builder.append("0");
        }
        if (recordingDays.contains("4")) {
            builder.append("1");
        } else {
            builder.append("0");
        }

        if (recordingDays.contains("3")) {
            builder.append("1");
        } else {
            builder.append("0");
        }

        if (recordingDays.contains("2")) {
            builder.append("1");
        } else {
            builder.append("0");
        }
        if (recordingDays.contains("1")) {
            builder.append("1");
        } else {
            builder.append("0");
        }

        if (recordingDays.contains("0")) {
            builder.append("1");
        } else {
            builder.append("0");
        }
        if (recordingDays.contains("6")) {
            builder.append("1");
        } else {
            builder.append("0");
        }
        return builder.toString();
    }

    /**
     * start must be non-null; an empty string or one without a colon gives 0, and non-numeric hour
     * or minute parts throw NumberFormatException.
     */
    public int getSeconds(String start) {
        //00:00 00:00 00:00 00:00
        if (start.equals("")) {
            return 0;
        }
        if (start.contains(":")) {
            int seconds = 0;
            // Only the first two fields count, so "08:30" and "08:30:15" both give 8*3600 + 30*60
            // = 30600.
            int hourSeconds = Integer.parseInt(start.split(":")[0]) * 60 * 60;
            int minuteSeconds = Integer.parseInt(start.split(":")[1]) * 60;
            seconds = hourSeconds + minuteSeconds;
            return seconds;
        } else {
            return 0;
        }
    }
    /**
     * Maps true/false to recordingStatus 1/0; the cached config is only updated when config,
     * storage settings and recording settings all exist, but the partial commit below is sent
     * either way.
     */
    public void setRecordSwitch(boolean isOpen) {
        //设置录像开关
        if (getDeviceConfig() != null) {
            if (getDeviceConfig().getStorageSettings() != null) {
                if (getDeviceConfig().getStorageSettings().getRecordingSettings() != null) {
                    getDeviceConfig().getStorageSettings().getRecordingSettings().setRecordingStatus(isOpen ? 1 : 0);
                }
            }
        }

        // A new object rather than the cached one, so the committed config carries only
        // recordingStatus and leaves the other recording fields unset.
        StorageSettings storageSettings = new StorageSettings();
        StorageSettings.RecordingSettings recordingSettings = new StorageSettings.RecordingSettings();
        recordingSettings.setRecordingStatus(isOpen ? 1 : 0);
        storageSettings.setRecordingSettings(recordingSettings);
        commitRecordSetting(storageSettings);
    }
    /**
     * Same pattern as setRecordSwitch, carrying only videoRecordingType.
     */
    public void setRecordType(int type) {
        //设置录像类型
        if (getDeviceConfig() != null) {
            if (getDeviceConfig().getStorageSettings() != null) {
                if (getDeviceConfig().getStorageSettings().getRecordingSettings() != null) {
                    getDeviceConfig().getStorageSettings().getRecordingSettings().setVideoRecordingType(type);
                }
            }
        }

        StorageSettings storageSettings = new StorageSettings();
        StorageSettings.RecordingSettings recordingSettings = new StorageSettings.RecordingSettings();
        recordingSettings.setVideoRecordingType(type);
        storageSettings.setRecordingSettings(recordingSettings);
        commitRecordSetting(storageSettings);
    }
    public void setRecordSchedule(List<StorageSettings.RecordingSchedule> recordingScheduleList) {
        //设置录像计划
        if (getDeviceConfig() != null) {
            if (getDeviceConfig().getStorageSettings() != null) {
                if (getDeviceConfig().getStorageSettings().getRecordingSettings() != null) {
                    getDeviceConfig().getStorageSettings().getRecordingSettings().setRecordingSchedule(recordingScheduleList);
                }
            }
        }

        StorageSettings storageSettings = new StorageSettings();
        StorageSettings.RecordingSettings recordingSettings = new StorageSettings.RecordingSettings();
        // The same list instance goes into both the cached config and the committed object.
        recordingSettings.setRecordingSchedule(recordingScheduleList);

        storageSettings.setRecordingSettings(recordingSettings);
        commitRecordSetting(storageSettings);
    }
    /**
     * Unlike the recording setters, nothing is cached or committed when there is no config or no
     * surveillanceSetup.
     */
    public void setDetectionSchedule(List<StorageSettings.RecordingSchedule> recordingScheduleList) {
        //设置移动侦测的schedule
        if (getDeviceConfig() != null) {
            if (getDeviceConfig().surveillanceSetup != null) {
                getDeviceConfig().surveillanceSetup.setSurveillancePlan(recordingScheduleList);
                SurveillanceSetup surveillanceSetup = new SurveillanceSetup();
                // Reads the plan back from the cached setup, which is the list just stored, so the
                // commit holds only the surveillance plan.
                surveillanceSetup.setSurveillancePlan(getDeviceConfig().surveillanceSetup.getSurveillancePlan());
                HsDeviceConfig
                        config = new HsDeviceConfig();
                config.setSurveillanceSetup(surveillanceSetup);
                commitConfig(config);
            }
        }
    }
    /**
     * Same pattern as setDetectionSchedule, carrying only the plan type.
     */
    public void setDetectionMode(int mode) {
        //设置移动侦测的模式
        if (getDeviceConfig() != null) {
            if (getDeviceConfig().surveillanceSetup != null) {
                getDeviceConfig().surveillanceSetup.setSurveillancePlanType(mode);
                SurveillanceSetup surveillanceSetup = new SurveillanceSetup();
                surveillanceSetup.setSurveillancePlanType(getDeviceConfig().surveillanceSetup.getSurveillancePlanType());
                HsDeviceConfig
                        config = new HsDeviceConfig();
                config.setSurveillanceSetup(surveillanceSetup);
                commitConfig(config);
            }
        }
    }
    /**
     * Shared by the three recording setters: wraps the partial StorageSettings in an otherwise
     * empty HsDeviceConfig before commitConfig.
     */
    private void commitRecordSetting(StorageSettings storageSettings) {
        HsDeviceConfig hsDeviceConfig = new HsDeviceConfig();
        hsDeviceConfig.setStorageSettings(storageSettings);
        commitConfig(hsDeviceConfig);
    }
}
