package com.hs.smart.bean.device.config.aov;

import com.hs.smart.bean.device.config.StorageSettings;

import java.util.List;

/**
 * Timed sleep of a low-power device: isSupport 1 when the device has it, scheduledSleepEnable 1
 * on, and up to four sleep periods. Absent numbers stay null (and are not sent) but read as 0.
 */
public class ScheduledSleep {

    private Integer isSupport;
    private Integer scheduledSleepEnable;
    private List<StorageSettings.RecordingSchedule> sleepSchedule;

    public int getIsSupport() {
        if (isSupport == null) {
            return 0;
        }
        return isSupport;
    }

    public int getScheduledSleepEnable() {
        if (scheduledSleepEnable == null) {
            return 0;
        }
        return scheduledSleepEnable;
    }

    public void setScheduledSleepEnable(int scheduledSleepEnable) {
        this.scheduledSleepEnable = scheduledSleepEnable;
    }

    public List<StorageSettings.RecordingSchedule> getSleepSchedule() {
        return sleepSchedule;
    }

    public void setSleepSchedule(List<StorageSettings.RecordingSchedule> sleepSchedule) {
        this.sleepSchedule = sleepSchedule;
    }
}
