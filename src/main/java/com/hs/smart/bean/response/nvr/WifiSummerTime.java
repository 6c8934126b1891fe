/*
 * Holds a daylight saving time configuration: a DST on/off flag, an offset plus a list of offsets,
 * and a start rule and an end rule, each given as month, week type, weekday, hour and minute.
 * Every field has a plain getter and setter with no range checks, so any int is accepted and kept
 * exactly as given. Nothing ties the fields to each other either. timeIsDst is not checked against
 * the rule fields, and the offset is not checked against the list. toString lists every field and
 * prints the offset array's elements.
 */
package com.hs.smart.bean.response.nvr;

import java.util.Arrays;

/**
 * 夏令时时间
 */
public class WifiSummerTime {

    /**
     * 是否为夏令时(0:否 1:是)
     */
    private int timeIsDst;
    /**
     * 时间日期的偏移;
     */
    private int timeOffset;
    /**
     * The setter stores the array reference and the getter returns that same reference, so a
     * caller changing the array afterwards changes what this object holds.
     */
    private int[] timeOffsetList;
    /**
     * Start of the DST period. No code here checks that the month, week type, weekday, hour or
     * minute fall in any range.
     */
    private int startMon;
    private int startWeekType;
    private int startWeekDay;
    private int startHour;
    private int startMin;
    /**
     * The end fields mirror the start fields one for one. Nothing checks that the end falls after
     * the start, and a rule that wraps past year end is stored the same way.
     */
    private int endMon;
    private int endWeekType;
    private int endWeekDay;
    private int endHour;
    private int endMin;

    public int getTimeIsDst() {
        return timeIsDst;
    }

    public void setTimeIsDst(int timeIsDst) {
        this.timeIsDst = timeIsDst;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    public int[] getTimeOffsetList() {
        return timeOffsetList;
    }

    public void setTimeOffsetList(int[] timeOffsetList) {
        this.timeOffsetList = timeOffsetList;
    }

    public int getStartMon() {
        return startMon;
    }

    public void setStartMon(int startMon) {
        this.startMon = startMon;
    }

    public int getStartWeekType() {
        return startWeekType;
    }

    public void setStartWeekType(int startWeekType) {
        this.startWeekType = startWeekType;
    }

    public int getStartWeekDay() {
        return startWeekDay;
    }

    public void setStartWeekDay(int startWeekDay) {
        this.startWeekDay = startWeekDay;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public int getEndMon() {
        return endMon;
    }

    public void setEndMon(int endMon) {
        this.endMon = endMon;
    }

    public int getEndWeekType() {
        return endWeekType;
    }

    public void setEndWeekType(int endWeekType) {
        this.endWeekType = endWeekType;
    }

    public int getEndWeekDay() {
        return endWeekDay;
    }

    public void setEndWeekDay(int endWeekDay) {
        this.endWeekDay = endWeekDay;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for an unset offset list instead of throwing, so toString
        // is usable before every setter has run.
        return "WifiSummerTime{" +
                "timeIsDst=" + timeIsDst +
                ", timeOffset=" + timeOffset +
                ", timeOffsetList=" + Arrays.toString(timeOffsetList) +
                ", startMon=" + startMon +
                ", startWeekType=" + startWeekType +
                ", startWeekDay=" + startWeekDay +
                ", startHour=" + startHour +
                ", startMin=" + startMin +
                ", endMon=" + endMon +
                ", endWeekType=" + endWeekType +
                ", endWeekDay=" + endWeekDay +
                ", endHour=" + endHour +
                ", endMin=" + endMin +
                '}';
    }
}
