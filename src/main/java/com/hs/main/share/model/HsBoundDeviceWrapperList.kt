package com.hs.main.share.model

import android.os.Parcel
import android.os.Parcelable

class HsBoundDeviceWrapperList : ArrayList<HsBoundDeviceWrapper>, Parcelable {
    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads back exactly this one int, so the two sides must change together.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<HsBoundDeviceWrapperList> {
        override fun createFromParcel(parcel: Parcel): HsBoundDeviceWrapperList {
            parcel.readInt()
            // This always returns an empty list.
            return HsBoundDeviceWrapperList()
        }

        override fun newArray(size: Int): Array<HsBoundDeviceWrapperList?> {
            return arrayOfNulls(size)
        }
    }
}
