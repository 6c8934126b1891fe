package com.hs.smart.db;

import android.content.Context;

import java.io.Serializable;

/**
 * One entry of the album lists: a local picture or video (DeviceMediaDBTable.DeviceMedia, media
 * type 409), a cloud picture (PicInfo, 408) or a day header (-1). Entries are passed between
 * pages as Serializable intent extras.
 */
public interface Media extends Serializable {

    /**
     * Milliseconds the lists are sorted by, newest first.
     */
    long timeForSort();

    String typeString(Context context);

    String fileName();

    int getMediaType();
}
