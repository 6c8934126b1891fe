/*
 * Adapts one video record to ICloudVideo and orders records newest first. Begin and end times are
 * "yyyy-MM-dd HH:mm:ss" strings, which the static getTime(String) parses on demand into epoch
 * milliseconds for compareTo and the millisecond getters. getTotalTimeForFiles parses both ends
 * itself and formats the difference with getTime(int). equals and hashCode rest on type, iotId,
 * fileName and eventId, and the record type picks a green or red colour.
 */
package com.hs.smart.bean.response;

import android.graphics.Color;

import com.hs.smart.interfaces.ICloudVideo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoInfo implements Comparable<VideoInfo>, ICloudVideo {
    public static final String SHAPE_DETECTION = "3";//物体检测
    public static final String FALL_DETECTION = "11015";//摔倒检测
    public static final String DOG_DETECTION = "11501";//狗
    public static final String CAT_DETECTION = "11500";//猫
    public static final String ADDX_BIRD_DETECTION = "bird";//鸟体检测

    public int type;
    public String iotId;
    public String fileName;
    public int fileSize;
    public int streamType;
    public int recordType;
    /**
     * Defaults to "-1" and is the value getAlarmType returns.
     */
    public String intelligentTypeList="-1";
    public String beginTime;

    //云录像的tag
    public String tags ="";

    public String endTime;
    public long dayTime;
    public String eventId;
    public String snapshotUrl;


    /**
     * Records are equal when they share the class, type, iotId, fileName and eventId. iotId is
     * compared with a direct equals call, so it must be non-null on this instance, while fileName
     * and eventId treat two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VideoInfo videoInfo = (VideoInfo) o;

        if (type != videoInfo.type) {
            return false;
        }
        if (!iotId.equals(videoInfo.iotId)) {
            return false;
        }
        if (fileName != null ? !fileName.equals(videoInfo.fileName) : videoInfo.fileName != null) {
            return false;
        }
        if (eventId != null) {
            return eventId.equals(videoInfo.eventId);
        } else return videoInfo.eventId == null;
    }

    /**
     * Uses the same four fields as equals and calls iotId.hashCode() directly, so iotId must be
     * non-null here too.
     */
    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + iotId.hashCode();
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        result = 31 * result + (eventId != null ? eventId.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(VideoInfo another) {
        // beginTime is parsed as "yyyy-MM-dd HH:mm:ss" text; a null or unparsable value counts as 0.
        long thisValue = this.getBeginTimeInMs();
        long anotherValue = another.getBeginTimeInMs();
        // Negating the ascending comparison puts later begin times first; begin times of 2000 ms
        // and 1000 ms give Long.compare = 1, negated to -1, so the 2000 ms record comes first.
        return Long.compare(thisValue, anotherValue) * (-1);
    }

    @Override
    public String toString() {
        // Prints every field except intelligentTypeList and tags.
        return "VideoInfo{" +
                "type=" + type +
                ", iotId='" + iotId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", streamType=" + streamType +
                ", recordType=" + recordType +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", dayTime=" + dayTime +
                ", eventId='" + eventId + '\'' +
                ", snapshotUrl='" + snapshotUrl + '\'' +
                '}';
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getBeginTime() {
        return beginTime;
    }

    @Override
    public long getBeginTimeInMs() {
        // Yields 0 when beginTime is null or does not parse, because getTime(String) catches the
        // failure.
        return getTime(getBeginTime());
    }

    @Override
    public long getEndTimeInMs() {
        return getTime(getEndTime());
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getRecordType() {
        return recordType;
    }

    @Override
    public String getTags() {
        return tags;
    }

    @Override
    public String getAlarmType() {
        return intelligentTypeList;
    }

    @Override
    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    @Override
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public int getColor() {
        // Record type 255 or 0 maps to green and any other value to red, the same rule
        // OwnCloudFileBean uses.
        if (getRecordType() == 255 || getRecordType() == 0) {
            return Color.GREEN;
        } else {
            return Color.RED;
        }
    }

    @Override
    public String getBeginTimeMinuteAndSeconds() {
        // Null yields an empty string. Otherwise beginTime must contain a space: split then
        // returns the "HH:mm:ss" part at index 1, and text without a space has no index 1, so the
        // lookup throws ArrayIndexOutOfBoundsException.
        if (beginTime == null) {
            return "";
        }
        String time = beginTime.split(" ")[1];
        return time;
    }

    @Override
    public String getTotalTimeForFiles() {
        Date beginTimeDate = null;
        Date endTimeDate = null;
        // A fresh formatter on each call, so both strings must follow "yyyy-MM-dd HH:mm:ss".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Both strings must parse; if either fails, its Date stays null and the getTime() call
            // in the subtraction below throws NullPointerException.
            beginTimeDate = simpleDateFormat.parse(beginTime);
            endTimeDate = simpleDateFormat.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The cast applies to the millisecond difference before the division, so the result is
        // whole seconds; 08:00:00 to 08:01:05 gives 65000 / 1000 = 65, formatted as "01:05".
        int totalTime = (int) (endTimeDate.getTime() - beginTimeDate.getTime())/1000;
        return getTime(totalTime);
    }

    @Override
    public String getId() {
        return eventId;
    }

    /**
     * Formats a seconds count as "mm:ss" below one hour and "hh:mm:ss" from 3600 up, padding each
     * part to two digits; e.g. 9 gives "00:09", 45 gives "00:45", 605 gives "10:05" and 3725 gives
     * "01:02:05".
     */
    public String getTime(int time) {
        if (time < 10) {
            return "00:0" + time;
        } else if (time < 60) {
            return "00:" + time;
        } else if (time < 3600) {
            int minute = time / 60;
            int second = time - minute * 60;
            if (minute < 10) {
                if (second < 10) {
                    return "0" + minute + ":0" + second;
                } else {
                    return "0" + minute + ":" + second;
                }
            } else {
                if (second < 10) {
                    return minute + ":0" + second;
                } else {
                    return minute + ":" + second;
                }
            }
        } else {
            // Takes hours first, then the minutes left after whole hours, then the remaining
            // seconds; 3725 = 1*3600 + 2*60 + 5.
            int hour = time / 3600;
            int minute = (time - hour * 3600) / 60;
            int second = (time - hour * 3600 - minute * 60);
            if (hour < 10) {
                if (minute < 10) {
                    if (second < 10) {
                        return "0" + hour + ":0" + minute + ":0" + second;
                    } else {
                        return "0" + hour + ":0" + minute + ":" + second;
                    }
                } else {
                    if (second < 10) {
                        return "0" + hour + ":" + minute + ":0" + second;
                    } else {
                        return "0" + hour + ":" + minute + ":" + second;
                    }
                }
            } else {
                if (minute < 10) {
                    if (second < 10) {
                        return hour + ":0" + minute + ":0" + second;
                    } else {
                        return hour + ":0" + minute + ":" + second;
                    }
                } else {
                    if (second < 10) {
                        return hour + ":" + minute + ":0" + second;
                    } else {
                        return hour + ":" + minute + ":" + second;
                    }
                }
            }


        }
    }

    /**
     * Overloads the instance getTime(int) by parameter type but does a different job: it parses
     * "yyyy-MM-dd HH:mm:ss" text in the default time zone into epoch milliseconds. Any exception,
     * including a null or non-matching string, is caught and 0 is returned.
     */
    public static long getTime(String time) {
        long times = 0;
        try {
            // A new formatter on each call, unlike the single static one PicInfo uses.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(time);
            times = date.getTime();
        } catch (Exception e) {
        }
        return times;
    }


}
