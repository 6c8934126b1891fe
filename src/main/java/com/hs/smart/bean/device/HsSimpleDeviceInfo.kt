/*
 * Describes a device summary and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move nine fields in the same fixed order: strings go
 * through writeString and nullable Ints through writeValue. device_user_id, is_bind, bind_type and
 * device_picture are not written, so an unparceled copy holds their defaults. isOnline, isActive,
 * passwordHasBeenSet and supportBluetooth each return true only when their code equals 1.
 */
package com.hs.smart.bean.device

import android.os.Parcel
import android.os.Parcelable
import com.hs.smart.bean.LongSeDevicePictureUrl

class HsSimpleDeviceInfo() : Parcelable {
    var device_id: String? = null
    var device_name: String? = null
    var device_owner: String? = null
    var device_user_id: String? = null
        private set
    var master_status: Int? = null // online status
    var is_bind: Boolean = false
        private set
    var bind_type: Int? = null
        private set
    var device_picture: LongSeDevicePictureUrl? = null
    var device_model: String? = null
    var product_model: String? = null
    var activate_status: Int? = null // device active status, 1-active
    var is_support_bluetooth: Int? = null // bluetooth_support, 1-support
    var is_set_local_pwd: Int? = null // local_pwd_set, 1-yes


    companion object CREATOR : Parcelable.Creator<HsSimpleDeviceInfo> {
        override fun createFromParcel(parcel: Parcel): HsSimpleDeviceInfo {
            return HsSimpleDeviceInfo(parcel)
        }

        override fun newArray(size: Int): Array<HsSimpleDeviceInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null status or any value other than 1, such as 0 or 2, makes this false.
     */
    val isOnline: Boolean
        get() = master_status == 1

    val isActive: Boolean
        get() = activate_status == 1

    fun passwordHasBeenSet(): Boolean {
        return is_set_local_pwd == 1
    }

    fun supportBluetooth(): Boolean {
        return is_support_bluetooth == 1
    }

    /**
     * Reads must follow writeToParcel's order exactly, because a mismatch shifts every later
     * field. The as? cast leaves null where writeValue stored null.
     */
    constructor(parcel: Parcel) : this() {
        device_id = parcel.readString()
        device_name = parcel.readString()
        device_owner = parcel.readString()
        master_status = parcel.readValue(Int::class.java.classLoader) as? Int
        device_model = parcel.readString()
        product_model = parcel.readString()
        activate_status = parcel.readValue(Int::class.java.classLoader) as? Int
        is_support_bluetooth = parcel.readValue(Int::class.java.classLoader) as? Int
        is_set_local_pwd = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(device_id)
        parcel.writeString(device_name)
        parcel.writeString(device_owner)
        parcel.writeValue(master_status)
        parcel.writeString(device_model)
        parcel.writeString(product_model)
        parcel.writeValue(activate_status)
        parcel.writeValue(is_support_bluetooth)
        parcel.writeValue(is_set_local_pwd)
    }

    override fun describeContents(): Int {
        return 0
    }
}
