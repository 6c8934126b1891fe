/*
 * Wraps a bindable device channel with screen state (the selected flag, the chosen permission
 * codes and a contentChange flag) and exposes it through IShareDeviceAdapterItem so share adapters
 * can read names, icons and ids. Most getters delegate to the channel and return "" where the
 * channel field is null. Parcelable support writes the channel first, then the two booleans as 1
 * or 0 around the permission list.
 */
package com.hs.main.share.model

import android.os.Parcel
import android.os.Parcelable

import com.hs.smart.bean.HsBindableDeviceChannel
import com.hs.smart.interfaces.IShareDeviceAdapterItem

data class HsBoundDeviceWrapper(
    val deviceShareInfo: HsBindableDeviceChannel,
    var selected: Boolean, var selectedPermissions: ArrayList<String>,
    var contentChange: Boolean = false
) : Parcelable, IShareDeviceAdapterItem {
    /**
     * Reads fields in exactly the order writeToParcel writes them, turning each int back into a
     * boolean with != 0, so both methods must change together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<HsBindableDeviceChannel>(HsBoundDeviceWrapper::class.java.classLoader)!!,
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(deviceShareInfo, flags)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeStringList(selectedPermissions)
        parcel.writeInt(if (contentChange) 1 else 0)
    }

    override fun getDeviceName(): String {
        return deviceShareInfo.channel_name ?: ""
    }

    override fun getDeviceIcon(): String {
        return deviceShareInfo.icon ?: ""
    }

    /**
     * Returns the wrapper's own mutable list rather than a copy.
     */
    override fun getSelectedPermissionList(): List<String> {
        return selectedPermissions
    }

    override fun getDeviceId(): String {
        return deviceShareInfo.device_id ?: ""
    }

    override fun getIotId(): String {
        return deviceShareInfo.iot_id ?: ""
    }

    override fun getUtrId(): String {
        return deviceShareInfo.getUtrId()
    }

    override fun getDrId(): String {
        return deviceShareInfo.dr_id ?: ""
    }

    override fun getChannelNo(): Int {
        return deviceShareInfo.getChannelNo()
    }

    override fun getSupportPermission(): List<String> {
        return deviceShareInfo.getSupportPermission()
    }

    companion object CREATOR : Parcelable.Creator<HsBoundDeviceWrapper> {
        override fun createFromParcel(parcel: Parcel): HsBoundDeviceWrapper {
            return HsBoundDeviceWrapper(parcel)
        }

        override fun newArray(size: Int): Array<HsBoundDeviceWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
