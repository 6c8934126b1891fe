/*
 * An ArrayList of sharing entries that is Parcelable but carries none of its elements across a
 * Parcel.
 */
package com.hs.smart.bean.param

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class ShareDeviceParamList : ArrayList<ShareDeviceParam>(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is written; the elements are not parcelled.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ShareDeviceParamList> {
        override fun createFromParcel(parcel: Parcel): ShareDeviceParamList {
            // Reads the marker int so the parcel position stays aligned, and the returned list is
            // always empty.
            parcel.readInt()
            return ShareDeviceParamList()
        }

        override fun newArray(size: Int): Array<ShareDeviceParamList?> {
            return arrayOfNulls(size)
        }
    }

}
