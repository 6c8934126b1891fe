/*
 * Combines an ArrayList of share-device items with Parcelable. Every member override simply calls
 * the ArrayList version.
 */
package com.hs.smart.interfaces

import android.os.Parcel
import android.os.Parcelable

class IShareDeviceAdapterItemList : ArrayList<IShareDeviceAdapterItem>(), Parcelable {

    /**
     * Lookups and removal use the elements' equals, not areTheSame.
     */
    override fun contains(element: IShareDeviceAdapterItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: IShareDeviceAdapterItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: IShareDeviceAdapterItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: IShareDeviceAdapterItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): IShareDeviceAdapterItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the int 1 is written here; the list's elements are not put into the parcel.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<IShareDeviceAdapterItemList> {
        override fun createFromParcel(parcel: Parcel): IShareDeviceAdapterItemList {
            // This read keeps the parcel position matched to writeToParcel, and the result is
            // always a new empty list.
            parcel.readInt()
            return IShareDeviceAdapterItemList()
        }

        override fun newArray(i: Int): Array<IShareDeviceAdapterItemList?> {
            return arrayOfNulls(i)
        }
    }
}
