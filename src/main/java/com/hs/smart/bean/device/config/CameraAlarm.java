/*
 * Alarm configuration for a camera: an overall alarm switch, per-event detection alarm entries,
 * sound lists, a schedule and a language. Several getters turn an absent field into 0 while an
 * Original twin returns the raw value, so callers can tell a missing field from an explicit 0.
 * soundAlarm and isEventMerging both treat a list of exactly one entry whose push type equals
 * SDK_ALARM_EVENT_ALL as merged mode; soundAlarm then reads that entry's flag instead of the
 * top-level switch.
 */
package com.hs.smart.bean.device.config;

import com.hs.smart.bean.device.SchedTimeBean;

import java.util.List;

public class CameraAlarm {

    /**
     * Null means the field was absent; setCameraAlarmEnable takes an int, so once set the value
     * can't return to null through the setter.
     */
    private Integer cameraAlarmEnable = null;
    private Integer alarmEnable = null;
    private List<DetcetionAlarm> detectionAlarm;
    private String[] alarmSounds;
    private String[] customAlarmSounds;

    private List<SchedTimeBean> schedTime;
    private String devLanguage;

    public Integer getAlarmEnable() {
        return alarmEnable;
    }

    public void setAlarmEnable(Integer alarmEnable) {
        this.alarmEnable = alarmEnable;
    }

    public List<SchedTimeBean> getSchedTime() {
        return schedTime;
    }

    public void setSchedTime(List<SchedTimeBean> schedTime) {
        this.schedTime = schedTime;
    }

    /**
     * 没有这个字段时当做0
     */
    public Integer getCameraAlarmEnable() {
        return cameraAlarmEnable == null ? 0 : cameraAlarmEnable;
    }

    /**
     * 得到是不是有开启声音报警
     */
    public boolean soundAlarm() {
        // Example: one entry with push type equal to SDK_ALARM_EVENT_ALL and isSoundAlarm 1 gives
        // true even when cameraAlarmEnable is 0; with two entries the list is ignored.
        if (detectionAlarm != null && detectionAlarm.size() == 1
                && detectionAlarm.get(0).getMessagePushType()==IntelligentDetectionType.SDK_ALARM_EVENT_ALL.getValue()) {
            return detectionAlarm.get(0).getIsSoundAlarm() == 1;
        }
        // Reached when the list is null, its size isn't 1, or the single entry has another push
        // type; a null switch counts as off.
        return cameraAlarmEnable != null && cameraAlarmEnable == 1;
    }

    public void setDevLanguage(String devLanguage) {
        this.devLanguage = devLanguage;
    }

    public String getDevLanguage() {
        return devLanguage;
    }

    /**
     * 原返回值
     */
    public Integer getCameraAlarmEnableOriginal() {
        return cameraAlarmEnable;
    }

    public void setCameraAlarmEnable(int cameraAlarmEnable) {
        this.cameraAlarmEnable = cameraAlarmEnable;
    }

    public List<DetcetionAlarm> getDetectionAlarm() {
        return detectionAlarm;
    }

    public void setDetectionAlarm(List<DetcetionAlarm> detectionAlarm) {
        this.detectionAlarm = detectionAlarm;
    }

    public String[] getAlarmSounds() {
        return alarmSounds;
    }

    public void setAlarmSounds(String[] alarmSounds) {
        this.alarmSounds = alarmSounds;
    }

    public String[] getCustomAlarmSounds() {
        return customAlarmSounds;
    }

    public void setCustomAlarmSounds(String[] customAlarmSounds) {
        this.customAlarmSounds = customAlarmSounds;
    }

    public boolean isEventMerging() {
        // Returns true only for a one-entry list whose push type, with null read as 0, equals
        // SDK_ALARM_EVENT_ALL; null and empty lists give false.
        return detectionAlarm != null && !detectionAlarm.isEmpty() && detectionAlarm.size() == 1 &&
                detectionAlarm.get(0).getMessagePushType() == IntelligentDetectionType.SDK_ALARM_EVENT_ALL.getValue();
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing CameraAlarm and code must
     * create it as cameraAlarm.new DetcetionAlarm(). Integer fields stay null until set, and
     * setters taking int can't clear them back to null.
     */
    public class DetcetionAlarm {

        private Integer eventType;
        private Integer enableSoundAlarm;
        private Integer messagePushType;
        private Integer isSoundAlarm;
        private Integer lightingAlarm;
        private Integer alarmSoundType;
        private Integer linkageAlarmSound;
        private Integer alarmSoundCount;

        public Integer getEventType() {
            return eventType;
        }

        public void setEventType(Integer eventType) {
            this.eventType = eventType;
        }

        public Integer getEnableSoundAlarm() {
            return enableSoundAlarm;
        }

        public void setEnableSoundAlarm(Integer enableSoundAlarm) {
            this.enableSoundAlarm = enableSoundAlarm;
        }

        /**
         * 没有这个字段时当做0
         */
        public Integer getMessagePushType() {
            return messagePushType == null ? 0 : messagePushType;
        }

        /**
         * 原返回值
         */
        public Integer getMessagePushTypeOriginal() {
            return messagePushType;
        }

        public void setMessagePushType(int messagePushType) {
            this.messagePushType = messagePushType;
        }

        /**
         * 没有这个字段时当做0
         */
        public Integer getIsSoundAlarm() {
            return isSoundAlarm == null ? 0 : isSoundAlarm;
        }

        public Integer getIsSoundAlarmOriginal() {
            return isSoundAlarm;
        }

        public void setIsSoundAlarm(int isSoundAlarm) {
            this.isSoundAlarm = isSoundAlarm;
        }

        public Integer getLightingAlarm() {
            return lightingAlarm;
        }

        public void setLightingAlarm(int lightingAlarm) {
            this.lightingAlarm = lightingAlarm;
        }

        public Integer getAlarmSoundType() {
            // Like the other zero-defaulting getters, a null type reads as 0;
            // getAlarmSoundTypeOriginal shows the null.
            return alarmSoundType == null ? 0 : alarmSoundType;
        }

        public Integer getAlarmSoundTypeOriginal() {
            return alarmSoundType;
        }

        public void setAlarmSoundType(int alarmSoundType) {
            this.alarmSoundType = alarmSoundType;
        }

        public Integer getLinkageAlarmSound() {
            return linkageAlarmSound == null ? 0 : linkageAlarmSound;
        }

        public Integer getLinkageAlarmSoundOriginal() {
            return linkageAlarmSound;
        }

        public void setLinkageAlarmSound(int linkageAlarmSound) {
            this.linkageAlarmSound = linkageAlarmSound;
        }

        public Integer getAlarmSoundCount() {
            // Unlike the sound type and linkage getters, this returns null when the field is
            // absent.
            return alarmSoundCount;
        }

        public void setAlarmSoundCount(int alarmSoundCount) {
            this.alarmSoundCount = alarmSoundCount;
        }
    }
}
