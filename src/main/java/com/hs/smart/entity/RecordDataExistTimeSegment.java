package com.hs.smart.entity;

import com.fenlenia.lsplat.hsplayer.TVideoFile;
import com.hs.smart.interfaces.ICloudVideo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One stretch of recording drawn on the time bar: start and end in milliseconds and the record
 * type of the file, which picks the colour.
 */
public class RecordDataExistTimeSegment {
    private final long startTimeInMillisecond;
    private final long endTimeInMillisecond;
    private final int fileType;

    /**
     * A recording on the device's SD card.
     */
    public RecordDataExistTimeSegment(long startTimeInMillisecond, long endTimeInMillisecond, TVideoFile videoFile) {
        this.startTimeInMillisecond = startTimeInMillisecond;
        this.endTimeInMillisecond = endTimeInMillisecond;
        this.fileType = videoFile.getFileType();
    }

    /**
     * A cloud recording.
     */
    public RecordDataExistTimeSegment(long startTimeInMillisecond, long endTimeInMillisecond, ICloudVideo cloudVideo) {
        this.startTimeInMillisecond = startTimeInMillisecond;
        this.endTimeInMillisecond = endTimeInMillisecond;
        this.fileType = cloudVideo.getRecordType();
    }

    public long getStartTimeInMillisecond() {
        return startTimeInMillisecond;
    }

    public long getEndTimeInMillisecond() {
        return endTimeInMillisecond;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * Local midnight (in milliseconds) of every day this segment touches, from the start day to the
     * end day.
     */
    public List<Long> getCoverDateZeroOClockList() {
        List<Long> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(startTimeInMillisecond);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        do {
            days.add(day.getTimeInMillis());
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (day.getTimeInMillis() <= endTimeInMillisecond);
        return days;
    }
}
