package com.fenlenia.lsplat.hsplayer;

import java.util.Calendar;

/**
 * One recorded segment found by a playback search.
 */
public class TVideoFile {

    public Calendar startTime;
    public Calendar endTime;
    /**
     * The recording type (alarm kind) the device reported for the segment.
     */
    private int fileType;

    /**
     * Start in milliseconds since the epoch.
     */
    public long getStartTime() {
        return startTime.getTimeInMillis();
    }

    public long getEndTime() {
        return endTime.getTimeInMillis();
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
