/*
 * Bundles a list of HsCloudVideoInfo with an id for Parcel transport. The list goes out as a count
 * followed by each item, then the id, and reading must consume them in exactly that order.
 */
package com.hs.smart.bean.response

import android.os.Parcel
import android.os.Parcelable

data class HsCloudVideoInfoWrapper(
    val list: List<HsCloudVideoInfo>, var amId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        for (i in list) {
            i.writeToParcel(dest, flags)
        }
        dest.writeString(amId)
    }

    companion object CREATOR : Parcelable.Creator<HsCloudVideoInfoWrapper> {
        override fun createFromParcel(parcel: Parcel): HsCloudVideoInfoWrapper {
            return HsCloudVideoInfoWrapper(
                mutableListOf<HsCloudVideoInfo>().run {
                    // The count read here drives repeat, so an empty list writes 0 and reads back
                    // as an empty list.
                    val size = parcel.readInt()
                    repeat(size) {
                        this.add(HsCloudVideoInfo.createFromParcel(parcel))
                    }
                    this
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HsCloudVideoInfoWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
