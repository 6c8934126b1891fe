/*
 * Carries one nullable integer across Android Parcel and Java serialization. The CREATOR must read
 * back exactly what writeToParcel writes, in the same order.
 */
package com.hs.smart.bean.device

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CloudStorageInfo(var can_claim_free_package: Int?): Parcelable, Serializable {
    companion object CREATOR : Parcelable.Creator<CloudStorageInfo> {
        override fun createFromParcel(parcel: Parcel): CloudStorageInfo {
            // The first readInt is the presence flag, and only a nonzero flag triggers the second
            // read. So null round-trips as one int, while 5 travels as 1 then 5.
            return CloudStorageInfo(
                can_claim_free_package = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CloudStorageInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the value; null is written as a single 0
        val value = can_claim_free_package
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(value)
        }
    }
}
