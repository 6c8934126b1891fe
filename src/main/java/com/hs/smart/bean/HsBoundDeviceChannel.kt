/*
 * Holds one bound device channel as it arrives, and hands it to share-device lists through
 * IShareDeviceAdapterItem, where null fields become empty strings, empty lists or -1. It also
 * moves between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * read and write all thirteen fields in the same order, and CREATOR is what Android calls to
 * rebuild an instance.
 */
package com.hs.smart.bean

import android.os.Parcel
import android.os.Parcelable

import com.hs.smart.interfaces.IShareDeviceAdapterItem

data class HsBoundDeviceChannel(
        var dc_id: String? = null,
        var dr_id: String? = null,
        var user_id: String? = null,
        var device_id: String? = null,
        var iot_id: String? = null,
        var channel: Int? = null,
        var channel_name: String? = null,
        val channel_only_name: String? = null,
        var permission: List<String>? = null,
        var icon: String? = null,
        var share_num: Int? = null,
        var is_limit: Int = 0,
        var device_status: Int = 2,
) : IShareDeviceAdapterItem, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. A nullable Int arrives as a
     * flag int, followed by the value only when the flag is nonzero: channel 3 comes in as 1 then
     * 3, and a null channel as a lone 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
                    .let { if (it == 0) null else parcel.readInt() },
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readInt()
                    .let { if (it == 0) null else parcel.readInt() },
            parcel.readInt(),
            parcel.readInt()
    )

    /**
     * Only the value 1 counts as limited, so the default 0 and any other value give false.
     */
    fun isLimit(): Boolean {
        return is_limit == 1
    }

    override fun getSupportPermission(): List<String> {
        return permission ?: emptyList()
    }

    override fun getDeviceName(): String {
        return channel_name ?: ""
    }

    override fun getDeviceIcon(): String {
        return icon ?: ""
    }

    /**
     * Returns the same list as getSupportPermission, so both permission views always match.
     */
    override fun getSelectedPermissionList(): List<String> {
        return permission ?: emptyList()
    }

    override fun getDeviceId(): String {
        return device_id ?: ""
    }

    override fun getIotId(): String {
        return iot_id ?: ""
    }

    /**
     * This bean holds no such id, so callers always get an empty string.
     */
    override fun getUtrId(): String {
        return ""
    }

    override fun getDrId(): String {
        return dr_id ?: ""
    }

    /**
     * The result is never null, because a null channel is reported as -1.
     */
    override fun getChannelNo(): Int {
        return channel ?: -1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dc_id)
        parcel.writeString(dr_id)
        parcel.writeString(user_id)
        parcel.writeString(device_id)
        parcel.writeString(iot_id)
        // Writes a 0 flag for null, or 1 followed by the value, so the constructor can restore
        // null rather than 0.
        if (channel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(channel!!)
        }
        parcel.writeString(channel_name)
        parcel.writeString(channel_only_name)
        // Pairs with createStringArrayList in the constructor, so a null permission list comes
        // back as null rather than empty.
        parcel.writeStringList(permission)
        parcel.writeString(icon)
        if (share_num == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(share_num!!)
        }
        // These two are written bare, with no flag, because their non-null types and defaults mean
        // they always hold a value.
        parcel.writeInt(is_limit)
        parcel.writeInt(device_status)
    }

    companion object CREATOR : Parcelable.Creator<HsBoundDeviceChannel> {
        override fun createFromParcel(parcel: Parcel): HsBoundDeviceChannel {
            return HsBoundDeviceChannel(parcel)
        }

        override fun newArray(size: Int): Array<HsBoundDeviceChannel?> {
            return arrayOfNulls(size)
        }
    }
}
