package com.hs.main.share.model

import android.os.Parcel
import android.os.Parcelable

class HsBoundDeviceWrapperList : ArrayList<HsBoundDeviceWrapper>, Parcelable {
    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads back this one int and then the elements, so the two sides must change together.
        parcel.writeInt(1)
        parcel.writeList(this)
    }

    companion object CREATOR : Parcelable.Creator<HsBoundDeviceWrapperList> {
        override fun createFromParcel(parcel: Parcel): HsBoundDeviceWrapperList {
            parcel.readInt()
            // The elements are read back in the order writeToParcel wrote them.
            val list = HsBoundDeviceWrapperList()
            parcel.readList(list, HsBoundDeviceWrapper::class.java.classLoader)
            return list
        }

        override fun newArray(size: Int): Array<HsBoundDeviceWrapperList?> {
            return arrayOfNulls(size)
        }
    }
}
