/*
 * Wraps one nullable surveillance setup parameter so it can pass through an Android Parcel or Java
 * serialization. CREATOR rebuilds it through the Parcel constructor.
 */
package com.hs.smart.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class LongSeDeviceShadow(
    var surveillanceSetup: EnableSurveillanceSetupParam?
    ): Parcelable,Serializable{

    /**
     * This must read back exactly the one Parcelable that writeToParcel writes. The class loader
     * lets the nested type be found while unparcelling.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable(EnableSurveillanceSetupParam::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(surveillanceSetup, flags)
    }

    override fun describeContents(): Int {
        // 0 means the contents hold no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LongSeDeviceShadow> {
        override fun createFromParcel(parcel: Parcel): LongSeDeviceShadow {
            return LongSeDeviceShadow(parcel)
        }

        override fun newArray(size: Int): Array<LongSeDeviceShadow?> {
            return arrayOfNulls(size)
        }
    }
    }
