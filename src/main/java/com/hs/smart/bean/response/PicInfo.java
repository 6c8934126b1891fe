/*
 * Represents one device picture for the Media interface, with thumbnail and full-size URLs, ids,
 * an event type and upload times kept as text. timeForSort parses pictureTime with one static
 * "yyyy-MM-dd HH:mm:ss" formatter to build a sort key and falls back to 0. equals identifies a
 * picture by iotId, thumbUrl, pictureId, eventType and pictureTime, and hashCode uses the same
 * fields except eventType.
 */
package com.hs.smart.bean.response;

import android.content.Context;
import android.text.TextUtils;

import com.hs.smart.db.Media;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PicInfo implements Media {
    /**
     * A fixed serial version id, used by Java serialization when the class is serializable;
     * keeping it unchanged keeps earlier serialized instances readable.
     */
    private static final long serialVersionUID = -8108149349533017246L;
    public static final int MOTION_DETECTION = 1;
    private String iotId;
    private String thumbUrl;
    private String pictureUrl;
    private String pictureId;
    private String pictureTime;
    private String deviceName;
    private int source;
    private int eventType;
    private String pictureTimeUTC;
    /**
     * Static and built once, so every instance's timeForSort parses with this one formatter, in
     * the default time zone.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * @return 设备iotid
     */
    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    /**
     * @return 截图地址
     */
    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * @return 大图地址
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * @return 截图id
     */
    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    /**
     * @return 截图上传时间
     */
    public String getPictureTime() {
        return pictureTime;
    }

    public void setPictureTime(String pictureTime) {
        this.pictureTime = pictureTime;
    }

    /**
     * @return 截图来源
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * @return 截图上传的事件类型
     */
    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * @return 图片上传时间（UTC）
     */
    public String getPictureTimeUTC() {
        return pictureTimeUTC;
    }

    public void setPictureTimeUTC(String pictureTimeUTC) {
        this.pictureTimeUTC = pictureTimeUTC;
    }

    /**
     * @return 设备名称
     */
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public int getMediaType() {
        // Returns the fixed code 408 for every picture, whatever its fields.
        return 408;
    }

    @Override
    public long timeForSort() {
        // A null, empty or non-matching pictureTime yields 0, so such pictures all share the key
        // 0; a matching value gives epoch milliseconds.
        if (!TextUtils.isEmpty(pictureTime)) {
            try {
                // parse reads from the start of the text and ignores anything after a matching
                // prefix, so trailing characters do not cause a ParseException.
                Date date = simpleDateFormat.parse(pictureTime);
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException e) {
            }
        }
        return 0;
    }

    @Override
    public String typeString(Context context) {
        // Returns the fixed placeholder "--" and ignores the context.
        return "--";
    }

    @Override
    public String fileName() {
        // Always returns an empty string, so no picture exposes a file name through Media.
        return "";
    }

    /**
     * Two pictures are equal when iotId, thumbUrl, pictureId, eventType and pictureTime all match,
     * where null matches only null; pictureUrl, deviceName, source and pictureTimeUTC are not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a plain PicInfo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PicInfo picInfo = (PicInfo) o;

        if (iotId != null ? !iotId.equals(picInfo.iotId) : picInfo.iotId != null) {
            return false;
        }
        if (thumbUrl != null ? !thumbUrl.equals(picInfo.thumbUrl) : picInfo.thumbUrl != null) {
            return false;
        }
        if (pictureId != null ? !pictureId.equals(picInfo.pictureId) : picInfo.pictureId != null) {
            return false;
        }
        if (eventType != picInfo.eventType) {
            return false;
        }
        if (pictureTime != null) {
            return pictureTime.equals(picInfo.pictureTime);
        } else return picInfo.pictureTime == null;
    }

    /**
     * Combines the fields equals compares except eventType, with multiplier 31; pictures that
     * differ only in eventType share a hash code, which is still consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = iotId != null ? iotId.hashCode() : 0;
        result = 31 * result + (thumbUrl != null ? thumbUrl.hashCode() : 0);
        result = 31 * result + (pictureId != null ? pictureId.hashCode() : 0);
        result = 31 * result + (pictureTime != null ? pictureTime.hashCode() : 0);
        return result;
    }

    /**
     * A null-aware comparison: two nulls match, exactly one null does not, otherwise String.equals
     * decides.
     */
    private boolean stringIsSame(String a, String b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    /**
     * Prints every field except source.
     */
    @Override
    public String toString() {
        return "PicInfo{" +
                "iotId='" + iotId + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", pictureId='" + pictureId + '\'' +
                ", pictureTime='" + pictureTime + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", eventType=" + eventType +
                ", pictureTimeUTC='" + pictureTimeUTC + '\'' +
                '}';
    }
}
