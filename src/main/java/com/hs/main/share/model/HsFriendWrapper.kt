/*
 * Pairs a friend record with a mutable selection flag and makes the pair Parcelable. The friend is
 * written first and the flag second as 1 or 0. The Parcel constructor reads them back in that
 * order, and CREATOR delegates to that constructor.
 */
package com.hs.main.share.model

import android.os.Parcel
import android.os.Parcelable

import com.hs.smart.bean.response.share.HsFriend

data class HsFriendWrapper(val hsFriend:HsFriend,var selected : Boolean):Parcelable{
    constructor( parcel: Parcel):this(parcel.readParcelable(HsFriendWrapper::class.java.classLoader)!!,parcel.readInt() != 0) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(hsFriend, flags)
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<HsFriendWrapper> {
        override fun createFromParcel(parcel: Parcel): HsFriendWrapper {
            return HsFriendWrapper(parcel)
        }

        override fun newArray(size: Int): Array<HsFriendWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
