package com.hs.smart.interfaces;

/**
 * One recorded clip in the cloud or SD card video lists, whatever server or device it comes from.
 * Times in ms are epoch milliseconds.
 */
public interface ICloudVideo {

    String getFileName();

    void setFileName(String fileName);

    String getBeginTime();

    String getEndTime();

    long getBeginTimeInMs();

    long getEndTimeInMs();

    /**
     * The clip's type code as a number.
     */
    int getType();

    int getRecordType();

    String getAlarmType();

    String getTags();

    String getSnapshotUrl();

    /**
     * The begin time as shown in the lists, minutes and seconds.
     */
    String getBeginTimeMinuteAndSeconds();

    /**
     * The length of the clip as shown in the lists.
     */
    String getTotalTimeForFiles();

    /**
     * The colour the clip is drawn with on the time ruler.
     */
    int getColor();

    String getId();
}
