/*
 * Carries one video's lens number and m3u8 address through a Parcel, writing the int then the
 * string and reading them back in that same order.
 */
package com.hs.smart.bean.response

import android.os.Parcel
import android.os.Parcelable

data class HsCloudVideoInfo(
    val cam_lens_id: Int, var m3u8_address: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cam_lens_id)
        dest.writeString(m3u8_address)
    }

    companion object CREATOR : Parcelable.Creator<HsCloudVideoInfo> {
        override fun createFromParcel(parcel: Parcel): HsCloudVideoInfo {
            return HsCloudVideoInfo(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HsCloudVideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
