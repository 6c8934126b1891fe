package com.hs.smart.bean.response.nvr;

import java.util.List;

/**
 * Record plan of one NVR channel: the ranges of each weekday.
 */
public class NVRRecordPlanBean {
    private List<NVRScheduleTime> schedTime;

    public List<NVRScheduleTime> getSchedTime() {
        return schedTime;
    }
}
