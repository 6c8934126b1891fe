/*
 * Holds a master user's nickname and mail as a Parcelable, written as two strings and read back by
 * CREATOR in the same order. HsFriendShareDeviceSimpleInfo embeds it by calling writeToParcel and
 * CREATOR.createFromParcel directly on its own parcel, with no marker of its own.
 */
package com.hs.smart.bean.response.share

import android.os.Parcel
import android.os.Parcelable

data class HsShareDeviceMasterInfo(
    val nick_name: String,
    val mail: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nick_name)
        parcel.writeString(mail)
    }

    companion object CREATOR : Parcelable.Creator<HsShareDeviceMasterInfo> {
        override fun createFromParcel(parcel: Parcel): HsShareDeviceMasterInfo {
            return HsShareDeviceMasterInfo(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HsShareDeviceMasterInfo?> {
            return arrayOfNulls(size)
        }
    }
}
