/*
 * Device group record that can pass through an Android Parcel. writeToParcel writes the seven
 * fields in constructor order, and Creator reads them back in that same order, so the two must
 * change together.
 */
package com.hs.smart.bean.response

import android.os.Parcel
import android.os.Parcelable

data class DeviceGroup(
    val cate_id: String,
    var cate_name: String,
    var order_num: String,
    var device_num: Int,
    val device_ids: ArrayList<String>,
    var selected: Boolean = false,
    var areContentTheSame: Boolean = true
) : Parcelable {

    override fun describeContents() = 0

    /**
     * This write order is the parcel layout, and Creator must read in the identical order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cate_id)
        writeString(cate_name)
        writeString(order_num)
        writeInt(device_num)
        writeStringList(device_ids)
        // Booleans travel as ints, 1 for true and 0 for false, and reading treats any nonzero
        // value as true.
        writeInt((if (selected) 1 else 0))
        writeInt((if (areContentTheSame) 1 else 0))
    }

    class Creator : Parcelable.Creator<DeviceGroup> {
        /**
         * The !! asserts throw NullPointerException if a null string or list is read.
         */
        override fun createFromParcel(source: Parcel): DeviceGroup = DeviceGroup(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.createStringArrayList()!!,
            source.readInt() != 0,
            source.readInt() != 0
        )

        override fun newArray(size: Int): Array<DeviceGroup?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceGroup> = Creator()
    }
}
