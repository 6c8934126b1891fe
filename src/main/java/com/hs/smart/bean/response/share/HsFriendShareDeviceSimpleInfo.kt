/*
 * Carries one device that a friend has shared, as a Parcelable that also serves share-device
 * adapter code through IShareDeviceAdapterItem. The adapter getters answer from device_id,
 * device_name and icon, and give fixed values for permissions, utr id, dr id and channel.
 * writeToParcel writes the fields in a fixed order, and CREATOR must read them back in exactly
 * that order, so both sides change together.
 */
package com.hs.smart.bean.response.share

import android.os.Parcel
import android.os.Parcelable

import com.hs.smart.interfaces.IShareDeviceAdapterItem

data class HsFriendShareDeviceSimpleInfo(
    val device_id: String,
    val device_name: String,
    val icon: String,
    val master_user_info: HsShareDeviceMasterInfo?,
    val utr_ids: List<String>
) : Parcelable, IShareDeviceAdapterItem {

    override fun getDeviceName(): String {
        return device_name
    }

    override fun getDeviceIcon(): String {
        return icon
    }

    override fun getSupportPermission(): List<String> {
        return emptyList()
    }

    override fun getSelectedPermissionList(): List<String> {
        return emptyList()
    }

    override fun getDeviceId(): String {
        return device_id
    }

    /**
     * Returns device_id as well, so getDeviceId and getIotId always give the same value.
     */
    override fun getIotId(): String {
        return device_id
    }

    /**
     * Always returns an empty string, not an entry from utr_ids.
     */
    override fun getUtrId(): String {
        return ""
    }

    override fun getDrId(): String {
        return ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getChannelNo(): Int {
        return -1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(device_id)
        parcel.writeString(device_name)
        parcel.writeString(icon)
        // Writes 0 for a missing master and 1 for a present one. createFromParcel reads this int
        // first and calls HsShareDeviceMasterInfo.CREATOR only when it is nonzero, which keeps
        // both sides aligned on the same parcel.
        if (master_user_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            master_user_info.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(utr_ids)
    }

    companion object CREATOR : Parcelable.Creator<HsFriendShareDeviceSimpleInfo> {
        override fun createFromParcel(parcel: Parcel): HsFriendShareDeviceSimpleInfo {
            // Each !! throws NullPointerException if a string or list reads back null, so all
            // fields except master_user_info must be non-null in the parcel.
            return HsFriendShareDeviceSimpleInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else HsShareDeviceMasterInfo.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<HsFriendShareDeviceSimpleInfo?> {
            return arrayOfNulls(size)
        }
    }
}
