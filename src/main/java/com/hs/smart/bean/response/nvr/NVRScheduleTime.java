/*
 * Read-only pairing of a weekday number with that day's time ranges.
 */
package com.hs.smart.bean.response.nvr;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The time ranges of one weekday.
 */
public class NVRScheduleTime implements Serializable {
    private int weekDay;
    private ArrayList<NVRRecordDayBean> oneDay;

    public int getWeekDay() {
        return weekDay;
    }

    /**
     * Returns the stored list itself, so edits through it change this plan.
     */
    public ArrayList<NVRRecordDayBean> getOneDay() {
        return oneDay;
    }
}
