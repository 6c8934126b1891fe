/*
 * Top-level device configuration that gathers every section into one object: user permissions,
 * surveillance setup, camera settings, general functions, message push, two alarm configs,
 * intelligent detection, storage, low-power data, email, hub light, speaker and network info. Most
 * fields are public and can be read directly; only the two alarm fields are private, reachable
 * through their accessors. It holds no logic, so any section not present stays null and callers
 * must check before use.
 */
package com.hs.smart.bean.device.config;

import com.hs.smart.bean.device.HsEmailSetting;
import com.hs.smart.bean.device.HsSmartHubLightStatus;
import com.hs.smart.bean.device.HsSmartHubSpeakerConfig;
import com.hs.smart.bean.device.HsSmartHubStorage;
import com.hs.smart.bean.device.HsSmartNetworkInfo;
import com.hs.smart.bean.device.config.aov.LowPowerDevice;

import java.util.List;

public class HsDeviceConfig {

    /**
     * Each list field may be null or empty; the getters return the stored list itself.
     */
    public List<UserPermissions> userPermissions;
    public SurveillanceSetup surveillanceSetup;
    public CameraSettings cameraSettings;
    public GeneralFunctions generalFunctions;


    public MessagePush messagePush;
    /**
     * cameraAlarm and localAlarm share the CameraAlarm type, so the same helpers such as
     * soundAlarm work on either.
     */
    private CameraAlarm cameraAlarm;
    private CameraAlarm localAlarm;
    public List<IntelligentDetection> intelligentDetection;

    public StorageSettings storageSettings;
    /**
     * These sections have no accessors here and are used through the public fields.
     */
    public HsSmartHubStorage storageStatus;
    public LowPowerDevice lowPowerDevice;

    public HsEmailSetting emailSetting;

    public HsSmartHubLightStatus lightStatus;
    public HsSmartHubSpeakerConfig speaker;
    public HsSmartNetworkInfo networkInfo;


    /**
     * surveillanceSetup has only this setter; reads go through the public field.
     */
    public void setSurveillanceSetup(SurveillanceSetup surveillanceSetup) {
        this.surveillanceSetup = surveillanceSetup;
    }

    public CameraAlarm getLocalAlarm() {
        return localAlarm;
    }

    public void setLocalAlarm(CameraAlarm localAlarm) {
        this.localAlarm = localAlarm;
    }

    public MessagePush getMessagePush() {
        return messagePush;
    }

    public void setMessagePush(MessagePush messagePush) {
        this.messagePush = messagePush;
    }

    public CameraAlarm getCameraAlarm() {
        return cameraAlarm;
    }

    public void setCameraAlarm(CameraAlarm cameraAlarm) {
        this.cameraAlarm = cameraAlarm;
    }

    public List<IntelligentDetection> getIntelligentDetection() {
        return intelligentDetection;
    }

    public void setIntelligentDetection(List<IntelligentDetection> intelligentDetection) {
        this.intelligentDetection = intelligentDetection;
    }

    public StorageSettings getStorageSettings() {
        return storageSettings;
    }

    public void setStorageSettings(StorageSettings storageSettings) {
        this.storageSettings = storageSettings;
    }

    public CameraSettings getCameraSettings() {
        return cameraSettings;
    }

    public void setCameraSettings(CameraSettings cameraSettings) {
        this.cameraSettings = cameraSettings;
    }

    public GeneralFunctions getGeneralFunctions() {
        return generalFunctions;
    }

    public void setGeneralFunctions(GeneralFunctions generalFunctions) {
        this.generalFunctions = generalFunctions;
    }

    public List<UserPermissions> getUserPermissions() {
        return userPermissions;
    }

    public void setUserPermissions(List<UserPermissions> userPermissions) {
        this.userPermissions = userPermissions;
    }

    public LowPowerDevice getLowPowerDevice() {
        return lowPowerDevice;
    }

    public void setLowPowerDevice(LowPowerDevice lowPowerDevice) {
        this.lowPowerDevice = lowPowerDevice;
    }
}
