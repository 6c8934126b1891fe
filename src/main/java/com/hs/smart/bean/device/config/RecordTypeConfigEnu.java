package com.hs.smart.bean.device.config;

/**
 * Values of videoRecordingType: all-day, scheduled or event recording.
 */
public enum RecordTypeConfigEnu {
    ALLDAY_RECORD(0),
    TIME_RECORD(1),
    EVENT_RECORD(2);

    private final int value;

    RecordTypeConfigEnu(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
