/*
 * Holds one user that devices are shared with: ids, name, avatar, mail, two counts and an optional
 * list of utr ids, passed between components as a Parcelable. writeToParcel and CREATOR mirror
 * each other field by field, so any reordering must happen in both.
 */
package com.hs.smart.bean.response.share

import android.os.Parcel
import android.os.Parcelable

data class HsShareUser(
    val user_id: String,
    val nick_name: String,
    val avatar_url: String,
    val mail: String,
    val share_channel_count: Int,
    val share_permission_count: Int,
    val utr_ids: List<String>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_id)
        parcel.writeString(nick_name)
        parcel.writeString(avatar_url)
        parcel.writeString(mail)
        parcel.writeInt(share_channel_count)
        parcel.writeInt(share_permission_count)
        // writeStringList writes a -1 length for a null list, and createStringArrayList returns
        // null for it. A null utr_ids therefore survives the round trip, unlike the non-null list
        // in HsFriendShareDeviceSimpleInfo.
        parcel.writeStringList(utr_ids)
    }

    companion object CREATOR : Parcelable.Creator<HsShareUser> {
        override fun createFromParcel(parcel: Parcel): HsShareUser {
            // The four strings are read with !!, so a null string in the parcel throws
            // NullPointerException here.
            return HsShareUser(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<HsShareUser?> {
            return arrayOfNulls(size)
        }
    }
}
