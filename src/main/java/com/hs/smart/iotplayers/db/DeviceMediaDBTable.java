package com.hs.smart.iotplayers.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.hs.smart.base.BaseApplication;
import com.hs.smart.db.DBHelper;
import com.hs.smart.db.ImageExt;
import com.hs.smart.db.Media;
import com.hs.smart.db.SQLiteHelper;

import java.io.File;

/**
 * The local album table (device_media_table of SQLiteHelper): pictures and videos the app saved
 * from live view, playback, cloud downloads and QR codes, per user (identity id) and device.
 */
public class DeviceMediaDBTable {

    /**
     * Folder below the public Pictures folder that insertImageToAlbum copies pictures into.
     */
    private static final String ALBUM_FOLDER = "AcmeMedia";

    public static void insert(DeviceMedia media) {
        ContentValues values = new ContentValues();
        values.put("identity_id", media.identityId);
        values.put("iot_id", media.iotId);
        values.put("type", media.type);
        values.put("collect", media.collect);
        values.put("source", media.source);
        values.put("file_name", media.fileName);
        values.put("path", media.path);
        values.put("abs_path", media.absPath);
        values.put("event_type", media.eventType);
        values.put("user_time", media.time);
        DBHelper.getInstance().insert(SQLiteHelper.DEVICE_MEDIA_TABLE_NAME, values);
    }

    public static void delete(String fileName) {
        DBHelper.getInstance().delete(SQLiteHelper.DEVICE_MEDIA_TABLE_NAME, "file_name = ?", new String[]{fileName});
    }

    /**
     * Also shows a saved picture in the phone's gallery: the file is copied to Pictures/AcmeMedia.
     */
    public static void insertImageToAlbum(File file) {
        ImageExt.copyImageToAlbum(BaseApplication.getInstance(), file, file.getName(), ALBUM_FOLDER);
    }

    /**
     * The media of one device of one user, newest first, at most size rows from row offset on.
     */
    public static void query2(String identityId, String iotId, int size, int offset, DBHelper.QueryListener<DeviceMedia> listener) {
        String sql = "select * from " + SQLiteHelper.DEVICE_MEDIA_TABLE_NAME
                + " where identity_id = ? and iot_id = ? order by user_time desc limit ? offset ?";
        DBHelper.getInstance().query(sql, new String[]{identityId, iotId, String.valueOf(size), String.valueOf(offset)}, listener);
    }

    /**
     * All media, newest first, at most size rows from row offset on.
     */
    public static void query3(int size, int offset, DBHelper.QueryListener<DeviceMedia> listener) {
        String sql = "select * from " + SQLiteHelper.DEVICE_MEDIA_TABLE_NAME
                + " order by user_time desc limit ? offset ?";
        DBHelper.getInstance().query(sql, new String[]{String.valueOf(size), String.valueOf(offset)}, listener);
    }

    /**
     * The rows of a downloaded cloud video, found by its file name.
     */
    public static void queryCloudVideo(String fileName, DBHelper.QueryListener<DeviceMedia> listener) {
        String sql = "select * from " + SQLiteHelper.DEVICE_MEDIA_TABLE_NAME + " where file_name = ?";
        DBHelper.getInstance().query(sql, new String[]{fileName}, listener);
    }

    /**
     * One row of the table. Its media type is 409 in the album lists.
     */
    public static class DeviceMedia implements Media {

        private static final long serialVersionUID = 1L;

        private static final int TYPE_PICTURE = 0;
        private static final int TYPE_VIDEO = 1;

        // source: where in the app the file was made (bit flags)
        private static final int SOURCE_LIVE = 0x1;
        private static final int SOURCE_REPLAY = 0x2;
        private static final int SOURCE_CLOUD = 0x4;
        private static final int SOURCE_DEVICE_PAGE = 0x100;
        private static final int SOURCE_QRCODE = 0x200;

        // event_type: how the file was made
        private static final int EVENT_RECORD = 1;
        private static final int EVENT_TAKE_PHOTO = 2;

        private String identityId;
        private String iotId;
        private int type;
        private int collect;
        private int source;
        private String fileName;
        private String path;
        private String absPath;
        private int eventType;
        private long time;

