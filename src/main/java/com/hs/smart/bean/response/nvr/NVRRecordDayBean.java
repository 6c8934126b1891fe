package com.hs.smart.bean.response.nvr;

import java.io.Serializable;

/**
 * One time range of a day plan: seconds from midnight, and the record type (1 timed, 16
 * intelligent). A range with start and end 0 is empty.
 */
public class NVRRecordDayBean implements Serializable, Cloneable {
    private int recordType;
    private int startTime;
    private int endTime;

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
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

    @Override
    public NVRRecordDayBean clone() throws CloneNotSupportedException {
        return (NVRRecordDayBean) super.clone();
    }
}
