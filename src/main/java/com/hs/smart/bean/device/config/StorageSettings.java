/*
 * Holds a device's recording configuration as nested beans. A StorageSettings wraps one
 * RecordingSettings, which carries a status, a type and a list of RecordingSchedule entries. The
 * status and type are boxed Integer fields that stay null until a setter runs, while their int
 * getters report null as 0, so callers always read a number.
 */
package com.hs.smart.bean.device.config;

import java.util.List;

public class StorageSettings {

    private RecordingSettings recordingSettings;

    public RecordingSettings getRecordingSettings() {
        return recordingSettings;
    }

    public void setRecordingSettings(RecordingSettings recordingSettings) {
        this.recordingSettings = recordingSettings;
    }

    public static class RecordingSettings{

        /**
         * Boxed so these can stay null; the getters below turn null into 0 instead of unboxing it.
         */
        private Integer recordingStatus;
        private Integer videoRecordingType;
        private List<RecordingSchedule> recordingSchedule;

        /**
         * Returning 0 on null avoids the NullPointerException that unboxing a null Integer would
         * throw, so a freshly built object reads 0.
         */
        public int getRecordingStatus() {
            if (recordingStatus == null)
                return 0;
            return recordingStatus;
        }

        public void setRecordingStatus(int recordingStatus) {
            this.recordingStatus = recordingStatus;
        }

        public int getVideoRecordingType() {
            if (videoRecordingType == null)
                return 0;
            return videoRecordingType;
        }

        public void setVideoRecordingType(int videoRecordingType) {
            this.videoRecordingType = videoRecordingType;
        }

        /**
         * May return null; unlike the two int getters, no default is applied here.
         */
        public List<RecordingSchedule> getRecordingSchedule() {
            return recordingSchedule;
        }

        public void setRecordingSchedule(List<RecordingSchedule> recordingSchedule) {
            this.recordingSchedule = recordingSchedule;
        }
    }

    public static class RecordingSchedule{
        /**
         * Plain ints default to 0, so a schedule entry whose setters never ran reads 0 for every
         * field.
         */
        private int weekDays;
        private int startTime;
        private int endTime;

        public int getWeekDays() {
            return weekDays;
        }

        public void setWeekDays(int weekDays) {
            this.weekDays = weekDays;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }
    }
}