        public DeviceMedia() {
        }

        private static DeviceMedia create(String identityId, String iotId, File file, int type, int source, int eventType) {
            DeviceMedia media = new DeviceMedia();
            media.identityId = identityId;
            media.iotId = iotId;
            media.type = type;
            media.source = source;
            media.eventType = eventType;
            media.fileName = file.getName();
            media.path = file.getPath();
            media.absPath = file.getAbsolutePath();
            media.time = System.currentTimeMillis();
            return media;
        }

        /**
         * A video recorded while playing (live or playback).
         */
        public static DeviceMedia livePlayRecordVideoFile(String identityId, String iotId, File file) {
            return create(identityId, iotId, file, TYPE_VIDEO, SOURCE_LIVE, EVENT_RECORD);
        }

        /**
         * A snapshot taken during SD card playback.
         */
        public static DeviceMedia replayPlayTakePhotoFile(String identityId, String iotId, File file) {
            return create(identityId, iotId, file, TYPE_PICTURE, SOURCE_REPLAY, EVENT_TAKE_PHOTO);
        }

        /**
         * A saved QR code picture of a device.
         */
        public static DeviceMedia deviceQrcodeTakePhotoFile(String identityId, String iotId, File file) {
            return create(identityId, iotId, file, TYPE_PICTURE, SOURCE_QRCODE, EVENT_TAKE_PHOTO);
        }

        /**
         * A picture saved from a device's player page, live or playback.
         */
        public static DeviceMedia playDevicePageImgFile(String identityId, String iotId, File file, boolean isLive) {
            return create(identityId, iotId, file, TYPE_PICTURE, SOURCE_DEVICE_PAGE | (isLive ? SOURCE_LIVE : SOURCE_REPLAY), EVENT_TAKE_PHOTO);
        }

        /**
         * A video frame picture saved from a device's player page, live or playback.
         */
        public static DeviceMedia playDeviceVideoPageImgFile(String identityId, String iotId, File file, boolean isLive) {
            return create(identityId, iotId, file, TYPE_PICTURE, SOURCE_DEVICE_PAGE | (isLive ? SOURCE_LIVE : SOURCE_REPLAY), EVENT_TAKE_PHOTO);
        }

        /**
         * A downloaded cloud or alarm video.
         */
        public static DeviceMedia cloudDownloadVideoFile(String identityId, String iotId, File file, int eventType) {
            return create(identityId, iotId, file, TYPE_VIDEO, SOURCE_CLOUD, eventType);
        }

        /**
         * Reads the cursor's current row, or returns null when its file no longer exists.
         */
        public static DeviceMedia readByDB(Cursor cursor) {
            DeviceMedia media = new DeviceMedia();
            media.identityId = cursor.getString(cursor.getColumnIndexOrThrow("identity_id"));
            media.iotId = cursor.getString(cursor.getColumnIndexOrThrow("iot_id"));
            media.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
            media.collect = cursor.getInt(cursor.getColumnIndexOrThrow("collect"));
            media.source = cursor.getInt(cursor.getColumnIndexOrThrow("source"));
            media.fileName = cursor.getString(cursor.getColumnIndexOrThrow("file_name"));
            media.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
            media.absPath = cursor.getString(cursor.getColumnIndexOrThrow("abs_path"));
            media.eventType = cursor.getInt(cursor.getColumnIndexOrThrow("event_type"));
            media.time = cursor.getLong(cursor.getColumnIndexOrThrow("user_time"));
            if (media.absPath == null || !new File(media.absPath).exists()) {
                return null;
            }
            return media;
        }

        public String getIotId() {
            return iotId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSource() {
            return source;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getPath() {
            return path;
        }

        public String getAbsPath() {
            return absPath;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public boolean isVideo() {
            return type == TYPE_VIDEO;
        }

        @Override
        public long timeForSort() {
            return time;
        }

        @Override
        public String typeString(Context context) {
            return context.getString(isVideo() ? com.hs.http.R.string.video : com.hs.http.R.string.screen_short);
        }

        @Override
        public String fileName() {
            return fileName;
        }

        @Override
        public int getMediaType() {
            return 409;
        }
    }
}
