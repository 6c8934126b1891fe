/*
 * Parcels one device-sharing entry as two strings, an int and a string list. createFromParcel must
 * read the fields in exactly the order writeToParcel writes them. ShareDeviceByFriendIdParam calls
 * these two methods directly to nest entries inside its own parcel.
 */
package com.hs.smart.bean.param

import android.os.Parcel
import android.os.Parcelable

data class ShareDeviceParam(
        val dr_id: String,
        val device_id: String,
        val channel: Int,
        val permission: List<String>
):Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dr_id)
        parcel.writeString(device_id)
        parcel.writeInt(channel)
        parcel.writeStringList(permission)
    }
    companion object CREATOR : Parcelable.Creator<ShareDeviceParam> {
        override fun createFromParcel(parcel: Parcel): ShareDeviceParam {
            // Each !! throws if the parcel holds a null at that position.
            return ShareDeviceParam(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ShareDeviceParam?> {
            return arrayOfNulls(size)
        }
    }
}
