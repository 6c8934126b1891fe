package com.fenlenia.lsplat.btv.player.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One recorded segment in a record_search reply: start and end in milliseconds since the epoch,
 * and the recording type (alarm kind).
 */
public class RecordTimeBean {

    @SerializedName("start_time")
    private long startTime;
    @SerializedName("end_time")
    private long endTime;
    @SerializedName("file_type")
    private int fileType;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFileType() {
        return fileType;
    }
}
