/*
 * Adapts one cloud recording entry to ICloudVideo so it can be handled like other cloud videos.
 * Start and end are kept as whole seconds in ts_start_time and ts_end_time. The interface methods
 * turn them into millisecond longs, plain number strings, an "HH:mm:ss" clock string and a
 * duration string. m3u8Address serves as the file name for getFileName and setFileName, and
 * record_type drives both getRecordType and the green or red colour.
 */
package com.hs.smart.bean.response;

import android.graphics.Color;
import android.text.TextUtils;

import com.hs.smart.interfaces.ICloudVideo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OwnCloudFileBean implements ICloudVideo {

    public String dcsm_id;
    public String bj_types;//报警类型
    public int sys_slot_time;//系统切片时间
    public int real_slot_time;//实际切片时间
    public int ts_start_time;//开始时间
    public int ts_end_time;//结束时间
    public int video_total_size;//视频文件大小
    public int video_total_time;//视频长度
    public String video_thumb;//缩略图
    public String m3u8Address;
    /**
     * Starts at 0, which getColor treats like 255 and maps to green.
     */
    public int record_type = 0;
    public String tags;

    public String getDcsm_id() {
        return dcsm_id;
    }

    public void setDcsm_id(String dcsm_id) {
        this.dcsm_id = dcsm_id;
    }

    public String getBj_types() {
        return bj_types;
    }

    public void setBj_types(String bj_types) {
        this.bj_types = bj_types;
    }

    public int getSys_slot_time() {
        return sys_slot_time;
    }

    public void setSys_slot_time(int sys_slot_time) {
        this.sys_slot_time = sys_slot_time;
    }

    public int getReal_slot_time() {
        return real_slot_time;
    }

    public void setReal_slot_time(int real_slot_time) {
        this.real_slot_time = real_slot_time;
    }

    public int getTs_start_time() {
        return ts_start_time;
    }

    public void setTs_start_time(int ts_start_time) {
        this.ts_start_time = ts_start_time;
    }

    public int getTs_end_time() {
        return ts_end_time;
    }

    public void setTs_end_time(int ts_end_time) {
        this.ts_end_time = ts_end_time;
    }

    public int getVideo_total_size() {
        return video_total_size;
    }

    public void setVideo_total_size(int video_total_size) {
        this.video_total_size = video_total_size;
    }

    public int getVideo_total_time() {
        return video_total_time;
    }

    public void setVideo_total_time(int video_total_time) {
        this.video_total_time = video_total_time;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public void setVideo_thumb(String video_thumb) {
        this.video_thumb = video_thumb;
    }

    public String getM3u8Address() {
        return m3u8Address;
    }

    public void setM3u8Address(String m3u8Address) {
        this.m3u8Address = m3u8Address;
    }

    /**
     * No matching getter sits beside this setter; getTags below returns the field through the
     * interface.
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    @Override
    public String getFileName() {
        return m3u8Address;
    }

    @Override
    public String getBeginTime() {
        // Gives the raw seconds as decimal text, e.g. 3600 becomes "3600", not a formatted time.
        return ts_start_time + "";
    }

    @Override
    public long getBeginTimeInMs() {
        // The 1000L literal makes the multiplication long, so large second counts do not wrap as
        // int; 90 seconds gives 90000 ms.
        return ts_start_time * 1000L;
    }

    @Override
    public long getEndTimeInMs() {
        return ts_end_time * 1000L;
    }

    @Override
    public String getEndTime() {
        return ts_end_time + "";
    }

    @Override
    public int getRecordType() {
        return record_type;
    }

    /**
     * Writes the same field as setRecord_type, so either name sets what getRecordType and getColor
     * read.
     */
    public void setRecordType(int record_type) {
        this.record_type = record_type;
    }

    @Override
    public String getTags() {
        return tags;
    }

    @Override
    public int getType() {
        // Returns the fixed code 1001 whatever the fields hold.
        return 1001;
    }

    @Override
    public String getAlarmType() {
        return bj_types;
    }

    @Override
    public String getSnapshotUrl() {
        return video_thumb;
    }

    @Override
    public void setFileName(String fileName) {
        m3u8Address = fileName;
    }

    @Override
    public String getBeginTimeMinuteAndSeconds() {
        // With a null format the helper uses "yyyy-MM-dd HH:mm:ss" in the default time zone;
        // taking the part after the space leaves "HH:mm:ss", e.g. "08:05:30".
        String beginTimeString = getDateToString(ts_start_time*1000L, null);
        return beginTimeString.split(" ")[1];
    }

    @Override
    public String getId() {
        return dcsm_id;
    }

    @Override
    public String getTotalTimeForFiles() {
        // The duration is end minus start in seconds; e.g. 4000 - 100 = 3900 is formatted as
        // "01:05:00".
        int total_time = ts_end_time - ts_start_time;
        return getTime(total_time);
    }

    /**
     * Splits seconds into hours, minutes and seconds and pads each to two digits; the hour part
     * appears only when at least one full hour is present, e.g. 125 gives "02:05" and 3725 gives
     * "01:02:05".
     */
    private String getTime(int waitTime) {
        int hour = waitTime / 3600;
        int hourTime = waitTime - (hour * 3600);
        int min = hourTime / 60;
        int minTime = hourTime - min * 60;
        if (hour > 0) {
            return fillZero(hour) + ":" + fillZero(min) + ":" + fillZero(minTime);
        } else {
            return fillZero(min) + ":" + fillZero(minTime);
        }
    }

    /**
     * Pads only single-digit values: 7 becomes "07", while 12 and 123 stay as they are.
     */
    private String fillZero(int val) {
        if (val < 10) return "0" + val;
        return "" + val;
    }

    private String getDateToString(long at, String format) {
        return simpleDateFormat(format, new Date(at));
    }

    /**
     * A null or empty format falls back to "yyyy-MM-dd HH:mm:ss"; a new formatter is built on each
     * call, so no formatter instance is shared between calls.
     */
    private String simpleDateFormat(String format, Date date) {
        SimpleDateFormat fmt = null;
        if (TextUtils.isEmpty(format))
            fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        else fmt = new SimpleDateFormat(format);
        return fmt.format(date);
    }

    @Override
    public int getColor() {
        // Record type 255 or 0 maps to green and any other value to red, so the default 0 of
        // record_type yields green.
        if (getRecordType() == 255 || getRecordType() == 0) {
            return Color.GREEN;
        } else {
            return Color.RED;
        }
    }

}
