/*
 * Models one cloud alarm video entry for the ICloudVideo interface and for Parcel. Most setters
 * clear areContentTheSame, so a change after creation or unparceling shows up. Time strings hold
 * seconds, and the interface getters turn them into milliseconds or a duration text. Equality and
 * hashing rest on am_id alone.
 */
package com.hs.smart.bean.response

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.hs.smart.interfaces.ICloudVideo

class HsCloudVideoListItem() : Parcelable, ICloudVideo {
    /**
     * Setting any of these tracked fields, or calling setType, flips areContentTheSame to false.
     * ts_start_time, ts_end_time, is_read, selected and hour do not.
     */
    var am_id: String? = null
        set(value) {
            field = value
            areContentTheSame = false
        }
    var device_id: String? = null
        set(value) {
            field = value
            areContentTheSame = false
        }
    /**
     * Delegates to device_id, so it always reads the current value.
     */
    val deviceId by this::device_id


    var ts_start_time: String? = null
    var ts_end_time: String? = null
    var pic: String? = null
        set(value) {
            field = value
            areContentTheSame = false
        }
    var alarm_time: String? = null
        set(value) {
            field = value
            areContentTheSame = false
        }
    var alarmTimeFormat: String? = null
        set(value) {
            field = value
            areContentTheSame = false
        }
    private var type: String? = null

    var videoInfo: HsCloudVideoInfoWrapper? = null
        set(value) {
            field = value
            areContentTheSame = false
        }
    var is_read: String? = null
    var selected = false
    var have_videotape = 0
    val channel: Int = -1
    var hour: String? = null
    var checked: Boolean? = null
        set(value) {
            field = value
            areContentTheSame = false
        }

    /**
     * Starts true, and only the Parcel constructor can set it again, from the stored byte.
     */
    var areContentTheSame = true

    // Raw type string; getType() is taken by the ICloudVideo override returning Int
    fun getType_2(): String? {
        return this.type
    }

    fun setType(value: String?) {
        // The also block runs on the incoming value before it is assigned, so the flag is cleared
        // even when the value is unchanged or null.
        this.type = value.also {
            this.areContentTheSame = false
        }
    }

    /**
     * alarm_time "1700" gives 1700000 ms and null gives 0. Non-numeric text, or a value beyond the
     * Int range, throws NumberFormatException because nothing catches it here.
     */
    fun getAlarmTimeL(): Long {
        return (this.alarm_time?.toInt()?.times(1000L)) ?: 0L
    }

    /**
     * Only the exact string "1", which setRead writes, counts as read.
     */
    fun isRead(): Boolean {
        return is_read == "1"
    }

    fun setRead() {
        is_read = "1"
    }

    fun getAlarmTime(): Int {
        return alarm_time?.toInt() ?: 0
    }


    /**
     * Restores these four fields in write order. Every other field keeps its default, and the
     * trailing channel int is not read back.
     */
    constructor(parcel: Parcel) : this() {
        selected = parcel.readByte() != 0.toByte()
        have_videotape = parcel.readInt()
        hour = parcel.readString()
        areContentTheSame = parcel.readByte() != 0.toByte()
    }

    override fun getFileName(): String? {
        return this.videoInfo?.list?.firstOrNull()?.m3u8_address
    }

    override fun setFileName(fileName: String?) {
        //不能设置
    }

    override fun getBeginTime(): String? {
        alarm_time?.let {
            return it
        }
        return null
    }

    override fun getEndTime(): String? {
        alarm_time?.let {
            return it
        }
        return null
    }

    /**
     * Parses the raw type string, with null or unparseable text giving 0, the same as
     * getRecordType. getAlarmType returns the string itself.
     */
    override fun getType(): Int {
        return try {
            this.type?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    override fun getRecordType(): Int {
        return try {
            this.type?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    override fun getAlarmType(): String? {
        return type
    }

    override fun getSnapshotUrl(): String? {
        return pic
    }

    override fun getBeginTimeMinuteAndSeconds(): String? {
        return alarm_time
    }

    override fun getBeginTimeInMs(): Long {
        return try {
            // A missing or "0" start falls back to alarm_time: ts_start_time "0" with alarm_time
            // "120" gives 120000 ms. Parse failures give 0.
            val time = if (ts_start_time == null || ts_start_time == "0") {
                alarm_time
            } else {
                ts_start_time
            }
            (time?.toInt()?.times(1000L)) ?: 0L
        } catch (e: Exception) {
            0
        }
    }

    override fun getEndTimeInMs(): Long {
        return try {
            // A null, "0" or unparseable end time gives 0.
            ts_end_time?.takeIf { it != "0" }?.toInt()?.times(1000L) ?: 0
        } catch (e: Exception) {
            0
        }
    }

    override fun getTags(): String? {
        return null
    }

    override fun getColor(): Int {
        return Color.BLACK
    }

    override fun getTotalTimeForFiles(): String {
        // Begin 100 s and end 3825 s give 3725 s, so 01:02:05. A gap of 125 s gives 02:05 because
        // a zero hour is dropped. An end of 0 makes the difference negative.
        val seconds: Int = ((getEndTimeInMs() - getBeginTimeInMs()) / 1000).toInt()
        val h = seconds / 3600
        val m: Int = seconds % 3600 / 60
        val s: Int = seconds % 60
        return if (h > 0) {
            String.format("%02d:%02d:%02d", h, m, s)
        } else {
            String.format("%02d:%02d", m, s)
        }
    }


    override fun equals(other: Any?): Boolean {
        // Two items are equal when their am_id values match, whatever their other fields hold.
        return if (other != null && other is HsCloudVideoListItem) {
            return other.am_id == this.am_id
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return this.am_id?.hashCode() ?: super.hashCode()
    }


    override fun getId(): String? {
        return this.am_id
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeInt(have_videotape)
        parcel.writeString(hour)
        parcel.writeByte(if (areContentTheSame) 1 else 0)
        parcel.writeInt(channel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HsCloudVideoListItem> {
        override fun createFromParcel(parcel: Parcel): HsCloudVideoListItem {
            return HsCloudVideoListItem(parcel)
        }

        override fun newArray(size: Int): Array<HsCloudVideoListItem?> {
            return arrayOfNulls(size)
        }
    }
}
