/*
 * Carries a nullable arming flag that can be passed as either a Parcelable or a Serializable.
 */
package com.hs.smart.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class EnableSurveillanceSetupParam(
    var armingEnable:Int?
) : Parcelable, Serializable {
    /**
     * readValue and writeValue keep null, so a null armingEnable is restored as null rather than
     * 0.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(Int::class.java.classLoader) as? Int) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(armingEnable)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through this companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<EnableSurveillanceSetupParam> {
        override fun createFromParcel(parcel: Parcel): EnableSurveillanceSetupParam {
            return EnableSurveillanceSetupParam(parcel)
        }

        override fun newArray(size: Int): Array<EnableSurveillanceSetupParam?> {
            return arrayOfNulls(size)
        }
    }

}
