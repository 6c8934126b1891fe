package com.hs.smart.interfaces

import android.os.Parcelable

interface IShareDeviceAdapterItem : Parcelable {
    val deviceId: String
    val utrId: String
    val deviceName: String
    val deviceIcon: String
    val iotId: String
    val channelNo:Int
    val drId: String
    /**
     * The default is false, so items never match unless an implementation overrides this.
     */
    fun areTheSame(item: IShareDeviceAdapterItem):Boolean = false
    fun getSelectedPermissionList():List<String>
    /**
     * The default is true unless overridden.
     */
    val isNVR:Boolean get() = true
    fun getSupportPermission():List<String>
}
