package com.hs.smart.bean.device.config;

/**
 * Recording types a device supports, as bit positions of its supportedRecordingTypes mask
 * (bit 0 motion, bit 3 human, bit 4 car, bit 5 non-motor vehicle).
 */
public enum RecordFileType {
    MOTION_DETECTION(0),
    HUMAN_DETECTION(3),
    CAR_DETECTION(4),
    NON_MOTORIZED_VEHICLE(5);

    private final int position;

    RecordFileType(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
