/*
 * Describes a device entry in a share list, which can be written to a Parcel. Unless an
 * implementation overrides them, areTheSame returns false and isNVR returns true.
 */
package com.hs.smart.interfaces

import android.os.Parcelable

interface IShareDeviceAdapterItem : Parcelable {
    fun getDeviceId(): String
    fun getUtrId(): String
    fun getDeviceName(): String
    fun getDeviceIcon(): String
    fun getIotId(): String
    fun getChannelNo():Int
    fun getDrId(): String
    fun areTheSame(item: IShareDeviceAdapterItem):Boolean = false
    fun getSelectedPermissionList():List<String>
    fun isNVR():Boolean = true
    fun getSupportPermission():List<String>
}
