/*
 * Holds one device's sharing state (id, channel, current and maximum share counts, and the friends
 * it is shared with) and flattens it into a Parcel. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order. The friend list is written as a count followed by each friend's
 * own parcel form.
 */
package com.hs.smart.bean.response.share

import android.os.Parcel
import android.os.Parcelable

data class HsDeviceShareDetail(val device_id:String, val channel:Int, var share_num:Int, val max_share_num:Int, val friend_list:List<HsFriendOfSharingDevice>): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(device_id)
            writeInt(channel)
            writeInt(share_num)
            writeInt(max_share_num)
            // The count tells the reader how many friend records follow. For an empty list only 0
            // is written, and the reader builds an empty list.
            writeInt(friend_list.size)
            for (friend in friend_list){
                friend.writeToParcel(dest, flags)
            }
        }
    }
    companion object CREATOR: Parcelable.Creator<HsDeviceShareDetail> {
        override fun createFromParcel(parcel: Parcel): HsDeviceShareDetail? {
            parcel.readString()!!.let {itDeviceId->
                parcel.readInt().let { itChannel ->
                    parcel.readInt().let { itShareNum ->
                        parcel.readInt().let { itMaxNum ->
                            parcel.readInt().let { itSize ->
                                val list = ArrayList<HsFriendOfSharingDevice>(itSize)
                                for (index in 0 until itSize){
                                    // Each friend is read with its own creator, consuming exactly
                                    // the bytes that friend.writeToParcel wrote.
                                    list.add(HsFriendOfSharingDevice.CREATOR.createFromParcel(parcel))
                                }
                                return HsDeviceShareDetail(itDeviceId, itChannel, itShareNum, itMaxNum, list)
                            }
                        }
                    }
                }
            }
        }

        override fun newArray(size: Int): Array<HsDeviceShareDetail?> {
            return arrayOfNulls(size)
        }
    }
}
