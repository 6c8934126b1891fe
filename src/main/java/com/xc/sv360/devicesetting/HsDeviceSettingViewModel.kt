/*
 * Holds the device shown on the settings pages and deletes it on the server. mDevice is bindable,
 * so bound layouts refresh when it changes. deleteDevice calls the delete API in a coroutine. On
 * success it removes the device from the shared cache, bumps the cache version and posts the
 * device to mDeleteDeviceResult; on failure it posts the server message to mNetErrorMD.
 */
package com.xc.sv360.devicesetting

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.util.DeviceCaches
import com.hs.http.LongSeHttp

class HsDeviceSettingViewModel : BaseViewModel() {

    val mDeleteDeviceResult = MutableLiveData<LongSeDevice>()

    @get:Bindable
    var mDevice: LongSeDevice? = null
        set(value) {
            field = value
            // Tells data-binding observers that mDevice changed; without this, bound views keep
            // showing the old device.
            notifyPropertyChanged(BR.mDevice)
        }

    fun setDevice(hsDevice: LongSeDevice) {
        mDevice = hsDevice
    }

    fun deleteDevice() {
        // With no device set, nothing happens and no loading indicator is shown.
        mDevice?.let { device ->
            showLoading()
            launch {
                val call = LongSeHttp.deleteDevice(device.deviceId!!)
                val result = call.await()
                if (result.success()) {
                    DeviceCaches.getInstance().deviceList.remove(device)
                    DeviceCaches.getInstance().increaseVersion()
                    mDeleteDeviceResult.postValue(device)
                } else {
                    mNetErrorMD.postValue(result.msg)
                }
            }
        }
    }
}
