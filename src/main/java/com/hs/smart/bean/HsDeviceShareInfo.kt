/*
 * Holds one shareable device record in nullable fields, serves it to IShareDeviceAdapterItem
 * callers with null-safe defaults, and makes it Parcelable. The getters turn a null field into an
 * empty string, an empty list or -1. writeToParcel and the Parcel constructor must keep the same
 * field order. areContentsTheSame is never written, so a copy read back from a Parcel has it reset
 * to true.
 */
package com.hs.smart.bean

import android.os.Parcel
import android.os.Parcelable
import com.hs.smart.interfaces.IShareDeviceAdapterItem

class HsDeviceShareInfo : IShareDeviceAdapterItem, Parcelable {


    var utr_id:String? = null

    var iot_id:String? = null

    /**
     * 设备的图标
     */
    var icon:String? = null

    var device_id:String? = null

    var channel:Int? = null

    var permission:List<String>? = null

    var channel_name:String? = null

    var friend_mail:String? = null

    var areContentsTheSame:Boolean = true

    constructor()


    override fun getUtrId(): String {
        return utr_id ?: ""
    }

    override fun getDeviceName(): String {
       return channel_name ?: ""
    }

    override fun getDeviceIcon(): String {
        return icon ?: ""
    }

    override fun getSelectedPermissionList(): List<String> {
        return permission ?: emptyList<String>()
    }

    /**
     * Returns the same four codes every time, whatever the permission field holds.
     */
    override fun getSupportPermission(): List<String> {
        return listOf("1","2","3","4")
    }

    override fun getDeviceId(): String {
        return device_id ?: ""
    }

    override fun getIotId(): String {
        return iot_id ?: ""
    }

    override fun getDrId(): String {
        return ""
    }

    /**
     * A null channel comes back as -1.
     */
    override fun getChannelNo(): Int {
       return channel ?: -1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(utr_id)
            writeString(iot_id)
            writeString(icon)
            writeString(device_id)
            // writeValue stores a type marker with the value, so a null channel survives the round
            // trip through readValue.
            writeValue(channel)
            writeStringList(permission)
            writeString(channel_name)
            writeString(friend_mail)
        }
    }

    constructor(parcel: Parcel) : this() {
        utr_id = parcel.readString()
        iot_id = parcel.readString()
        icon = parcel.readString()
        device_id = parcel.readString()
        // The as? cast gives null instead of throwing when the stored value is null or not an Int.
        channel = parcel.readValue(Int::class.java.classLoader) as? Int
        permission = parcel.createStringArrayList()
        channel_name = parcel.readString()
        friend_mail = parcel.readString()
    }

    /**
     * The companion is named CREATOR so the platform finds it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<HsDeviceShareInfo> {
        override fun createFromParcel(parcel: Parcel): HsDeviceShareInfo {
            return HsDeviceShareInfo(parcel)
        }

        override fun newArray(size: Int): Array<HsDeviceShareInfo?> {
            return arrayOfNulls(size)
        }
    }

}
