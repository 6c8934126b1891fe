/*
 * Writes friend user IDs and a list of ShareDeviceParam entries into a Parcel and rebuilds them in
 * the same order. writeToParcel writes the ID list, then an entry count, then each entry through
 * ShareDeviceParam's own writer. createFromParcel reads them back in that order.
 */
package com.hs.smart.bean.param

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ShareDeviceByFriendIdParam(
        val friend_user_ids : List<String>,
        val device_list : List<ShareDeviceParam>
):Parcelable{

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(friend_user_ids)
        // The count tells the reader how many entries follow, because each entry is written inline
        // without a list wrapper.
        parcel.writeInt(device_list.size)
        device_list.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShareDeviceByFriendIdParam> {
        override fun createFromParcel(parcel: Parcel): ShareDeviceByFriendIdParam {
            val friendUserIds = parcel.createStringArrayList()
            val deviceListSize = parcel.readInt()
            val deviceList = ArrayList<ShareDeviceParam>(deviceListSize)
            for (i in 0 until deviceListSize) {
                deviceList.add(ShareDeviceParam.createFromParcel(parcel))
            }
            // The !! throws if the parcel held a null list at this position.
            return ShareDeviceByFriendIdParam(friendUserIds!!, deviceList)
        }

        override fun newArray(size: Int): Array<ShareDeviceByFriendIdParam?> {
            return arrayOfNulls(size)
        }
    }

}
